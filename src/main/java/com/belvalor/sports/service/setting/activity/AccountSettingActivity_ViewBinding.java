/*
 * Fills AccountSettingActivity's three bound view fields by looking up their ids in a root view,
 * which is the window's decor view unless one is passed in. Each lookup fails if the layout lacks
 * the id or the view found is of another type. unbind nulls the fields and drops the target
 * reference first, so a second call throws IllegalStateException.
 */
package com.belvalor.sports.service.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target, View source) {
    this.target = target;

    target.settingUpdatePwd = Utils.findRequiredViewAsType(source, R.id.setting_update_pwd, "field 'settingUpdatePwd'", RelativeLayout.class);
    target.settingClearCache = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache, "field 'settingClearCache'", TextView.class);
    target.settingLogout = Utils.findRequiredViewAsType(source, R.id.setting_logout, "field 'settingLogout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingUpdatePwd = null;
    target.settingClearCache = null;
    target.settingLogout = null;
  }
}
