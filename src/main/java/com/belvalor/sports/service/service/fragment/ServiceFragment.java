/*
 * Shows a paged list of services for one status type inside a swipe-to-refresh RecyclerView.
 * loadData resets the paging counters, clears the adapter and asks the presenter for the page at
 * offset 0. The presenter answers through showServiceList (append rows and re-enable the footer),
 * onRefreshComplete (show the empty state) or onSessionExpired. After that, reaching the footer
 * runs loadMoreListener, which moves the offset on by 10 while fewer rows are loaded than the
 * server total. setType has to be called before initListeners, because type decides whether the
 * first load starts there or waits for onFirstVisible.
 */
package com.belvalor.sports.service.service.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.base.BaseFragment;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.utils.ActivityStack;
import com.belvalor.sports.service.common.utils.AndroidUtils;
import com.belvalor.sports.service.common.view.StateView;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.FooterHelper;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.LoadMoreListener;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.belvalor.sports.service.http.NetworkUtils;
import com.belvalor.sports.service.service.adapter.ServiceListAdapter;
import com.belvalor.sports.service.service.contract.ServiceListContract;
import com.belvalor.sports.service.service.model.ServiceModel;
import com.belvalor.sports.service.service.presenter.ServiceListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceFragment extends BaseFragment<ServiceListContract.ServiceListPresenter> implements SwipeRefreshLayout.OnRefreshListener, ServiceListContract.ServiceListView {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout mListRefresh;
    @BindView(R.id.empty_state)
    StateView mEmptyState;


    /**
     * offset is the start index of the latest requested page and moves in steps of 10, the
     * presenter's page size. loadedCount adds up getThisCount from each page, and totalCount holds
     * the server total from the latest page. With a total of 25, pages of 10, 10 and 5 bring
     * loadedCount to 25 and paging stops.
     */
    private int offset, loadedCount, totalCount;
    private ServiceListAdapter adapter;
    /**
     * Passed to the presenter as the status argument of loadServiceList.
     */
    private int type;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initListeners() {

        // Paired with the unregister in onDestroyView, so each view lifetime receives refreshList
        // events exactly once.
        EventBus.getDefault().register(this);
        mEmptyState.setIcon(R.mipmap.order_empty_icon).
                setText(getString(R.string.no_service))
                .setIconMargin(AndroidUtils.dpToPx(context, 109f)).build();
        mEmptyState.setVisibility(View.GONE);
        mListRefresh.setColorSchemeResources(R.color.app_main_color);
        mListRefresh.setOnRefreshListener(this);

        adapter = new ServiceListAdapter(context);
        HeaderFooterAdapter wrappedAdapter = new HeaderFooterAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.addOnScrollListener(loadMoreListener);
        mList.setAdapter(wrappedAdapter);
        // The footer starts in Loading, and onLoadMore ignores scrolling in that state, so no
        // load-more can run before showServiceList sets it to Normal.
        FooterHelper.setFooterState(getActivity(), mList, 0, RecyclerViewFooter.FooterState.Loading, null);
        // type 0 loads right away; other types wait until first visible
        if (type == 0) {
            loadData();
        }
    }

    @Override
    public void initViews() {
        presenter = new ServiceListPresenter(this);
    }

    private void loadData() {
        // With loadedCount and totalCount both 0, loadedCount < totalCount is false, so load-more
        // stays off until the new first page sets a total.
        offset = 0;
        totalCount = 0;
        loadedCount = 0;
        adapter.clearServices();
        presenter.loadServiceList(type, offset);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessage eventMessage) {
        // Messages with any other tag are ignored; EventBus delivers the message to every
        // registered fragment, so each type reloads.
        if (eventMessage.tag.equals("refreshServiceList")) {
            loadData();
        }
    }


    @Override
    protected void onFirstVisible() {
        if (type != 0) {
            loadData();
            // Puts the footer back to Loading so that scroll-triggered load-more stays blocked
            // until this first page comes back.
            FooterHelper.setFooterState(getActivity(), mList, 0, RecyclerViewFooter.FooterState.Loading, null);
        }

    }

    @Override
    protected void onVisibleAgain() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onSessionExpired() {
        // Every activity on the stack is finished before login starts, so Back cannot return to
        // this list.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void showServiceList(ListModel<ServiceModel> data) {
        // Stops the spinner whether the request came from a swipe refresh, a first load or a
        // load-more.
        mListRefresh.setRefreshing(false);
        totalCount = data.getTotalCount();
        // The list is only GONE after onRefreshComplete switched to the empty state, so a later
        // non-empty page switches back.
        if (mList.getVisibility() == View.GONE) {
            mList.setVisibility(View.VISIBLE);
            mEmptyState.setVisibility(View.GONE);
        }
        adapter.addServices(data.getList());
        loadedCount += data.getThisCount();
        // Normal is what lets onLoadMore request the next page.
        FooterHelper.setFooterState(getActivity(), mList, 0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void onRefreshComplete() {
        // The presenter calls this for any response with a null or empty list, whatever the
        // offset.
        mListRefresh.setRefreshing(false);
        mList.setVisibility(View.GONE);
        mEmptyState.setVisibility(View.VISIBLE);
        mEmptyState.setState(StateView.StateViewState.STATE_EMPTY);
    }

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View footer) {
            super.onLoadMore(footer);
            // Loading means a request is already in flight, so returning here stops a second
            // request for the same page.
            if (FooterHelper.getFooterState(mList) == RecyclerViewFooter.FooterState.Loading) {
                return;
            }
            if (loadedCount < totalCount) {
                // When offline, offset is not advanced yet; it moves by 10 and the request goes
                // out only when the error footer is tapped.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    FooterHelper.setFooterState(getActivity(), mList, 10, RecyclerViewFooter.FooterState.NetWorkError, new ThrottledClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            offset += 10;
                            FooterHelper.setFooterState(getActivity(), mList, 10, RecyclerViewFooter.FooterState.Loading, null);
                            presenter.loadServiceList(type, offset);
                        }
                    });
                    return;
                } else {
                    offset += 10;
                    FooterHelper.setFooterState(getActivity(), mList, 10, RecyclerViewFooter.FooterState.Loading, null);
                    presenter.loadServiceList(type, offset);
                }
            } else {
                // Reached once loadedCount is no longer below totalCount, for example 25 of 25.
                FooterHelper.setFooterState(getActivity(), mList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
