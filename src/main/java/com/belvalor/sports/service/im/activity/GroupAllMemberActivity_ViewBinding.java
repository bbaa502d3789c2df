/*
 * Binds GroupAllMemberActivity's member RecyclerView to the layout by id, taken from the window's
 * decor view unless another root is given. unbind sets the field back to null and may run only
 * once.
 */
package com.belvalor.sports.service.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class GroupAllMemberActivity_ViewBinding implements Unbinder {
    private GroupAllMemberActivity target;

    @UiThread public GroupAllMemberActivity_ViewBinding(GroupAllMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public GroupAllMemberActivity_ViewBinding(GroupAllMemberActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a RecyclerView.
        target.mImDetailGroupMember = Utils.findRequiredViewAsType(source, R.id.im_detail_group_member, "field 'mImDetailGroupMember'", RecyclerView.class);
    }

    @CallSuper @Override public void unbind() {
        GroupAllMemberActivity target = this.target;
        // Clearing target first makes a repeated unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImDetailGroupMember = null;
    }
}
