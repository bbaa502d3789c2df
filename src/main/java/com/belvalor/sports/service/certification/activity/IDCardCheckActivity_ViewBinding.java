/*
 * Binds the photo view, the two ClearEditText inputs and the submit button of IDCardCheckActivity,
 * and nulls them on unbind. The lookups need the inflated layout, and unbind may run only once.
 */
package com.belvalor.sports.service.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class IDCardCheckActivity_ViewBinding implements Unbinder {
  private IDCardCheckActivity target;

  @UiThread
  public IDCardCheckActivity_ViewBinding(IDCardCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardCheckActivity_ViewBinding(IDCardCheckActivity target, View source) {
    this.target = target;

    target.idcardPhoto = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardPhoto'", ImageView.class);
    // ClearEditText is the requested class here, so a layout that uses a plain EditText for these
    // ids fails the lookup with an exception.
    target.idcardName = Utils.findRequiredViewAsType(source, R.id.idcard_name, "field 'idcardName'", ClearEditText.class);
    target.idcardNo = Utils.findRequiredViewAsType(source, R.id.idcard_no, "field 'idcardNo'", ClearEditText.class);
    target.idcardSubmit = Utils.findRequiredViewAsType(source, R.id.idcard_submit, "field 'idcardSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardCheckActivity target = this.target;
    // A second call throws rather than nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcardPhoto = null;
    target.idcardName = null;
    target.idcardNo = null;
    target.idcardSubmit = null;
  }
}
