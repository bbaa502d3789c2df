/*
 * Looks up the three views of FriendListFragment by id in the inflated layout, stores them in its
 * fields and clears them again on unbind. findRequiredViewAsType fails if a view is missing, so
 * the layout must contain empty_state, list and list_refresh. unbind may run once only, because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.belvalor.sports.service.im.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.StateView;

public class FriendListFragment_ViewBinding implements Unbinder {
    private FriendListFragment target;

    @UiThread
    public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
        this.target = target;

        target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", StateView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyState = null;
        target.list = null;
        target.listRefresh = null;
    }
}
