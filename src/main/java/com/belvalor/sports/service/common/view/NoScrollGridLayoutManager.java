package com.belvalor.sports.service.common.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 不滚动的网格布局
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
