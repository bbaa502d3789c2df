/*
 * Connects ConversationDetailActivity's annotated view fields to the inflated layout. The
 * constructor looks each view up by id in the given root, which is the window's decor view by
 * default, and assigns it to the matching activity field. unbind sets those fields back to null
 * and may be called only once.
 */
package com.belvalor.sports.service.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class ConversationDetailActivity_ViewBinding implements Unbinder{
    private ConversationDetailActivity target;

    @UiThread public ConversationDetailActivity_ViewBinding(ConversationDetailActivity target) {
        // Using the decor view as root lets every view in the activity's content be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public ConversationDetailActivity_ViewBinding(ConversationDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view is not of
        // the requested type; the quoted field name only appears in that error message.
        target.imPrivateDisturbing = Utils.findRequiredViewAsType(source, R.id.im_private_disturbing, "field 'imPrivateDisturbing'", SwitchCompat.class);
        target.imPrivateTop = Utils.findRequiredViewAsType(source, R.id.im_private_top, "field 'imPrivateTop'", SwitchCompat.class);
        target.imPrivateClearMsg = Utils.findRequiredViewAsType(source, R.id.im_private_clear_msg, "field 'imPrivateClearMsg'", TextView.class);
        target.imConversationDetailList =
            Utils.findRequiredViewAsType(source, R.id.im_conversation_detail_list, "field 'imConversationDetailList'",
                RecyclerView.class);
        target.imDetailShowMore = Utils.findRequiredViewAsType(source, R.id.im_detail_show_more, "field 'imDetailShowMore'", RelativeLayout.class);
    }

    @CallSuper @Override public void unbind() {
        ConversationDetailActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imPrivateDisturbing = null;
        target.imPrivateTop = null;
        target.imPrivateClearMsg = null;
        target.imConversationDetailList = null;
        target.imDetailShowMore = null;
    }
}
