/*
 * Wires WithdrawActivity's eight annotated view fields to the views with matching ids and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any root view it is given. Utils.findRequiredViewAsType
 * throws if an id is missing from the layout or its view is not the expected type, and names the
 * field in the error. The ids here must stay in step with the @BindView annotations on the
 * activity.
 */
package com.belvalor.sports.service.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The decor view is the window's root, so every id set by the content layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.withdrawAccount = Utils.findRequiredViewAsType(source, R.id.withdraw_account, "field 'withdrawAccount'", ClearEditText.class);
    target.withdrawName = Utils.findRequiredViewAsType(source, R.id.withdraw_name, "field 'withdrawName'", ClearEditText.class);
    target.withdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'withdrawMoney'", ClearEditText.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
    target.withdrawBalance = Utils.findRequiredViewAsType(source, R.id.withdraw_balance, "field 'withdrawBalance'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.pay_agreement, "field 'agreement'", TextView.class);
    target.withdrawRule2 = Utils.findRequiredViewAsType(source, R.id.withdraw_rule_2, "field 'withdrawRule2'", TextView.class);
    target.withdrawFeeRate = Utils.findRequiredViewAsType(source, R.id.withdraw_fee_rate, "field 'withdrawFeeRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.withdrawAccount = null;
    target.withdrawName = null;
    target.withdrawMoney = null;
    target.withdraw = null;
    target.withdrawBalance = null;
    target.agreement = null;
    target.withdrawRule2 = null;
    target.withdrawFeeRate = null;
  }
}
