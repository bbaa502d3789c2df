/*
 * Binds each view field of UpdateUserInfoActivity to the view with its id and clears those fields
 * again on unbind. The one-argument constructor uses the activity's decor view as the root, and
 * the two-argument constructor looks every id up under the given view. unbind may be called only
 * once per binding.
 */
package com.belvalor.sports.service.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalor.sports.service.R;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private UpdateUserInfoActivity target;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target, View source) {
    this.target = target;

    target.updateUserShowAvatar = Utils.findRequiredViewAsType(source, R.id.update_user_show_avatar, "field 'updateUserShowAvatar'", ImageView.class);
    target.updateUserAvatar = Utils.findRequiredViewAsType(source, R.id.update_user_avatar, "field 'updateUserAvatar'", RelativeLayout.class);
    target.updateUserShowName = Utils.findRequiredViewAsType(source, R.id.update_user_show_name, "field 'updateUserShowName'", TextView.class);
    target.updateUserNickname = Utils.findRequiredViewAsType(source, R.id.update_user_nickname, "field 'updateUserNickname'", RelativeLayout.class);
    target.updateUserShowGender = Utils.findRequiredViewAsType(source, R.id.update_user_show_gender, "field 'updateUserShowGender'", TextView.class);
    target.updateUserGender = Utils.findRequiredViewAsType(source, R.id.update_user_gender, "field 'updateUserGender'", RelativeLayout.class);
    target.updateUserShowBirthDay = Utils.findRequiredViewAsType(source, R.id.update_user_show_birthDay, "field 'updateUserShowBirthDay'", TextView.class);
    target.updateUserBirthday = Utils.findRequiredViewAsType(source, R.id.update_user_birthday, "field 'updateUserBirthday'", RelativeLayout.class);
    target.updateUserShowAge = Utils.findRequiredViewAsType(source, R.id.update_user_show_age, "field 'updateUserShowAge'", TextView.class);
    target.updateUserShowHeight = Utils.findRequiredViewAsType(source, R.id.update_user_show_height, "field 'updateUserShowHeight'", TextView.class);
    target.updateUserHeight = Utils.findRequiredViewAsType(source, R.id.update_user_height, "field 'updateUserHeight'", RelativeLayout.class);
    target.updateUserShowWeight = Utils.findRequiredViewAsType(source, R.id.update_user_show_weight, "field 'updateUserShowWeight'", TextView.class);
    target.updateUserWeight = Utils.findRequiredViewAsType(source, R.id.update_user_weight, "field 'updateUserWeight'", RelativeLayout.class);
    target.updateUserShowLocation = Utils.findRequiredViewAsType(source, R.id.update_user_show_location, "field 'updateUserShowLocation'", TextView.class);
    target.updateUserLocation = Utils.findRequiredViewAsType(source, R.id.update_user_location, "field 'updateUserLocation'", RelativeLayout.class);
    target.updateUserShowRemarks = Utils.findRequiredViewAsType(source, R.id.update_user_show_remarks, "field 'updateUserShowRemarks'", TextView.class);
    target.updateUserRemarks = Utils.findRequiredViewAsType(source, R.id.update_user_remarks, "field 'updateUserRemarks'", RelativeLayout.class);
  }

  /**
   * Clears target before nulling the views, so a second call finds it null and throws instead of
   * running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateUserShowAvatar = null;
    target.updateUserAvatar = null;
    target.updateUserShowName = null;
    target.updateUserNickname = null;
    target.updateUserShowGender = null;
    target.updateUserGender = null;
    target.updateUserShowBirthDay = null;
    target.updateUserBirthday = null;
    target.updateUserShowAge = null;
    target.updateUserShowHeight = null;
    target.updateUserHeight = null;
    target.updateUserShowWeight = null;
    target.updateUserWeight = null;
    target.updateUserShowLocation = null;
    target.updateUserLocation = null;
    target.updateUserShowRemarks = null;
    target.updateUserRemarks = null;
  }
}
