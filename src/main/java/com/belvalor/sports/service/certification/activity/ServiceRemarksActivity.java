/*
 * Collects an optional free-text service remark and a required working month, then hands both back
 * to the calling screen. The confirm text in the title bar starts disabled and grey; typing a
 * remark or picking an accepted month turns it on. Confirming checks that a month was chosen,
 * parses the shown month text into epoch milliseconds, and returns it under "workingTime" and the
 * remark under "serviceRemarks" with RESULT_OK. The back icon closes the screen without setting a
 * result, and a touch down can dismiss the soft keyboard first.
 */
package com.belvalor.sports.service.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.DateUtils;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.view.YearMonthPickerDialog;

import java.util.Calendar;

public class ServiceRemarksActivity extends BaseActivity implements YearMonthPickerDialog.OnYearMonthSetListener {
    @BindView(R.id.service_remarks_input)
    EditText serviceRemarksInput;
    @BindView(R.id.certificate_remarks_year)
    TextView serviceOtherYear;
    @BindView(R.id.certificate_remarks_year_click)
    RelativeLayout serviceOtherYearClick;
    /**
     * Built once in initListeners and reused on every tap of the month row, so it is null until
     * initListeners has run.
     */
    private YearMonthPickerDialog yearPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_remarks;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void initListeners() {
        setTitle(R.string.service_remarks);
        setRightTextRes(R.string.confirm);
        setLeftClickListener(clickListener);
        setRightTextClickListener(clickListener);
        // Confirm begins disabled because neither a remark nor a month exists yet; the text
        // watcher and onYearMonthSet are the only places that switch it on.
        setRightTextEnabled(false);
        setRightTextColor(getResources().getColor(R.color.text_color_middle));
        serviceRemarksInput.setHint(R.string.input_service_remarks);
        serviceOtherYearClick.setOnClickListener(clickListener);
        // This activity is the dialog's listener, so each chosen year and month arrives in
        // onYearMonthSet for validation.
        yearPicker = new YearMonthPickerDialog(this, true, this);
        serviceRemarksInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any remark text enables confirm; clearing the text disables it only while no
                // month has been chosen, since the remark is optional.
                if (editable.length() > 0) {
                    setRightTextEnabled(true);
                    setRightTextColor(getResources().getColor(R.color.app_main_color));
                } else if (!(serviceOtherYear.getText().toString().length() > 0)) {
                    setRightTextEnabled(false);
                    setRightTextColor(getResources().getColor(R.color.text_color_middle));
                }
            }
        });
    }

    /**
     * One listener serves the back icon, the confirm text and the month row, and it picks the
     * action by the clicked view's id.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.right_text:
                    String serviceRemarks = serviceRemarksInput.getText().toString().trim();
                    String workingTimeText = serviceOtherYear.getText().toString().trim();
                    // Confirm can be enabled by remark text alone, so the month is checked again
                    // here and the screen stays open with a toast when it is blank.
                    if (TextUtils.isEmpty(workingTimeText)) {
                        showToast(1, getString(R.string.please_choose_working_time));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceRemarks", serviceRemarks);
                    // The month text is parsed with the pattern yyyy年MM月, so the
                    // R.string.year_and_month format used in onYearMonthSet must render year and
                    // month in that shape or the returned time will be wrong.
                    bundle.putLong("workingTime", DateUtils.parseToMillis(workingTimeText, "yyyy年MM月"));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finishWithAnimation();
                    break;
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.certificate_remarks_year_click:
                    yearPicker.show();
            }
        }
    };

    /**
     * On each ACTION_DOWN, KeyboardUtils judges the touch against the currently focused view and
     * may hide the keyboard before normal dispatch continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(view, event)) {
                KeyboardUtils.hideKeyboard(view.getWindowToken(), this);
            }
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(event);
    }

    /**
     * Rejects any month later than the current one with a toast and leaves the previous choice and
     * the button state untouched.
     */
    @Override
    public void onYearMonthSet(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        int calendarYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added before comparing; with the calendar at
        // index 2 the value is 3, which rejects month 4 of this year but accepts month 3.
        int calendarMonth = calendar.get(Calendar.MONTH) + 1;
        if (year > calendarYear) {
            showToast(2, getString(R.string.working_time_hint));
        } else if (year == calendarYear && month > calendarMonth) {
            showToast(2, getString(R.string.working_time_hint));
        } else {
            // An accepted month enables confirm even when the remark is empty, because only the
            // month is required.
            serviceOtherYear.setText(getString(R.string.year_and_month, year, month));
            setRightTextEnabled(true);
            setRightTextColor(getResources().getColor(R.color.app_main_color));
        }
    }
}
