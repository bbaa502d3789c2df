/*
 * Binds the icon, message and confirm button of CheckStatusActivity from its view tree and
 * releases them on unbind. The lookups need the layout already inflated, and unbind may run only
 * once.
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

public class CheckStatusActivity_ViewBinding implements Unbinder {
  private CheckStatusActivity target;

  @UiThread
  public CheckStatusActivity_ViewBinding(CheckStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckStatusActivity_ViewBinding(CheckStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another class.
    target.checkStatusIcon = Utils.findRequiredViewAsType(source, R.id.check_status_icon, "field 'checkStatusIcon'", ImageView.class);
    target.checkStatusText = Utils.findRequiredViewAsType(source, R.id.check_status_text, "field 'checkStatusText'", TextView.class);
    target.checkStatusOk = Utils.findRequiredViewAsType(source, R.id.check_status_ok, "field 'checkStatusOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStatusActivity target = this.target;
    // Guards against unbinding twice by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkStatusIcon = null;
    target.checkStatusText = null;
    target.checkStatusOk = null;
  }
}
