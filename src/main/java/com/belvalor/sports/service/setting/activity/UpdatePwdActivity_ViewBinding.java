/*
 * Connects UpdatePwdActivity's three password fields and its commit button to their layout ids,
 * and clears them on unbind.
 */
package com.belvalor.sports.service.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the search root for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The commit button is
    // bound as a TextView, so any TextView subclass in the layout satisfies it.
    target.mUpInputOldPwd = Utils.findRequiredViewAsType(source, R.id.up_input_old_pwd, "field 'mUpInputOldPwd'", ClearEditText.class);
    target.mUpInputNewPwd = Utils.findRequiredViewAsType(source, R.id.up_input_new_pwd, "field 'mUpInputNewPwd'", ClearEditText.class);
    target.mUpInputCheckPwd = Utils.findRequiredViewAsType(source, R.id.up_input_check_pwd, "field 'mUpInputCheckPwd'", ClearEditText.class);
    target.mUpCommit = Utils.findRequiredViewAsType(source, R.id.up_commit, "field 'mUpCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Unbinding twice throws, because the first call clears target; afterwards all four fields are
    // null, so the activity no longer refers to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpInputOldPwd = null;
    target.mUpInputNewPwd = null;
    target.mUpInputCheckPwd = null;
    target.mUpCommit = null;
  }
}
