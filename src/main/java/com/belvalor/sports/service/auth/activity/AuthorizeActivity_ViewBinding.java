/*
 * Fills the activity's two button fields from its view tree and clears them again on unbind.
 */
package com.belvalor.sports.service.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class AuthorizeActivity_ViewBinding implements Unbinder {
  private AuthorizeActivity target;

  @UiThread
  public AuthorizeActivity_ViewBinding(AuthorizeActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizeActivity_ViewBinding(AuthorizeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout mismatch fails at bind time.
    target.mBtnGoRegister = Utils.findRequiredViewAsType(source, R.id.btn_go_register, "field 'mBtnGoRegister'", TextView.class);
    target.mBtnGoLogin = Utils.findRequiredViewAsType(source, R.id.btn_go_login, "field 'mBtnGoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGoRegister = null;
    target.mBtnGoLogin = null;
  }
}
