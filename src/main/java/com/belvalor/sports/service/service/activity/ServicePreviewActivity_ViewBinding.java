/*
 * Connects the activity's view fields to views found by id and releases them again on unbind.
 * Binding happens in the constructor, one lookup per field. unbind must be called at most once per
 * instance, because it clears the stored target before nulling the fields.
 */
package com.belvalor.sports.service.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class ServicePreviewActivity_ViewBinding implements Unbinder {
  private ServicePreviewActivity target;

  @UiThread
  public ServicePreviewActivity_ViewBinding(ServicePreviewActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePreviewActivity_ViewBinding(ServicePreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the tree or the
    // view is of another type, so a layout missing any of these ids stops binding at that field.
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.servicePlayerFormat = Utils.findRequiredViewAsType(source, R.id.service_player_format, "field 'servicePlayerFormat'", TextView.class);
    target.serviceDescLayout = Utils.findRequiredViewAsType(source, R.id.service_desc_layout, "field 'serviceDescLayout'", LinearLayout.class);
    target.serviceReserveButton = Utils.findRequiredViewAsType(source, R.id.service_reserve_button, "field 'serviceReserveButton'", TextView.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'servicePrice'", TextView.class);
    target.unitLeft = Utils.findRequiredViewAsType(source, R.id.service_price_unit_left, "field 'unitLeft'", TextView.class);
    target.unitRight = Utils.findRequiredViewAsType(source, R.id.service_price_unit_right, "field 'unitRight'", TextView.class);
    target.serviceInfoHeadImg = Utils.findRequiredViewAsType(source, R.id.service_info_head_img, "field 'serviceInfoHeadImg'", ImageView.class);
    target.serviceInfoName = Utils.findRequiredViewAsType(source, R.id.service_info_name, "field 'serviceInfoName'", TextView.class);
    target.serviceInfoGender = Utils.findRequiredViewAsType(source, R.id.service_info_gender, "field 'serviceInfoGender'", TextView.class);
    target.serviceInfoAge = Utils.findRequiredViewAsType(source, R.id.service_info_age, "field 'serviceInfoAge'", TextView.class);
    target.serviceInfoAddress = Utils.findRequiredViewAsType(source, R.id.service_info_address, "field 'serviceInfoAddress'", TextView.class);
    target.serviceInfoLevel = Utils.findRequiredViewAsType(source, R.id.service_info_level, "field 'serviceInfoLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePreviewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views; any later use of them in
    // the activity would hit null.
    target.serviceName = null;
    target.servicePlayerFormat = null;
    target.serviceDescLayout = null;
    target.serviceReserveButton = null;
    target.servicePrice = null;
    target.unitLeft = null;
    target.unitRight = null;
    target.serviceInfoHeadImg = null;
    target.serviceInfoName = null;
    target.serviceInfoGender = null;
    target.serviceInfoAge = null;
    target.serviceInfoAddress = null;
    target.serviceInfoLevel = null;
  }
}
