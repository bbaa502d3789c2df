/*
 * Lets the user pick male or female and returns the choice as the int extra "setGender", 1 for
 * male and 2 for female. handleExtras reads the current value, and initListeners shows the
 * matching check mark. One throttled listener handles back, Save and the two selection rows, and
 * keeps the gender field and the check marks in step.
 */
package com.belvalor.sports.service.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;

/**
 * 性别选择
 */

public class SettingUserGenderActivity extends BaseActivity {

    @BindView(R.id.tag_man)
    ImageView mTagMan;
    @BindView(R.id.su_select_man)
    RelativeLayout mSuSelectMan;
    @BindView(R.id.tag_woman)
    ImageView mTagWoman;
    @BindView(R.id.su_select_woman)
    RelativeLayout mSuSelectWoman;

    /**
     * After initListeners this holds only 1 or 2; the incoming value may be anything, for example
     * 0 when the extra is absent.
     */
    private int gender;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_user_gender;
    }

    @Override
    protected void initListeners() {
        setLeftClickListener(clickListener);
        setTitle(R.string.gender);
        setRightTextRes(R.string.save);
        setRightTextColor(getResources().getColor(R.color.app_main_color));
        setRightTextClickListener(clickListener);

        mSuSelectMan.setOnClickListener(clickListener);
        mSuSelectWoman.setOnClickListener(clickListener);

        // 1 为男，其余显示为女
        if (gender == 1) {
            mTagMan.setVisibility(View.VISIBLE);
            mTagWoman.setVisibility(View.INVISIBLE);
        } else {
            mTagMan.setVisibility(View.INVISIBLE);
            mTagWoman.setVisibility(View.VISIBLE);
            // Turns any value other than 1, such as 0, into 2, so Save returns the value that
            // matches the female mark shown.
            gender = 2;
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void handleExtras(Bundle extras) {
        gender = extras.getInt("setGender");
    }


    /**
     * 监听点击事件
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.right_text:
                    Intent intent = new Intent();
                    // Without a tap, the shown choice is sent back: 1, or else 2.
                    intent.putExtra("setGender", gender);
                    SettingUserGenderActivity.this.setResult(Activity.RESULT_OK, intent);
                    finishWithAnimation();
                    break;
                // Tapping a row only moves the mark and updates the field; nothing is returned
                // until Save.
                case R.id.su_select_man:
                    mTagMan.setVisibility(View.VISIBLE);
                    mTagWoman.setVisibility(View.INVISIBLE);
                    gender = 1;
                    break;
                case R.id.su_select_woman:
                    mTagMan.setVisibility(View.INVISIBLE);
                    mTagWoman.setVisibility(View.VISIBLE);
                    gender = 2;
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result, so a changed choice is discarded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
