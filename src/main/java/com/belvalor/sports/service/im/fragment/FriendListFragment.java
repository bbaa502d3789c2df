/*
 * Shows the session user's friends in a pull-to-refresh list that loads further pages of 10 as the
 * user scrolls, and switches to an empty-state view when a reply has no friends. On first
 * visibility and on each pull to refresh, reload clears the rows and counters and asks the
 * presenter for offset 0. Replies come back through showFriends, showEmpty, showNoNetwork and
 * showToast, which stop the spinner and set the footer. offset, loadedCount and totalCount are
 * shared by these callbacks and the scroll listener. More pages are asked for only while
 * loadedCount is below totalCount, and a failed page moves offset back by 10 so that a retry asks
 * for the same page.
 */
package com.belvalor.sports.service.im.fragment;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseFragment;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.utils.AndroidUtils;
import com.belvalor.sports.service.common.view.StateView;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.FooterHelper;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.LoadMoreListener;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.belvalor.sports.service.http.NetworkUtils;
import com.belvalor.sports.service.im.adapter.FriendListAdapter;
import com.belvalor.sports.service.im.contract.FriendListContract;
import com.belvalor.sports.service.im.model.ImUserModel;
import com.belvalor.sports.service.im.presenter.FriendListPresenterImpl;

public class FriendListFragment extends BaseFragment<FriendListContract.FriendListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, FriendListContract.FriendListView {

    @BindView(R.id.empty_state)
    StateView emptyState;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;

    private FriendListAdapter adapter;

    /**
     * totalCount holds the total from the latest page and loadedCount the sum of friends received
     * since the last reload. offset is the start of the last page asked for. Only reload resets
     * all three.
     */
    private int totalCount, loadedCount, offset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        // The presenter must exist before onFirstVisible calls reload.
        presenter = new FriendListPresenterImpl(this);
    }

    @Override
    protected void initListeners() {
        listRefresh.setColorSchemeResources(R.color.app_main_color);

        emptyState
                .setIcon(R.drawable.rc_conversation_list_empty)
                .setText(getString(R.string.no_friend_info))
                .setIconMargin(AndroidUtils.dpToPx(getActivity(), 64.0F))
                .build();
        emptyState.setVisibility(View.GONE);

        adapter = new FriendListAdapter(getActivity());
        list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter field keeps the inner friend adapter, which reload and showFriends use to
        // clear and add rows, while the RecyclerView gets the wrapper.
        HeaderFooterAdapter adapter2 = new HeaderFooterAdapter(adapter);
        list.setAdapter(adapter2);
        list.addOnScrollListener(scrollListener);
        listRefresh.setOnRefreshListener(this);
    }

    /**
     * Clearing the rows and counters before the request keeps the scroll listener from comparing
     * against the previous list.
     */
    private void reload() {
        adapter.clear();
        offset = 0;
        loadedCount = 0;
        totalCount = 0;
        presenter.loadFriends(offset);
    }

    private LoadMoreListener scrollListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);

            // A page is already in flight, so a second scroll event must not advance offset twice
            // or ask for the page again.
            if (FooterHelper.getFooterState(list) == RecyclerViewFooter.FooterState.Loading) {
                return;
            }

            // Example: with totalCount 23, pages bring loadedCount to 10, 20 and then 23, and the
            // next scroll after that shows the end footer.
            if (loadedCount < totalCount) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    // With no network the offset is advanced only by the retry tap, which asks for
                    // the page that was not fetched.
                    FooterHelper.setFooterState(getActivity(), list, 10, RecyclerViewFooter.FooterState.NetWorkError, new ThrottledClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            offset += 10;
                            FooterHelper.setFooterState(getActivity(), list, 10, RecyclerViewFooter.FooterState.Loading, null);
                            presenter.loadFriends(offset);
                        }
                    });
                } else {
                    // The offset is advanced before the request by the page size: 0, then 10, then 20.
                    offset += 10;
                    FooterHelper.setFooterState(getActivity(), list, 10, RecyclerViewFooter.FooterState.Loading, null);
                    presenter.loadFriends(offset);
                }
            } else {
                FooterHelper.setFooterState(getActivity(), list, 10, RecyclerViewFooter.FooterState.TheEnd, null);
            }
        }
    };

    @Override
    protected void onFirstVisible() {
        reload();
        // The loading footer is set once reload has started the request; showFriends replaces it
        // with the normal footer when the first page arrives.
        FooterHelper.setFooterState((Activity) context, list, 0, RecyclerViewFooter.FooterState.Loading, null);
    }

    @Override
    protected void onVisibleAgain() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showFriends(ListModel<ImUserModel> model) {
        if (listRefresh.isRefreshing()) {
            listRefresh.setRefreshing(false);
        }
        // totalCount is replaced by each page while loadedCount adds up, for example 10 and then
        // 20 against a total of 23.
        totalCount = model.getTotalCount();
        loadedCount += model.getThisCount();

        // If an earlier showEmpty hid the list, a non-empty page shows it again and hides the
        // empty view.
        if (list.getVisibility() == View.GONE) {
            list.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
        }

        adapter.addFriends(model.getList());
        FooterHelper.setFooterState((Activity) context, list, 0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void showEmpty() {
        if (listRefresh.isRefreshing()) {
            listRefresh.setRefreshing(false);
        }
        emptyState.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        emptyState.setState(StateView.StateViewState.STATE_EMPTY);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void showNoNetwork() {
        super.showNoNetwork();
        if (listRefresh.isRefreshing()) {
            listRefresh.setRefreshing(false);
        }
        // The offset goes back before the failed page, so the retry or the next scroll asks for
        // that page again.
        offset -= 10;
        // A retry tap first restores offset to the start of the failed page and then requests it.
        // For example, the page at 20 fails, offset drops to 10, and a tap moves it back to 20
        // before loadFriends runs.
        FooterHelper.setFooterState((Activity) context, list, 0, RecyclerViewFooter.FooterState.NetWorkError, new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                offset += 10;
                presenter.loadFriends(offset);
                FooterHelper.setFooterState((Activity) context, list, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
    }

    @Override
    public void showToast(Object... msg) {
        super.showToast(msg);
        if (listRefresh.isRefreshing()) {
            listRefresh.setRefreshing(false);
        }
        // Any failure other than 2011 ends up here and shows the network-error footer with the
        // same retry of the failed page.
        offset -= 10;
        FooterHelper.setFooterState((Activity) context, list, 0, RecyclerViewFooter.FooterState.NetWorkError, new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                offset += 10;
                presenter.loadFriends(offset);
                FooterHelper.setFooterState((Activity) context, list, 0, RecyclerViewFooter.FooterState.Loading, null);
            }
        });
    }
}
