/*
 * Binds the photo, name and number views of IDCardCheckSuccActivity from its view tree and clears
 * them on unbind, which may run only once.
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

public class IDCardCheckSuccActivity_ViewBinding implements Unbinder {
  private IDCardCheckSuccActivity target;

  @UiThread
  public IDCardCheckSuccActivity_ViewBinding(IDCardCheckSuccActivity target) {
    // Using the decor view as the source makes the whole window searchable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardCheckSuccActivity_ViewBinding(IDCardCheckSuccActivity target, View source) {
    this.target = target;

    // Throws with the field text when an id is missing or the view has a different class.
    target.idcardSuccPhoto = Utils.findRequiredViewAsType(source, R.id.idcard_succ_photo, "field 'idcardSuccPhoto'", ImageView.class);
    target.idcardSuccName = Utils.findRequiredViewAsType(source, R.id.idcard_succ_name, "field 'idcardSuccName'", TextView.class);
    target.idcardSuccNo = Utils.findRequiredViewAsType(source, R.id.idcard_succ_no, "field 'idcardSuccNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardCheckSuccActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcardSuccPhoto = null;
    target.idcardSuccName = null;
    target.idcardSuccNo = null;
  }
}
