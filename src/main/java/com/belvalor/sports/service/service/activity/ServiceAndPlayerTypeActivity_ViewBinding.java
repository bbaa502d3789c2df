/*
 * Connects ServiceAndPlayerTypeActivity's two RecyclerView fields to the views with ids
 * player_format_list and service_list, and sets them back to null on unbind.
 */
package com.belvalor.sports.service.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class ServiceAndPlayerTypeActivity_ViewBinding implements Unbinder {
  private ServiceAndPlayerTypeActivity target;

  @UiThread
  public ServiceAndPlayerTypeActivity_ViewBinding(ServiceAndPlayerTypeActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAndPlayerTypeActivity_ViewBinding(ServiceAndPlayerTypeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view is not a RecyclerView, and
    // names the field in the message.
    target.playerFormatList = Utils.findRequiredViewAsType(source, R.id.player_format_list, "field 'playerFormatList'", RecyclerView.class);
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAndPlayerTypeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerFormatList = null;
    target.serviceList = null;
  }
}
