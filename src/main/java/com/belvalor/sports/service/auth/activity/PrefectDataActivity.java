/*
 * Collects the profile details that finish a sign-up (nickname, gender, birthday, city and avatar)
 * and hands them to a ProfileCompletePresenter through the getters of
 * PerfectDataContract.ProfileCompleteView. The mobile number, password and verification code come
 * in as extras, while the other values are gathered by click listeners, pickers and an avatar
 * popup. Avatar images go through a camera or album step, then a crop step, and come back as an
 * EventBus message that sets avatarFile. The presenter reports back through onRegisterSuccess,
 * which opens MainActivity, or through showToast, whose code can switch the main button to go back
 * to RegisterActivity.
 */
package com.belvalor.sports.service.auth.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.contract.PerfectDataContract;
import com.belvalor.sports.service.auth.login.ProfileCompletePresenter;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.citypicker.widget.CityPickerDialog;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;
import com.belvalor.sports.service.home.activity.MainActivity;
import com.belvalor.sports.service.imagepicker.activity.ImageCropActivity;
import com.belvalor.sports.service.imagepicker.activity.ImageGridActivity;
import com.belvalor.sports.service.imagepicker.model.ImageItem;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;
import com.belvalor.sports.service.imagepicker.utils.JpegUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：完善资料界面
 */
