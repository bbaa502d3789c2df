/*
 * Connects the three annotated view fields of ServiceRemarksActivity to views looked up by id, and
 * clears them again on unbind.
 */
package com.belvalor.sports.service.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class ServiceRemarksActivity_ViewBinding implements Unbinder {
  private ServiceRemarksActivity target;

  @UiThread
  public ServiceRemarksActivity_ViewBinding(ServiceRemarksActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceRemarksActivity_ViewBinding(ServiceRemarksActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws an error that names the
    // field.
    target.serviceRemarksInput = Utils.findRequiredViewAsType(source, R.id.service_remarks_input, "field 'serviceRemarksInput'", EditText.class);
    target.serviceOtherYear = Utils.findRequiredViewAsType(source, R.id.certificate_remarks_year, "field 'serviceOtherYear'", TextView.class);
    target.serviceOtherYearClick = Utils.findRequiredViewAsType(source, R.id.certificate_remarks_year_click, "field 'serviceOtherYearClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRemarksActivity target = this.target;
    // A second call to unbind throws, because the first call nulls the stored target before it
    // clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceRemarksInput = null;
    target.serviceOtherYear = null;
    target.serviceOtherYearClick = null;
  }
}
