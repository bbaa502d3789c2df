/*
 * Connects the fifteen view fields of ServiceDetailActivity to views found by id under a given
 * root, and clears them on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Every lookup is required, so the layout must contain each id with a view of
 * the stated type. After unbind the activity's fields are null and the binding cannot be unbound
 * again.
 */
package com.belvalor.sports.service.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it becomes null once unbind has run, and the check in
   * unbind relies on that.
   */
  private ServiceDetailActivity target;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Binds against the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or its view cannot
    // be cast to the given class, and quotes the field name in the message.
    target.serviceDetailAvatar = Utils.findRequiredViewAsType(source, R.id.service_detail_avatar, "field 'serviceDetailAvatar'", ImageView.class);
    target.serviceDetailName = Utils.findRequiredViewAsType(source, R.id.service_detail_name, "field 'serviceDetailName'", TextView.class);
    target.serviceDetailGender = Utils.findRequiredViewAsType(source, R.id.service_detail_gender, "field 'serviceDetailGender'", TextView.class);
    target.serviceDetailAge = Utils.findRequiredViewAsType(source, R.id.service_detail_age, "field 'serviceDetailAge'", TextView.class);
    target.serviceDetailAddress = Utils.findRequiredViewAsType(source, R.id.service_detail_address, "field 'serviceDetailAddress'", TextView.class);
    target.serviceDetailRemarks = Utils.findRequiredViewAsType(source, R.id.service_detail_remarks, "field 'serviceDetailRemarks'", TextView.class);
    target.serviceInfoLevel = Utils.findRequiredViewAsType(source, R.id.service_info_level, "field 'serviceInfoLevel'", ImageView.class);
    // The switch id must resolve to a SwitchCompat to match the field's type, since the activity
    // calls setChecked and setEnabled on it.
    target.serviceDetailUpDown = Utils.findRequiredViewAsType(source, R.id.service_detail_up_down, "field 'serviceDetailUpDown'", SwitchCompat.class);
    target.serviceDetailPlayerType = Utils.findRequiredViewAsType(source, R.id.service_detail_player_type, "field 'serviceDetailPlayerType'", TextView.class);
    // service_detail_sub_list must be a RecyclerView, because the activity sets a layout manager
    // and adapter on it.
    target.serviceDetailSubList = Utils.findRequiredViewAsType(source, R.id.service_detail_sub_list, "field 'serviceDetailSubList'", RecyclerView.class);
    target.serviceDetailPrice = Utils.findRequiredViewAsType(source, R.id.service_detail_price, "field 'serviceDetailPrice'", TextView.class);
    target.serviceDetailOther = Utils.findRequiredViewAsType(source, R.id.service_detail_other, "field 'serviceDetailOther'", TextView.class);
    target.serviceDetailLeftIcon = Utils.findRequiredViewAsType(source, R.id.service_detail_left_icon, "field 'serviceDetailLeftIcon'", ImageView.class);
    target.serviceDetailTitle = Utils.findRequiredViewAsType(source, R.id.service_detail_title, "field 'serviceDetailTitle'", TextView.class);
    target.serviceDetailRightIcon = Utils.findRequiredViewAsType(source, R.id.service_detail_right_icon, "field 'serviceDetailRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    // Setting every field to null releases the binding's hold on the views, so the activity must
    // not use these fields after unbind.
    target.serviceDetailAvatar = null;
    target.serviceDetailName = null;
    target.serviceDetailGender = null;
    target.serviceDetailAge = null;
    target.serviceDetailAddress = null;
    target.serviceDetailRemarks = null;
    target.serviceInfoLevel = null;
    target.serviceDetailUpDown = null;
    target.serviceDetailPlayerType = null;
    target.serviceDetailSubList = null;
    target.serviceDetailPrice = null;
    target.serviceDetailOther = null;
    target.serviceDetailLeftIcon = null;
    target.serviceDetailTitle = null;
    target.serviceDetailRightIcon = null;
  }
}
