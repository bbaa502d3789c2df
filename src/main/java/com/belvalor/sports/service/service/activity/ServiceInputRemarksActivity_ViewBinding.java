/*
 * Connects ServiceInputRemarksActivity's input field and counter to the views with ids
 * service_remarks_input and service_remarks_text_count, and sets them to null on unbind.
 */
package com.belvalor.sports.service.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class ServiceInputRemarksActivity_ViewBinding implements Unbinder {
  private ServiceInputRemarksActivity target;

  @UiThread
  public ServiceInputRemarksActivity_ViewBinding(ServiceInputRemarksActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceInputRemarksActivity_ViewBinding(ServiceInputRemarksActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type, so the layout must
    // supply an EditText and a TextView here.
    target.serviceRemarksInput = Utils.findRequiredViewAsType(source, R.id.service_remarks_input, "field 'serviceRemarksInput'", EditText.class);
    target.serviceRemarksTextCount = Utils.findRequiredViewAsType(source, R.id.service_remarks_text_count, "field 'serviceRemarksTextCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInputRemarksActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceRemarksInput = null;
    target.serviceRemarksTextCount = null;
  }
}
