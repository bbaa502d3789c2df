/*
 * Connects SettingInputEditActivity's mInput and mUnit fields to the views with ids
 * setting_edit_input and setting_input_unit, and clears them again on unbind.
 */
package com.belvalor.sports.service.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class SettingInputEditActivity_ViewBinding implements Unbinder {
  private SettingInputEditActivity target;

  @UiThread
  public SettingInputEditActivity_ViewBinding(SettingInputEditActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingInputEditActivity_ViewBinding(SettingInputEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.setting_edit_input, "field 'mInput'", ClearEditText.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.setting_input_unit, "field 'mUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingInputEditActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;
    target.mUnit = null;
  }
}
