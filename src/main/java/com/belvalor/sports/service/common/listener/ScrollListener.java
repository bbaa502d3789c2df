/*
 * Tracks list scroll positions and calls onBottomReached when scrolling stops with the last item
 * visible; subclasses override the two empty hooks.
 */
package com.belvalor.sports.service.common.listener;

import android.view.View;
import android.widget.AbsListView;

import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.ScrollCallback;

/**
 * 滚动监听器
 */
public class ScrollListener implements AbsListView.OnScrollListener, ScrollCallback {
    private int lastVisibleItem;
    private int totalItemCount;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // onScroll stores one past the last visible index. With first item 10 and 5 visible out of
        // 15, that gives 15, equal to the total, so the bottom hook runs once the list goes idle.
        if (lastVisibleItem == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
            onBottomReached(view);
        }
        onScrollChanged();
    }

    @Override
    public void onBottomReached(View view) {

    }

    @Override
    public void onScrollChanged() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
}
