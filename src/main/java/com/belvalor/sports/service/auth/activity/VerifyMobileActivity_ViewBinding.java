/*
 * Connects the four annotated view fields of VerifyMobileActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view; unbind
 * may be called once, after which the fields are null.
 */
package com.belvalor.sports.service.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
  private VerifyMobileActivity target;

  @UiThread
  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of the wrong class raises an
    // exception naming the field, rather than leaving it null.
    target.mVmInputMobile = Utils.findRequiredViewAsType(source, R.id.vm_input_mobile, "field 'mVmInputMobile'", ClearEditText.class);
    target.mVmInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.vm_input_verifyCode, "field 'mVmInputVerifyCode'", EditText.class);
    target.mVmGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.vm_get_verifyCode, "field 'mVmGetVerifyCode'", TextView.class);
    target.mVmBtnNextStep = Utils.findRequiredViewAsType(source, R.id.vm_btn_next_step, "field 'mVmBtnNextStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyMobileActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVmInputMobile = null;
    target.mVmInputVerifyCode = null;
    target.mVmGetVerifyCode = null;
    target.mVmBtnNextStep = null;
  }
}
