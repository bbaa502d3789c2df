/*
 * Connects RegisterActivity's @BindView fields to the views of its layout, and disconnects them
 * again. Construction looks up each required id under a root view, checks its type and stores it
 * in the matching field. unbind clears the same seven fields and may be called only once.
 */
package com.belvalor.sports.service.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing or the view has
    // another type.
    target.mRegInputMobile = Utils.findRequiredViewAsType(source, R.id.reg_input_mobile, "field 'mRegInputMobile'", ClearEditText.class);
    target.mRegInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.reg_input_verifyCode, "field 'mRegInputVerifyCode'", EditText.class);
    target.mRegGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.reg_get_verifyCode, "field 'mRegGetVerifyCode'", TextView.class);
    target.mRegInputPwd = Utils.findRequiredViewAsType(source, R.id.reg_input_pwd, "field 'mRegInputPwd'", ClearEditText.class);
    target.mShowPwd = Utils.findRequiredViewAsType(source, R.id.show_pwd, "field 'mShowPwd'", CheckBox.class);
    target.mRegBtnNextStep = Utils.findRequiredViewAsType(source, R.id.reg_btn_next_step, "field 'mRegBtnNextStep'", TextView.class);
    target.mCheckAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'mCheckAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegInputMobile = null;
    target.mRegInputVerifyCode = null;
    target.mRegGetVerifyCode = null;
    target.mRegInputPwd = null;
    target.mShowPwd = null;
    target.mRegBtnNextStep = null;
    target.mCheckAgreement = null;
  }
}
