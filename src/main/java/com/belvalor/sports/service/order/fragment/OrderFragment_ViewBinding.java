/*
 * Binds OrderFragment's three view fields to the views with matching ids under a given root, and
 * clears them again in unbind.
 */
package com.belvalor.sports.service.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.StateView;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    @UiThread
    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has
        // another type; the quoted string names the field in that error.
        target.mEmptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'mEmptyState'", StateView.class);
        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mOrderList'", RecyclerView.class);
        target.mOrderListRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'mOrderListRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // target serves as a once-only flag: the first unbind nulls it, so a second call throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyState = null;
        target.mOrderList = null;
        target.mOrderListRefresh = null;
    }
}
