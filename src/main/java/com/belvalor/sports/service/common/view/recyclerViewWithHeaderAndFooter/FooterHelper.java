/*
 * Static helpers that drive the load-more footer of a RecyclerView whose adapter is a
 * HeaderFooterAdapter. The five-argument setFooterState creates a RecyclerViewFooter on first use,
 * but only once the wrapped list holds at least a page of items; later calls reuse that footer.
 * getFooterState and the two-argument setFooterState only read or change an existing footer. Each
 * method casts the adapter's footer view to RecyclerViewFooter without a check, so that footer
 * must be of that type.
 */
package com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 处理RecyclerView中footer的状态和样式
 */

public class FooterHelper {
    public static void setFooterState(Activity activity, RecyclerView recyclerView, int pageSize, RecyclerViewFooter.FooterState state, final View.OnClickListener clickListener) {
        if (activity == null || activity.isFinishing()) return;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            // Example: pageSize 20 with 15 inner items leaves the footer untouched, so a short
            // first page never gets a load-more footer. With 20 or more items the state is
            // applied.
            if (headerFooterAdapter.getInnerAdapter().getItemCount() >= pageSize) {
                if (headerFooterAdapter.getFooterViewsCount() > 0) {

                    RecyclerViewFooter footerView = (RecyclerViewFooter) headerFooterAdapter.getFooterView();
                    footerView.setState(state);
                    // The listener is attached after setState because updateState clears the click
                    // listener for every state except NetWorkError.
                    if (state == RecyclerViewFooter.FooterState.NetWorkError) {
                        footerView.setOnClickListener(clickListener);
                    }
                    // Scrolls to the position equal to the total item count, with headers and
                    // footer included, which is one past the last index.
                    recyclerView.scrollToPosition(headerFooterAdapter.getItemCount());

                } else {
                    RecyclerViewFooter footerView = new RecyclerViewFooter(activity);
                    footerView.setState(state);
                    if (state == RecyclerViewFooter.FooterState.NetWorkError) {
                        footerView.setOnClickListener(clickListener);
                    }

                    headerFooterAdapter.addFooterView(footerView);
                    recyclerView.scrollToPosition(headerFooterAdapter.getItemCount());
                }
            }
        }
    }

    /**
     * 获取 RecyclerView 的 FooterState
     *
     * @param recyclerView
     * @return
     */
    public static RecyclerViewFooter.FooterState getFooterState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            if (headerFooterAdapter.getFooterViewsCount() > 0) {
                RecyclerViewFooter footer = (RecyclerViewFooter) headerFooterAdapter.getFooterView();
                return footer.getState();
            }
        }
        // With no wrapping adapter or no footer yet, Normal is reported.
        return RecyclerViewFooter.FooterState.Normal;
    }

    /**
     * Only updates an existing footer. With none, it does nothing, whereas the five-argument setFooterState would
     * add one.
     */
    public static void setFooterState(RecyclerView recyclerView, RecyclerViewFooter.FooterState state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null != adapter && adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            if (headerFooterAdapter.getFooterViewsCount() > 0) {
                RecyclerViewFooter footerView = (RecyclerViewFooter) headerFooterAdapter.getFooterView();
                footerView.setState(state);
            }
        }
    }
}
