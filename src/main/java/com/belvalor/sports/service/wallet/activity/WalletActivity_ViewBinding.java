/*
 * Binds WalletActivity's five annotated views by id and sets them back to null on unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.belvalor.sports.service.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    // Kept so unbind can clear the same activity's fields.
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, naming the
    // field in the message.
    target.walletUpdateTime = Utils.findRequiredViewAsType(source, R.id.wallet_update_time, "field 'walletUpdateTime'", TextView.class);
    target.walletWithdrawal = Utils.findRequiredViewAsType(source, R.id.wallet_withdrawal, "field 'walletWithdrawal'", RelativeLayout.class);
    target.walletRecord = Utils.findRequiredViewAsType(source, R.id.wallet_record, "field 'walletRecord'", RelativeLayout.class);
    target.walletMoney = Utils.findRequiredViewAsType(source, R.id.wallet_money, "field 'walletMoney'", TextView.class);
    target.walletStatus = Utils.findRequiredViewAsType(source, R.id.wallet_status, "field 'walletStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so they can be released
    // along with the window.
    target.walletUpdateTime = null;
    target.walletWithdrawal = null;
    target.walletRecord = null;
    target.walletMoney = null;
    target.walletStatus = null;
  }
}
