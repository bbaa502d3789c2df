/*
 * Edits the service description text, up to 50 characters, and returns it to the caller. Text
 * passed in as serviceCreateRemarks fills the field, and a counter tracks its length. Saving
 * requires non-blank text, which goes back under the same serviceCreateRemarks key.
 */
package com.belvalor.sports.service.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;

public class ServiceInputRemarksActivity extends BaseActivity {

    @BindView(R.id.service_remarks_input)
    EditText serviceRemarksInput;
    @BindView(R.id.service_remarks_text_count)
    TextView serviceRemarksTextCount;

    /**
     * Text passed in by the caller. It may be null or empty, in which case the field starts blank
     * and the counter shows 0.
     */
    private String remarks;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.right_text:
                    // Trimmed before the check, so text of only spaces counts as empty and is not
                    // returned; the value sent back is the trimmed text.
                    String remarks = serviceRemarksInput.getText().toString().trim();
                    if (TextUtils.isEmpty(remarks)) {
                        showToast(1, getString(R.string.input_other_servcie_remarks));
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("serviceCreateRemarks", remarks);
                    setResult(RESULT_OK, intent);
                    finishWithAnimation();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void handleExtras(Bundle extras) {
        remarks = extras.getString("serviceCreateRemarks");
    }

    @Override
    protected void initListeners() {
        setRightTextRes(R.string.save);
        setTitle(R.string.service_desc);
        setRightTextColor(getResources().getColor(R.color.app_main_color));
        // Counts the remarks restored below; the watcher is added after setText and counts edits.
        serviceRemarksTextCount.setText(getString(R.string.remarks_input_text_count, TextUtils.isEmpty(remarks) ? 0 : remarks.length()));


        setLeftClickListener(clickListener);
        setRightTextClickListener(clickListener);

        if (!TextUtils.isEmpty(remarks)) {
            serviceRemarksInput.setText(remarks);
        }

        serviceRemarksInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, pasting up to 60 characters deletes characters 50 to 59. That edit
                // calls this method again with length 50, which then updates the counter.
                if (s.length() <= 50) {
                    serviceRemarksTextCount.setText(getString(R.string.remarks_input_text_count, s.length()));
                } else {
                    s.delete(50, s.length());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_service_remarks;
    }

    /**
     * No presenter is created; the screen needs nothing beyond its extras.
     */
    @Override
    protected void initPresenter() {

    }
}
