package com.belvalor.sports.service.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 默认不滚动的线性布局
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    private boolean scrollEnabled;

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
