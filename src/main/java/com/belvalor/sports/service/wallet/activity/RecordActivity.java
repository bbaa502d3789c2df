/*
 * Lists wallet transaction records in pages of ten, with pull-to-refresh and load-more on scroll.
 * offset is the start index of the page last requested, total is the count the server reports, and
 * loadedCount is the number of records received so far. reloadRecords resets all three and clears
 * the adapter. The presenter answers through showRecords, showNoRecords, showNoNetwork or
 * showToast, and each of these stops the refresh spinner. While the footer is in the Loading
 * state, load-more does nothing, so no second page request goes out while one is pending.
 */
package com.belvalor.sports.service.wallet.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.utils.AndroidUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.common.view.StateView;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.FooterHelper;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.LoadMoreListener;
import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;
import com.belvalor.sports.service.http.NetworkUtils;
import com.belvalor.sports.service.wallet.adapter.RecordAdapter;
import com.belvalor.sports.service.wallet.contract.RecordContract;
import com.belvalor.sports.service.wallet.model.RecordModel;
import com.belvalor.sports.service.wallet.presenter.RecordPresenterImpl;

public class RecordActivity extends BaseActivity<RecordContract.RecordPresenter> implements SwipeRefreshLayout.OnRefreshListener, RecordContract.RecordView {

    @BindView(R.id.record_empty)
    StateView recordEmpty;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.record_refresh)
    SwipeRefreshLayout recordRefresh;

    private RecordAdapter adapter;
    /**
     * Start index of the last requested page. It starts at 0 and only moves in steps of 10.
     */
    private int offset;
    /**
     * Count reported by the latest page; 0 until a page arrives.
     */
    private int total;
    /**
     * Sum of getThisCount over the received pages, compared with total to detect the last page.
     */
    private int loadedCount;


    private ThrottledClickListener backClickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
            }
        }
    };

    private LoadMoreListener scrollListener = new LoadMoreListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            // A pending request has set the footer to Loading, so further scrolls do nothing until
            // a callback resets it to Normal.
            if (FooterHelper.getFooterState(recordList) == RecyclerViewFooter.FooterState.Loading) {
                return;
            }

            // For example, with total 23 and pages of 10, 10 and 3 received, loadedCount is 23, so
            // the footer shows TheEnd and no request is sent.
            if (loadedCount >= total) {
                FooterHelper.setFooterState(RecordActivity.this, recordList, 10, RecyclerViewFooter.FooterState.TheEnd, null);
                return;
            }

            // When offline, no request is sent yet. The footer shows a network error, and its
            // click does the same advance-and-load as the normal path below.
            if (!NetworkUtils.isNetworkAvailable(RecordActivity.this)) {
                FooterHelper.setFooterState(RecordActivity.this, recordList, 10, RecyclerViewFooter.FooterState.NetWorkError, new ThrottledClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        offset += 10;
                        FooterHelper.setFooterState(RecordActivity.this, recordList, 10, RecyclerViewFooter.FooterState.Loading, null);
                        presenter.loadPage(offset);
                    }
                });
                return;
            }

            // Advance to the next page before loading it; the failure callbacks undo this step.
            offset += 10;
            FooterHelper.setFooterState(RecordActivity.this, recordList, 10, RecyclerViewFooter.FooterState.Loading, null);
            presenter.loadPage(offset);
        }
    };

    @Override
    protected void handleExtras(Bundle extra) {

    }

    @Override
    protected void initListeners() {
        setTitle(R.string.wallet_record);
        setLeftClickListener(backClickListener);

        recordRefresh.setColorSchemeResources(R.color.app_main_color);
        recordRefresh.setOnRefreshListener(this);

        adapter = new RecordAdapter(this);
        recordEmpty.setIcon(R.mipmap.lm_round_empty)
                .setText(getString(R.string.no_record_hint))
                .setIconMargin(AndroidUtils.dpToPx(this, 109))
                .build();
        // The empty view stays hidden until showNoRecords.
        recordEmpty.setVisibility(View.GONE);

        // The RecyclerView gets the wrapper, which adds the footer row that FooterHelper drives.
        // Records still go through the inner adapter.
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        recordList.setAdapter(headerFooterAdapter);
        recordList.setLayoutManager(new LinearLayoutManager(this));

        recordList.addOnScrollListener(scrollListener);
        // The footer starts in Loading, which also blocks load-more until the first page answers.
        FooterHelper.setFooterState(this, recordList, 0, RecyclerViewFooter.FooterState.Loading, null);
        reloadRecords();
    }

    private void reloadRecords() {
        // Used for the first load and for pull-to-refresh: the counters and shown records are
        // cleared before page 0 is requested.
        offset = 0;
        total = 0;
        loadedCount = 0;

        adapter.clearRecords();
        presenter.loadPage(offset);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_record;
    }

    @Override
    protected void initPresenter() {
        presenter = new RecordPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        reloadRecords();
    }

    @Override
    public void showNoNetwork() {
        UiUtils.showToastResource(R.string.not_network);
        recordRefresh.setRefreshing(false);
        // The offset goes back before the failed page, so the next scroll asks for it again.
        offset -= 10;
        FooterHelper.setFooterState(this, recordList, 0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void showToast(Object... params) {
        // Same recovery as showNoNetwork, but the message comes from the second argument, which
        // must be a String.
        UiUtils.showToast((String) params[1]);
        recordRefresh.setRefreshing(false);
        offset -= 10;
        FooterHelper.setFooterState(this, recordList, 0, RecyclerViewFooter.FooterState.Normal, null);
    }

    @Override
    public void onSessionExpired() {
        SessionExpiredDialog.create(this).show();
    }

    @Override
    public void showRecords(ListModel<RecordModel> list) {
        recordRefresh.setRefreshing(false);
        // Overwritten by each page, so the latest server count wins.
        total = list.getTotalCount();

        // Brings the list back if an earlier empty result had hidden it.
        if (recordList.getVisibility() == View.GONE) {
            recordList.setVisibility(View.VISIBLE);
            recordEmpty.setVisibility(View.GONE);
        }

        adapter.addRecords(list.getList());
        // Counts the records the page reports carrying; load-more compares this sum with total.
        loadedCount += list.getThisCount();
        // Moving to Normal clears the Loading guard so the next scroll can fetch.
        FooterHelper.setFooterState(this, recordList, 0, RecyclerViewFooter.FooterState.Normal, null);

    }

    @Override
    public void showNoRecords() {
        recordRefresh.setRefreshing(false);
        // The footer is not reset here; the list is simply hidden behind the empty view.
        recordList.setVisibility(View.GONE);
        recordEmpty.setVisibility(View.VISIBLE);
        recordEmpty.setState(StateView.StateViewState.STATE_EMPTY);
    }
}
