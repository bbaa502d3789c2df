/*
 * Fills CertificationActivity's view fields with the views found by id under a root view, and
 * clears them again on unbind. The single-argument constructor uses the window's decor view as
 * that root, so the layout must already be set.
 */
package com.belvalor.sports.service.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

/**
 * 认证信息Binder
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another type.
    target.certificateTypeHint = Utils.findRequiredViewAsType(source, R.id.certificate_type_hint, "field 'certificateTypeHint'", TextView.class);
    target.certificateImages = Utils.findRequiredViewAsType(source, R.id.certificate_images, "field 'certificateImages'", RecyclerView.class);
    target.certificateLevelHint = Utils.findRequiredViewAsType(source, R.id.certificate_level_hint, "field 'certificateLevelHint'", TextView.class);
    target.certificateLevelKey = Utils.findRequiredViewAsType(source, R.id.certificate_level_key, "field 'certificateLevelKey'", TextView.class);
    target.certificateLevelValue = Utils.findRequiredViewAsType(source, R.id.certificate_level_value, "field 'certificateLevelValue'", TextView.class);
    target.certificateLevelClick = Utils.findRequiredViewAsType(source, R.id.certificate_level_click, "field 'certificateLevelClick'", RelativeLayout.class);
    target.certificateCity = Utils.findRequiredViewAsType(source, R.id.certificate_city, "field 'certificateCity'", TextView.class);
    target.certificateCityClick = Utils.findRequiredViewAsType(source, R.id.certificate_city_click, "field 'certificateCityClick'", RelativeLayout.class);
    target.certificateRemarks = Utils.findRequiredViewAsType(source, R.id.certificate_remarks, "field 'certificateRemarks'", TextView.class);
    target.certificateRemarksClick = Utils.findRequiredViewAsType(source, R.id.certificate_remarks_click, "field 'certificateRemarksClick'", RelativeLayout.class);
    target.certificateSubmit = Utils.findRequiredViewAsType(source, R.id.certificate_submit, "field 'certificateSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // Guards against a second unbind; target is cleared first so later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's view references after unbind.
    target.certificateTypeHint = null;
    target.certificateImages = null;
    target.certificateLevelHint = null;
    target.certificateLevelKey = null;
    target.certificateLevelValue = null;
    target.certificateLevelClick = null;
    target.certificateCity = null;
    target.certificateCityClick = null;
    target.certificateRemarks = null;
    target.certificateRemarksClick = null;
    target.certificateSubmit = null;
  }
}