public class PrefectDataActivity extends BaseActivity<PerfectDataContract.AbstractProfileCompletePresenter>
        implements PerfectDataContract.ProfileCompleteView {
    /**
     * Filled in by PrefectDataActivity_ViewBinding from these layout ids, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.add_avatar)
    ImageView mAddAvatar;
    @BindView(R.id.pd_input_nickname)
    ClearEditText mPdInputNickname;
    @BindView(R.id.pd_select_man)
    RadioButton mPdSelectMan;
    @BindView(R.id.pd_select_woman)
    RadioButton mPdSelectWoman;
    @BindView(R.id.pd_select_birthday)
    RelativeLayout mPdSelectBirthday;
    @BindView(R.id.pd_select_location)
    RelativeLayout mPdSelectLocation;
    @BindView(R.id.pd_btn_reg)
    TextView mPdBtnReg;
    @BindView(R.id.pd_show_birthday)
    TextView mPdShowBirthday;
    @BindView(R.id.pd_show_location)
    TextView mPdShowLocation;

    /**
     * Set by showToast for codes 7 and 8; from then on the main button opens RegisterActivity
     * instead of submitting, and nothing shown resets it.
     */
    private boolean hasPreviousStep;

    //性别、生日和地址
    private int gender;//未知（默认），男性（1），女性（2）
    /**
     * birthday holds a yyyy-MM-dd string and location holds the city code, not the displayed name;
     * both stay null until their picker returns a value.
     */
    private String birthday, location;
    /**
     * Null until an EventMessage tagged "file" arrives, so a submit without choosing an avatar
     * passes null to the presenter.
     */
    private File avatarFile;

    //用户注册信息
    private String mobile, password, verifyCode;

    /**
     * Rebuilt on every showAvatarPopup call; the popup's own buttons dismiss whichever instance
     * was created last.
     */
    private PopupWindow avatarPopup;
    private DatePickerDialog birthdayPicker;
    private CityPickerDialog cityPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_data;
    }

    @Override
    protected void initPresenter() {
        presenter = new ProfileCompletePresenter(this);
    }

    @Override
    public String getPassword() {
        return password;
    }

    /**
     * Missing keys fall back to "", so the getters never return null for these three values.
     */
    @Override
    public void handleExtras(Bundle bundle) {
        mobile = bundle.getString("mobile", "");
        password = bundle.getString("pwd", "");
        verifyCode = bundle.getString("verifycode", "");
    }

    @Override
    protected void initListeners() {
        // EventBus registration here is paired with unregister in onDestroy; registering twice
        // without that pairing would make EventBus throw.
        setTitleVisible(true);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithAnimation();
            }
        });

        //注册EventBus
        EventBus.getDefault().register(this);

        // Sets up the shared ImagePicker singleton for one image that must be cropped, which the
        // capture path in onActivityResult depends on.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(true);

        // The submit button starts disabled and is enabled only by the nickname watcher below.
        mPdBtnReg.setEnabled(false);
        mPdBtnReg.setOnClickListener(clickListener);
        mPdSelectBirthday.setOnClickListener(clickListener);
        mPdSelectLocation.setOnClickListener(clickListener);
        mAddAvatar.setOnClickListener(clickListener);

        // gender stays 0 until one of these buttons is checked; only the checked button's callback
        // acts, because the unchecked callback's isChecked is false, and the chosen label gets the
        // deep text colour.
        mPdSelectMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    gender = 1;
                    mPdSelectMan.setTextColor(getResources().getColor(R.color.text_color_deep));
                    mPdSelectWoman.setTextColor(getResources().getColor(R.color.text_color_light));
                }
            }
        });
        mPdSelectWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    gender = 2;
                    mPdSelectWoman.setTextColor(getResources().getColor(R.color.text_color_deep));
                    mPdSelectMan.setTextColor(getResources().getColor(R.color.text_color_light));
                }
            }
        });
        mPdInputNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check uses the raw length, so a nickname of only spaces enables the button
                // even though getNickname trims it to "".
                if (charSequence.length() <= 0) {
                    mPdBtnReg.setEnabled(false);
                    mPdBtnReg.setBackgroundResource(R.drawable.app_main_button_enable_bg);
                } else {
                    mPdBtnReg.setEnabled(true);
                    mPdBtnReg.setBackgroundResource(R.drawable.selector_app_main_button);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished camera capture (request 1001) is added to the gallery and made the only
        // selected image, then cropping starts with request 1004.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            ImagePicker.addToGallery(this, ImagePicker.getInstance().getTakeImageFile());
            ImageItem item = new ImageItem();
            item.path = ImagePicker.getInstance().getTakeImageFile().getAbsolutePath();
            // Clearing first makes the new capture the single selected item, so the crop screen
            // works on it and not on an earlier selection.
            ImagePicker.getInstance().clearSelectedImages();
            ImagePicker.getInstance().addSelectedImageItem(0, item, true);

            startPageForResult(ImageCropActivity.class, 1004);
        }
    }

    @Override
    public void onRegisterSuccess() {
        // Opens the chat connection before replacing this page with MainActivity.
        RongImManager.requireInstance().connect();
        replacePage(MainActivity.class);
    }

    @Override
    public void showToast(Object... obj) {
        // obj must hold an int code at index 0 and a String message at index 1; other types throw
        // ClassCastException.
        UiUtils.showToast((String) obj[1]);
        switch ((int) obj[0]) {
            // For codes 7 and 8 the button label changes to the previous-step text and
            // hasPreviousStep turns on; every other code only shows the message.
            case 7:
            case 8:
                mPdBtnReg.setText(R.string.previous_step);
                hasPreviousStep = true;
                break;
        }
    }

    /**
     * One throttled listener serves both the page's views and the popup's views, so it branches on
     * view id.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.pd_btn_reg:
                    if (hasPreviousStep)
                        replacePage(RegisterActivity.class);
                    else
                        presenter.register();
                    break;
                case R.id.add_avatar:
                    showAvatarPopup();
                    break;
                case R.id.pd_select_birthday:
                    showBirthdayPicker();
                    break;
                case R.id.pd_select_location:
                    showLocationPicker();
                    break;
                // The popup is dismissed before picking, so its dismiss listener restores the
                // window alpha before the next screen opens.
                case R.id.photo_album:
                    avatarPopup.dismiss();
                    pickFromAlbum();
                    break;
                case R.id.take_picture:
                    avatarPopup.dismiss();
                    takePhoto();
                    break;
                case R.id.select_avatar_cancel:
                    avatarPopup.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private void showAvatarPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_avatar_mode, null);
        TextView photoAlbum = contentView.findViewById(R.id.photo_album);
        TextView takePicture = contentView.findViewById(R.id.take_picture);
        TextView cancel = contentView.findViewById(R.id.select_avatar_cancel);

        photoAlbum.setOnClickListener(clickListener);
        takePicture.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        // Created focusable, and shown at the bottom of the screen at full width.
        avatarPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        avatarPopup.setAnimationStyle(R.style.popupwindowAnim);
        avatarPopup.setBackgroundDrawable(new BitmapDrawable());
        avatarPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        avatarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiUtils.setWindowAlpha(PrefectDataActivity.this, 1.0f);
            }
        });
        // Dims the window to 0.4 while the popup is open; the dismiss listener above sets it back
        // to 1.0.
        UiUtils.setWindowAlpha(this, 0.4f);
    }

    private void showBirthdayPicker() {
        // The dialog opens on 1 January 1980, because DatePickerDialog months are zero-based and 0
        // is January.
        birthdayPicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // Pads month and day to two digits; for example, year 1995, month 2 and day 7 give
                // month + 1 = 3, so the string is "1995-03-07".
                if ((month + 1) < 10) {
                    if (day < 10)
                        birthday = new StringBuffer().append(year).append("-").append("0").append(month + 1).append("-").append("0").append(day).toString();
                    else
                        birthday = new StringBuffer().append(year).append("-").append("0").append(month + 1).append("-").append(day).toString();
                } else {
                    if (day < 10)
                        birthday = new StringBuffer().append(year).append("-").append(month + 1).append("-").append("0").append(day).toString();
                    else
                        birthday = new StringBuffer().append(year).append("-").append(month + 1).append("-").append(day).toString();
                }

                mPdShowBirthday.setText(birthday);
            }
        }, 1980, 0, 1);

        birthdayPicker.show();
    }

    private void showLocationPicker() {
        // The selected code goes into location and the name goes into the label; a selection with
        // an empty code changes neither.
        cityPicker = CityPickerDialog.create(PrefectDataActivity.this);
        cityPicker.setLoadingCallback(new CityPickerDialog.LoadingCallback() {
            @Override
            public void hide() {

            }
        });
        cityPicker.setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(String name, String code) {
                if (!TextUtils.isEmpty(code)) {
                    location = code;
                    mPdShowLocation.setText(name);
                }
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // From API 23 on, camera and storage must all be granted before capture; otherwise they
        // are requested with code 201 and the capture resumes in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                ImagePicker.getInstance().takePicture(this, 1001);
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
        } else
            ImagePicker.getInstance().takePicture(this, 1001);
    }

    /**
     * 从相册中选择
     */
    private void pickFromAlbum() {
        // Same pattern as takePhoto, with storage only and request code 202, which leads to the
        // album grid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                startPage(ImageGridActivity.class);
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202);
        } else
            startPage(ImageGridActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denied permission shows a toast and stops. An empty grantResults array passes
        // the loop and reaches the switch.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                UiUtils.showToast(getString(R.string.no_permisson));
                return;
            }
        }

        // Re-runs the action that asked for the permissions: 201 starts the capture and 202 opens
        // the album grid.
        switch (requestCode) {
            case 201:
                ImagePicker.getInstance().takePicture(this, 1001);
                break;
            case 202:
                startPage(ImageGridActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, KeyboardUtils decides whether the touch fell outside the focused
        // view and should hide the keyboard. The event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage<File> em) {
        // Only messages tagged "file" are handled, on the main thread because of ThreadMode.MAIN.
        if ("file".equals(em.tag)) {
            Bitmap bitmap = JpegUtils.decodeBitmap(em.content.getPath());
            // The compressed copy, written to the output path JpegUtils derives from the source
            // file, becomes avatarFile for upload; the bitmap keeps its decoded width and height.
            avatarFile = new File(JpegUtils.compressBitmapPath(bitmap, bitmap.getWidth(), bitmap.getHeight(), JpegUtils.getOutputPath(PrefectDataActivity.this, new File(em.content.getPath())), 20));

            // The preview shows the uncompressed source image, not avatarFile.
            ImageLoader.getInstance().displayImage(PrefectDataActivity.this, em.content.getAbsolutePath(), mAddAvatar, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering messages to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getNickname() {
        // Leading and trailing spaces are trimmed, so an all-space input becomes "".
        return mPdInputNickname.getText().toString().trim();
    }

    @Override
    public int getGender() {
        // 0 when no gender was chosen, 1 for the first button and 2 for the second.
        return gender;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public File getAvatarFile() {
        return avatarFile;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getVerifyCode() {
        return verifyCode;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with the same animation as the title's left button and returns
        // false instead of passing the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void showNoNetwork() {
        // Only shows a toast; the form state stays as it is, so the user can submit again.
        UiUtils.showToast(getString(R.string.not_network));
    }
}
