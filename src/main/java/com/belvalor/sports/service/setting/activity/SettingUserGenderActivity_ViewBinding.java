/*
 * Connects SettingUserGenderActivity's two check-mark images and two selection rows to their
 * layout ids, and sets those fields to null on unbind.
 */
package com.belvalor.sports.service.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class SettingUserGenderActivity_ViewBinding implements Unbinder {
  private SettingUserGenderActivity target;

  @UiThread
  public SettingUserGenderActivity_ViewBinding(SettingUserGenderActivity target) {
    // Uses the window's decor view as the root, so all four ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUserGenderActivity_ViewBinding(SettingUserGenderActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated type, so all four
    // views must exist in the layout. The rows must be RelativeLayouts and the marks ImageViews.
    target.mTagMan = Utils.findRequiredViewAsType(source, R.id.tag_man, "field 'mTagMan'", ImageView.class);
    target.mSuSelectMan = Utils.findRequiredViewAsType(source, R.id.su_select_man, "field 'mSuSelectMan'", RelativeLayout.class);
    target.mTagWoman = Utils.findRequiredViewAsType(source, R.id.tag_woman, "field 'mTagWoman'", ImageView.class);
    target.mSuSelectWoman = Utils.findRequiredViewAsType(source, R.id.su_select_woman, "field 'mSuSelectWoman'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingUserGenderActivity target = this.target;
    // Unbinding twice throws, because the first call clears target; the fields are then set to
    // null so the activity no longer refers to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagMan = null;
    target.mSuSelectMan = null;
    target.mTagWoman = null;
    target.mSuSelectWoman = null;
  }
}
