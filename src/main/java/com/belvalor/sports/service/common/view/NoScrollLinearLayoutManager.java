package com.belvalor.sports.service.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不滚动的线性布局
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
