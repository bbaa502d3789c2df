/*
 * Wires WithdrawSuccessfulActivity's three annotated TextView fields to views looked up by id, and
 * clears them in unbind. Lookups fail with an error naming the field if an id is missing or the
 * wrong type.
 */
package com.belvalor.sports.service.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class WithdrawSuccessfulActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessfulActivity target;

  @UiThread
  public WithdrawSuccessfulActivity_ViewBinding(WithdrawSuccessfulActivity target) {
    // Delegates with the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessfulActivity_ViewBinding(WithdrawSuccessfulActivity target, View source) {
    this.target = target;

    target.payAccount = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'payAccount'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.payComplete = Utils.findRequiredViewAsType(source, R.id.pay_complete, "field 'payComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSuccessfulActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payAccount = null;
    target.payMoney = null;
    target.payComplete = null;
  }
}
