/*
 * Binds the thirteen view fields of CreateServiceActivity by looking up each id under a root view,
 * and sets them to null on unbind. The one-argument constructor roots every lookup at the window's
 * decor view. Unbind clears the stored target before the fields, so it may run only once.
 */
package com.belvalor.sports.service.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class CreateServiceActivity_ViewBinding implements Unbinder {
  private CreateServiceActivity target;

  @UiThread
  public CreateServiceActivity_ViewBinding(CreateServiceActivity target) {
    // Searches the whole window, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateServiceActivity_ViewBinding(CreateServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another class, and the
    // quoted text names the field in that error. For example, cs_up must be a SwitchCompat.
    target.createService = Utils.findRequiredViewAsType(source, R.id.create_service, "field 'createService'", TextView.class);
    target.csType = Utils.findRequiredViewAsType(source, R.id.cs_type, "field 'csType'", TextView.class);
    target.csTypeIcon = Utils.findRequiredViewAsType(source, R.id.cs_type_icon, "field 'csTypeIcon'", ImageView.class);
    target.csTypeClick = Utils.findRequiredViewAsType(source, R.id.cs_type_click, "field 'csTypeClick'", RelativeLayout.class);
    target.csPlayerType = Utils.findRequiredViewAsType(source, R.id.cs_player_type, "field 'csPlayerType'", TextView.class);
    // Field name and id differ here: csPlayerTypeClick is bound to
    // cs_service_and_player_type_click, the row whose click opens ServiceAndPlayerTypeActivity.
    target.csPlayerTypeClick = Utils.findRequiredViewAsType(source, R.id.cs_service_and_player_type_click, "field 'csPlayerTypeClick'", RelativeLayout.class);
    target.csSubList = Utils.findRequiredViewAsType(source, R.id.cs_sub_list, "field 'csSubList'", RecyclerView.class);
    target.csPrice = Utils.findRequiredViewAsType(source, R.id.cs_price, "field 'csPrice'", TextView.class);
    target.csPriceClick = Utils.findRequiredViewAsType(source, R.id.cs_price_click, "field 'csPriceClick'", RelativeLayout.class);
    target.csDesc = Utils.findRequiredViewAsType(source, R.id.cs_desc, "field 'csDesc'", TextView.class);
    target.csDescClick = Utils.findRequiredViewAsType(source, R.id.cs_desc_click, "field 'csDescClick'", RelativeLayout.class);
    // Both switches must be found, since the activity's exclusive toggling and getStatus read
    // them.
    target.csUp = Utils.findRequiredViewAsType(source, R.id.cs_up, "field 'csUp'", SwitchCompat.class);
    target.csDown = Utils.findRequiredViewAsType(source, R.id.cs_down, "field 'csDown'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateServiceActivity target = this.target;
    // A repeated unbind finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createService = null;
    target.csType = null;
    target.csTypeIcon = null;
    target.csTypeClick = null;
    target.csPlayerType = null;
    target.csPlayerTypeClick = null;
    target.csSubList = null;
    target.csPrice = null;
    target.csPriceClick = null;
    target.csDesc = null;
    target.csDescClick = null;
    target.csUp = null;
    target.csDown = null;
  }
}
