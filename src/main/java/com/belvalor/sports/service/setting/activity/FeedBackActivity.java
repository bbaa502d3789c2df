/*
 * Runs the feedback form. The submit button starts disabled, and a text watcher enables it and
 * swaps its background whenever the input has any characters. A tap on submit asks the presenter
 * to submit. The view gives out the trimmed text through getContent and receives results through
 * onSubmitSuccess, showToast, showNoNetwork and onSessionExpired. On each touch-down it hides the
 * soft keyboard when KeyboardUtils.shouldHideKeyboard approves, and back closes the screen with
 * its animation.
 */
package com.belvalor.sports.service.setting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.setting.contract.FeedbackContract;
import com.belvalor.sports.service.setting.presenter.FeedbackPresenter;

/**
 * 用户反馈页面
 */
public class FeedBackActivity extends BaseActivity<FeedbackContract.Presenter> implements FeedbackContract.FeedbackView {
    @BindView(R.id.feedback_input_content)
    EditText feedbackInputContent;
    @BindView(R.id.feedback_commit)
    TextView feedbackCommit;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.feedback_commit:
                    presenter.submitFeedback();
                    break;
            }

        }
    };

    @Override
    protected void initListeners() {
        setTitleText(getString(R.string.feedback));
        setLeftClickListener(clickListener);
        feedbackCommit.setOnClickListener(clickListener);

        // Disabled before any text arrives, so an empty form cannot be submitted until the watcher
        // sees at least one character.
        feedbackCommit.setEnabled(false);
        feedbackInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw length, so whitespace alone enables the button while getContent trims
                // it to empty.
                if (s.length() > 0) {
                    feedbackCommit.setEnabled(true);
                    // The enabled state uses the selector background; emptying the field disables
                    // the button and restores the other drawable together.
                    feedbackCommit.setBackgroundResource(R.drawable.selector_app_main_button);
                } else {
                    feedbackCommit.setEnabled(false);
                    feedbackCommit.setBackgroundResource(R.drawable.app_main_button_enable_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public String getContent() {
        return feedbackInputContent.getText().toString().trim();
    }

    @Override
    public void handleExtras(Bundle intent) {

    }

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... data) {
        // Reads only the second argument as a String, so a caller must pass at least two values
        // with a String at index 1, or this throws.
        UiUtils.showToast((String) data[1]);
    }


    @Override
    public void onSessionExpired() {
        SessionExpiredDialog.create(this).show();
    }

    /**
     * Only success closes the form; the error paths just toast or show a dialog, and the typed
     * text stays for another try.
     */
    @Override
    public void onSubmitSuccess() {
        UiUtils.showToast(getString(R.string.feedback_successful));
        finishWithAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so each gesture is tested once. The event is always passed
        // on to the superclass, so the tap still reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the animation and returns false instead of passing the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }
}
