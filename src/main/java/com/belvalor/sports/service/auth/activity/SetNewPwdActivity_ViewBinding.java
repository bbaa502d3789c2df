/*
 * Binds SetNewPwdActivity's three @BindView fields to its layout's views on construction, and
 * nulls them in unbind, which may run only once.
 */
package com.belvalor.sports.service.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class SetNewPwdActivity_ViewBinding implements Unbinder {
  private SetNewPwdActivity target;

  @UiThread
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target) {
    // Defaults the search root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPwdActivity_ViewBinding(SetNewPwdActivity target, View source) {
    this.target = target;

    target.mSnpInputNewPwd = Utils.findRequiredViewAsType(source, R.id.snp_input_new_pwd, "field 'mSnpInputNewPwd'", ClearEditText.class);
    target.mSnpInputNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.snp_input_new_pwd_again, "field 'mSnpInputNewPwdAgain'", ClearEditText.class);
    // Each lookup throws, naming the field, if the id is absent or the view has the wrong type.
    target.mSnpCommitNewPwd = Utils.findRequiredViewAsType(source, R.id.snp_commit_new_pwd, "field 'mSnpCommitNewPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPwdActivity target = this.target;
    // The target is cleared first, so a repeat call throws IllegalStateException rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnpInputNewPwd = null;
    target.mSnpInputNewPwdAgain = null;
    target.mSnpCommitNewPwd = null;
  }
}
