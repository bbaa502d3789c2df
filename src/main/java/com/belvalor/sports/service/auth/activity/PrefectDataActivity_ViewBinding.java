/*
 * Binds PrefectDataActivity's annotated view fields to the matching views in its layout for
 * ButterKnife, and clears them again on unbind. Binding must happen after the content view exists,
 * because every lookup is required. The Unbinder keeps the target only between binding and unbind.
 */
package com.belvalor.sports.service.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.view.ClearEditText;

public class PrefectDataActivity_ViewBinding implements Unbinder {
  private PrefectDataActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public PrefectDataActivity_ViewBinding(PrefectDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrefectDataActivity_ViewBinding(PrefectDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has a different view type, and the
    // message names the field.
    target.mAddAvatar = Utils.findRequiredViewAsType(source, R.id.add_avatar, "field 'mAddAvatar'", ImageView.class);
    target.mPdInputNickname = Utils.findRequiredViewAsType(source, R.id.pd_input_nickname, "field 'mPdInputNickname'", ClearEditText.class);
    target.mPdSelectMan = Utils.findRequiredViewAsType(source, R.id.pd_select_man, "field 'mPdSelectMan'", RadioButton.class);
    target.mPdSelectWoman = Utils.findRequiredViewAsType(source, R.id.pd_select_woman, "field 'mPdSelectWoman'", RadioButton.class);
    target.mPdSelectBirthday = Utils.findRequiredViewAsType(source, R.id.pd_select_birthday, "field 'mPdSelectBirthday'", RelativeLayout.class);
    target.mPdSelectLocation = Utils.findRequiredViewAsType(source, R.id.pd_select_location, "field 'mPdSelectLocation'", RelativeLayout.class);
    target.mPdBtnReg = Utils.findRequiredViewAsType(source, R.id.pd_btn_reg, "field 'mPdBtnReg'", TextView.class);
    target.mPdShowBirthday = Utils.findRequiredViewAsType(source, R.id.pd_show_birthday, "field 'mPdShowBirthday'", TextView.class);
    target.mPdShowLocation = Utils.findRequiredViewAsType(source, R.id.pd_show_location, "field 'mPdShowLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefectDataActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mAddAvatar = null;
    target.mPdInputNickname = null;
    target.mPdSelectMan = null;
    target.mPdSelectWoman = null;
    target.mPdSelectBirthday = null;
    target.mPdSelectLocation = null;
    target.mPdBtnReg = null;
    target.mPdShowBirthday = null;
    target.mPdShowLocation = null;
  }
}
