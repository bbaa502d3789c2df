package com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter;

import android.view.View;

/**
 * 滚动到底部与滚动变化的回调
 */
public interface ScrollCallback {
    void onBottomReached(View view);

    void onScrollChanged();
}
