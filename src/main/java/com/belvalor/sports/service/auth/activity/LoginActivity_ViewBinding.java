/*
 * Fills the login activity's six view fields from its layout and nulls them on unbind, so the
 * activity holds no views once bindings are cleared.
 */
package com.belvalor.sports.service.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the two input fields
    // must be ClearEditText and the show-password control a CheckBox.
    target.mLoginInputMobile = Utils.findRequiredViewAsType(source, R.id.login_input_mobile, "field 'mLoginInputMobile'", ClearEditText.class);
    target.mLoginInputPwd = Utils.findRequiredViewAsType(source, R.id.login_input_pwd, "field 'mLoginInputPwd'", ClearEditText.class);
    target.mShowPwd = Utils.findRequiredViewAsType(source, R.id.show_pwd, "field 'mShowPwd'", CheckBox.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'mForgetPwd'", TextView.class);
    target.mNewAccountReg = Utils.findRequiredViewAsType(source, R.id.new_account_reg, "field 'mNewAccountReg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginInputMobile = null;
    target.mLoginInputPwd = null;
    target.mShowPwd = null;
    target.mBtnLogin = null;
    target.mForgetPwd = null;
    target.mNewAccountReg = null;
  }
}
