/*
 * Shows a paged, pull-to-refresh list of orders for one order type, loading pages through the list
 * presenter and appending them to an adapter wrapped with a footer. The fields offset, loadedCount
 * and totalCount hold the paging state. reloadOrders resets them, showOrders advances the counts,
 * the scroll listener advances offset by the page size of 10, and the failure callbacks step it
 * back. The footer state also acts as a lock against overlapping page requests, and an EventBus
 * subscription lets other screens force a reload.
 */
package com.belvalor.sports.service.order.fragment;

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
import com.belvalor.sports.service.order.adapter.OrderListAdapter;
import com.belvalor.sports.service.order.contract.OrderListContract;
import com.belvalor.sports.service.order.model.OrderModel;
import com.belvalor.sports.service.order.presenter.OrderListPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment<OrderListContract.OrderListPresenter> implements SwipeRefreshLayout.OnRefreshListener, OrderListContract.OrderListView {
    @BindView(R.id.list)
    RecyclerView mOrderList;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout mOrderListRefresh;
    @BindView(R.id.empty_state)
    StateView mEmptyState;

    private OrderListAdapter orderAdapter;

    /**
     * Must be set through setOrderType before the views are initialised. A value of 0 loads at
     * once in initListeners; any other value waits for onFirstVisible.
     */
    private int orderType;
    /**
     * totalCount is overwritten by each page's result, and loadedCount sums the rows received. The
     * check loadedCount < totalCount decides whether a scroll asks for more.
     */
    private int totalCount;
    private int loadedCount;
    /**
     * Moves only in steps of 10 from 0. It falls to -10 after a failed first page, so the next
     * step lands back on 0.
     */
    private int offset;


    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initListeners() {
        //添加监听事件
        EventBus.getDefault().register(this);
        mEmptyState.setIcon(R.mipmap.order_empty_icon)
                .setText(getString(R.string.no_order))
                .setIconMargin(AndroidUtils.dpToPx(context, 109.0f)).build();
        mEmptyState.setVisibility(View.GONE);

        mOrderListRefresh.setColorSchemeResources(R.color.app_main_color);
        mOrderListRefresh.setOnRefreshListener(this);
        orderAdapter = new OrderListAdapter(context);
        // The adapter is wrapped so the list can hold a footer. FooterHelper drives that footer
        // through its Loading, Normal, NetWorkError and TheEnd states.
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(orderAdapter);
        mOrderList.setLayoutManager(new LinearLayoutManager(context));
        mOrderList.addOnScrollListener(loadMoreListener);
        mOrderList.setAdapter(headerFooterAdapter);
        // Starting in Loading makes the scroll listener ignore scrolls until the first page or a
        // failure resets the footer to Normal.
        FooterHelper.setFooterState(getActivity(), mOrderList, 0, RecyclerViewFooter.FooterState.Loading, null);

        // Needs presenter to have been created in initViews already, since reloadOrders calls it.
        if (orderType == 0) {
            reloadOrders();
        }
    }

    @Override
    public void initViews() {
        //初始化
        presenter = new OrderListPresenterImpl(this);
    }

    //清除订单列表信息
    private void reloadOrders() {
        // The counters and the adapter are cleared before the request, so the first page replaces
        // the list instead of being appended to stale rows.
        offset = totalCount = loadedCount = 0;
        orderAdapter.clearOrders();
        presenter.loadOrders(orderType, offset);
    }

    @Override
    protected void onFirstVisible() {
        // Non-zero types load here instead. Type 0 already loaded in initListeners, so it is
        // skipped to avoid a second request.
        if (orderType != 0) {
            reloadOrders();
            FooterHelper.setFooterState(getActivity(), mOrderList, 0, RecyclerViewFooter.FooterState.Loading, null);
        }
    }

    @Override
    protected void onVisibleAgain() {

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onRefresh() {
        reloadOrders();
    }

    @Override
    public void showOrders(ListModel<OrderModel> result) {
        mOrderListRefresh.setRefreshing(false);
        totalCount = result.getTotalCount();
        if (mOrderList.getVisibility() == View.GONE) {
            mOrderList.setVisibility(View.VISIBLE);
            mEmptyState.setVisibility(View.GONE);
        }
        orderAdapter.addOrders(result.getList());
        // Example: with totalCount 25, pages at offsets 0, 10 and 20 give loadedCount 10, 20 and
        // then 25, after which a scroll sets the TheEnd footer.
        loadedCount += result.getThisCount();
        FooterHelper.setFooterState(getActivity(), mOrderList, 0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void showNoNetwork() {
        super.showNoNetwork();
        // The offset goes back before the failed page, so the next scroll asks for it again.
        offset -= 10;
        FooterHelper.setFooterState(getActivity(), mOrderList, 0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void showToast(Object... objects) {
        // A failed request also clears the Loading footer and takes the offset back, so paging can
        // retry the failed page.
        super.showToast(objects);
        offset -= 10;
        FooterHelper.setFooterState(getActivity(), mOrderList, 0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void onSessionExpired() {
        // Finishes the activities tracked by ActivityStack, then starts LoginActivity from this
        // fragment's context.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showEmpty() {
        // The presenter calls this for any empty or missing page, including a later one, so it
        // hides the whole list rather than only stopping paging.
        mOrderListRefresh.setRefreshing(false);
        mOrderList.setVisibility(View.GONE);
        mEmptyState.setVisibility(View.VISIBLE);
        mEmptyState.setState(StateView.StateViewState.STATE_EMPTY);

    }

    /**
     * A Loading footer means a page is in flight, so the scroll returns without sending another
     * request.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            RecyclerViewFooter.FooterState footerState = FooterHelper.getFooterState(mOrderList);
            if (footerState == RecyclerViewFooter.FooterState.Loading) {
                return;
            }
            if (loadedCount < totalCount) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    // offset is advanced only by the retry, so the retry asks for the page that was
                    // not fetched.
                    FooterHelper.setFooterState(getActivity(), mOrderList, 10, RecyclerViewFooter.FooterState.NetWorkError, new ThrottledClickListener() {
                        @Override
                        public void onSafeClick(View view) {
                            offset += 10;
                            FooterHelper.setFooterState(getActivity(), mOrderList, 10, RecyclerViewFooter.FooterState.Loading, null);
                            presenter.loadOrders(orderType, offset);
                        }
                    });
                } else {
                    offset += 10;
                    // The footer switches to Loading before the request goes out, so further
                    // scrolls are ignored until showOrders or a failure callback resets it.
                    FooterHelper.setFooterState(getActivity(), mOrderList, 10, RecyclerViewFooter.FooterState.Loading, null);
                    presenter.loadOrders(orderType, offset);
                }
            } else {
                FooterHelper.setFooterState(getActivity(), mOrderList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
            }
        }
    };

    /**
     * Delivered on the main thread because reloadOrders touches the adapter and views. Only the
     * refreshOrder tag triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(EventMessage message) {
        //刷新数据
        if (message.tag.equals("refreshOrder")) {
            reloadOrders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the registration made in initListeners, so the bus stops delivering to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
