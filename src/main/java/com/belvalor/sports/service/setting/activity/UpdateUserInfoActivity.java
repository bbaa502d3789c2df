/*
 * Lets the user edit the cached profile (nickname, height, weight, gender, birthday, city, remarks
 * and avatar) and hands the changes to the presenter when Save is pressed. initListeners fills the
 * views from the UserModel in LoginCache. Text fields and gender are edited on child screens whose
 * results return through onActivityResult, while birthday and city are picked in dialogs here. A
 * new avatar is taken with the camera or from the album and arrives as a "file" EventBus message,
 * which needs the registration made in initListeners and undone in onDestroy. Every accepted edit
 * enables Save, the presenter reads the edited values through the getters, and onUpdateSuccess
 * broadcasts the change and disables Save again.
 */
package com.belvalor.sports.service.setting.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.citypicker.widget.CityPickerDialog;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.DateUtils;
import com.belvalor.sports.service.common.utils.LogUtils;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.imagepicker.activity.ImageCropActivity;
import com.belvalor.sports.service.imagepicker.activity.ImageGridActivity;
import com.belvalor.sports.service.imagepicker.activity.ImageZoomSingleActivity;
import com.belvalor.sports.service.imagepicker.model.ImageInfo;
import com.belvalor.sports.service.imagepicker.model.ImageItem;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.imagepicker.utils.JpegUtils;
import com.belvalor.sports.service.setting.contract.UpdateProfileContract;
import com.belvalor.sports.service.setting.presenter.UpdateProfilePresenter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile edit screen. Edited values live in fields that stay at 0 or null until the user changes
 * them, and the presenter reads them through the UpdateProfileContract.UpdateProfileView getters
 * below, one getter for each edited field.
 */
public class UpdateUserInfoActivity extends BaseActivity<UpdateProfileContract.Presenter> implements UpdateProfileContract.UpdateProfileView {
    /**
     * Request codes for the child edit screens, matched in onActivityResult; they must differ from
     * each other and from the 1001 camera and 1004 crop codes used below.
     */
    public static final int NICKNAME_REQUEST = 4001;
    public static final int HEIGHT_REQUEST = 4002;
    public static final int WEIGHT_REQUEST = 4003;
    public static final int GENDER_REQUEST = 4004;
    public static final int REMARKS_REQUEST = 4005;

    /**
     * Passed to ActivityCompat.requestPermissions so that onRequestPermissionsResult knows whether
     * to open the album or the camera once everything asked for is granted.
     */
    private static final int PERMISSION_REQUEST_ALBUM = 0x9C41;
    private static final int PERMISSION_REQUEST_CAMERA = 0x9C42;

    /**
     * Views bound by id in UpdateUserInfoActivity_ViewBinding; the "show" views display values and
     * the RelativeLayout rows are the click targets.
     */
    @BindView(R.id.update_user_show_avatar)
    ImageView updateUserShowAvatar;
    @BindView(R.id.update_user_avatar)
    RelativeLayout updateUserAvatar;
    @BindView(R.id.update_user_show_name)
    TextView updateUserShowName;
    @BindView(R.id.update_user_nickname)
    RelativeLayout updateUserNickname;
    @BindView(R.id.update_user_show_gender)
    TextView updateUserShowGender;
    @BindView(R.id.update_user_gender)
    RelativeLayout updateUserGender;
    @BindView(R.id.update_user_show_birthDay)
    TextView updateUserShowBirthDay;
    @BindView(R.id.update_user_birthday)
    RelativeLayout updateUserBirthday;
    @BindView(R.id.update_user_show_age)
    TextView updateUserShowAge;
    @BindView(R.id.update_user_show_height)
    TextView updateUserShowHeight;
    @BindView(R.id.update_user_height)
    RelativeLayout updateUserHeight;
    @BindView(R.id.update_user_show_weight)
    TextView updateUserShowWeight;
    @BindView(R.id.update_user_weight)
    RelativeLayout updateUserWeight;
    @BindView(R.id.update_user_show_location)
    TextView updateUserShowLocation;
    @BindView(R.id.update_user_location)
    RelativeLayout updateUserLocation;
    @BindView(R.id.update_user_show_remarks)
    TextView updateUserShowRemarks;
    @BindView(R.id.update_user_remarks)
    RelativeLayout updateUserRemarks;

    private int height;
    private double weight;
    private int age;
    private int gender;
    private String nickname;
    private String remarks;
    private String cityCode;
    private String cityName;
    /**
     * Holds the chosen date as yyyy-MM-dd text; birthdayMillis and age are derived from it when
     * the date dialog closes.
     */
    private String birthdayText;
    private long birthdayMillis;

    /**
     * Compressed avatar written in getEventMessage; stays null until a "file" message arrives.
     */
    private File avatarFile;

    private DatePickerDialog datePickerDialog;
    private CityPickerDialog cityPicker;
    /**
     * Assigned in showAvatarPopup; the take_picture, photo_album and cancel branches of the click
     * listener dismiss it, so they rely on the popup having been shown first.
     */
    private PopupWindow popupWindow;

    /**
     * Fallback source for any field not yet edited; its avatar is overwritten in getEventMessage
     * so the zoom view shows the new picture.
     */
    private UserModel userModel;

    /**
     * No extras are read; all starting data comes from LoginCache in initListeners.
     */
    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    protected void initListeners() {
        // Must happen before any avatar is picked so getEventMessage receives the cropped file;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        userModel = LoginCache.getInstance().getUserInfo();

        // The image picker is set to pick a single image and to offer the camera.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setShowCamera(true);

        setTitle(R.string.update_user_info);
        setLeftClickListener(clickListener);
        setRightText(getString(R.string.save));
        setRightTextColor(getResources().getColor(R.color.text_color_middle));
        // Save starts greyed and disabled; each edit path switches it to the main color and
        // enables it.
        setRightTextEnabled(false);
        setRightTextClickListener(clickListener);
        updateUserAvatar.setOnClickListener(clickListener);
        updateUserShowAvatar.setOnClickListener(clickListener);
        updateUserNickname.setOnClickListener(clickListener);
        updateUserHeight.setOnClickListener(clickListener);
        updateUserBirthday.setOnClickListener(clickListener);
        updateUserWeight.setOnClickListener(clickListener);
        updateUserLocation.setOnClickListener(clickListener);
        updateUserGender.setOnClickListener(clickListener);
        updateUserRemarks.setOnClickListener(clickListener);

        // Views are filled from the cached model, so unedited fields show these values until
        // changed.
        ImageLoader.getInstance().displayImage(this, userModel.getAvatar(), updateUserShowAvatar, R.mipmap.default_photo);
        updateUserShowName.setText(userModel.getNickName());
        updateUserShowBirthDay.setText(DateUtils.format(userModel.getBirthday(), "yyyy-MM-dd"));
        updateUserShowLocation.setText(userModel.getCityName());
        updateUserShowAge.setText(userModel.getAge()+"");
        // Gender 1 shows as man and any other value as woman.
        updateUserShowGender.setText(userModel.getGender() == 1 ? (R.string.man) : (R.string.woman));
        updateUserShowRemarks.setText(userModel.getRemarks());

        // A height or weight of zero counts as unset and leaves the view's text as it is.
        if (userModel.getHeight() != 0) {
            updateUserShowHeight.setText(userModel.getHeight() + "cm");
        }

        if (userModel.getWeight() != 0.0) {
            updateUserShowWeight.setText(userModel.getWeight() + "kg");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    protected void initPresenter() {
        presenter = new UpdateProfilePresenter(this);
    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            // A fresh bundle per click; each edit screen gets the edited value if there is one,
            // else the cached one, e.g. height 0 with cached height 175 sends inputText "175".
            Bundle bundle = new Bundle();

            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.right_text:
                    presenter.updateProfile();
                    break;
                case R.id.update_user_avatar:
                    showAvatarPopup();
                    break;
                case R.id.update_user_nickname:
                    bundle.putString("inputText", (nickname != null ? nickname : userModel.getNickName()));
                    bundle.putString("inputType", "setNickname");
                    startPageForResultWithBundle(SettingInputEditActivity.class, NICKNAME_REQUEST, bundle);
                    break;
                case R.id.update_user_height:
                    bundle.putString("inputText", (height != 0 ? "" + height : "" + userModel.getHeight()));
                    bundle.putString("inputType", "setHeight");
                    startPageForResultWithBundle(SettingInputEditActivity.class, HEIGHT_REQUEST, bundle);
                    break;
                case R.id.update_user_weight:
                    bundle.putString("inputText", (weight != 0.0 ? "" + weight : "" + userModel.getWeight()));
                    bundle.putString("inputType", "setWeight");
                    startPageForResultWithBundle(SettingInputEditActivity.class, WEIGHT_REQUEST, bundle);
                    break;
                case R.id.update_user_birthday:
                    showBirthdayPicker();
                    break;
                case R.id.update_user_remarks:
                    // An empty check rather than a null check, so an edited empty remark falls
                    // back to the cached text.
                    bundle.putString("inputText", (TextUtils.isEmpty(remarks) ? userModel.getRemarks() : remarks));
                    bundle.putString("inputType", "setRemarks");
                    startPageForResultWithBundle(SettingInputEditActivity.class, REMARKS_REQUEST, bundle);
                    break;
                case R.id.update_user_gender:
                    // Gender 0 means not edited and falls back to the cached gender.
                    bundle.putInt("setGender", (gender != 0 ? gender : userModel.getGender()));
                    startPageForResultWithBundle(SettingUserGenderActivity.class, GENDER_REQUEST, bundle);
                    break;
                case R.id.update_user_location:
                    showCityPicker();
                    break;
                // The three popup buttons share this listener; each branch closes the popup before
                // acting.
                case R.id.take_picture:
                    popupWindow.dismiss();
                    takePicture();
                    break;
                case R.id.photo_album:
                    popupWindow.dismiss();
                    openAlbum();
                    break;
                case R.id.select_avatar_cancel:
                    popupWindow.dismiss();
                    break;
                case R.id.update_user_show_avatar:
                    //点击头像放大或者缩小
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.bigImageUrl = userModel.getAvatar();
                    imageInfo.imageViewHeight = updateUserShowAvatar.getHeight();
                    imageInfo.imageViewWidth = updateUserShowAvatar.getWidth();
                    int location[] = new int[2];
                    updateUserShowAvatar.getLocationInWindow(location);
                    imageInfo.imageViewX = location[0];//X方向上偏移
                    imageInfo.imageViewY = location[1];
                    bundle.putSerializable("imageInfo", imageInfo);
                    Intent intent = new Intent(UpdateUserInfoActivity.this, ImageZoomSingleActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Zero animation resources suppress the default activity transition.
                    overridePendingTransition(0, 0);
                    break;
            }
        }
    };

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... param) {
        // Only the second argument is used and it must be a String.
        UiUtils.showToast((String) param[1]);
    }

    @Override
    public void onSessionExpired() {
        SessionExpiredDialog.create(this).show();
    }

    @Override
    public void onUpdateSuccess() {
        UiUtils.showToast(getString(R.string.update_succ));
        // Subscribers get an "updateUserInfo" message with null content; the edited fields keep
        // their values and Save stays disabled until the next edit.
        EventBus.getDefault().post(new EventMessage("updateUserInfo", null));

        setRightTextColor(getResources().getColor(R.color.text_color_middle));
        setRightTextEnabled(false);
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }

    /**
     * birthdayMillis and age are set together when the date dialog closes, so they always come
     * from the same text.
     */
    @Override
    public long getBirthday() {
        return birthdayMillis;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public File getAvatarFile() {
        return avatarFile;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public int getAge() {
        return age;
    }

    @Override
    public String getRemarks() {
        return remarks;
    }

    /**
     * From Android 6.0, CAMERA and READ_EXTERNAL_STORAGE must both be granted; otherwise three
     * permissions are requested and onRequestPermissionsResult resumes with takePicture. Below 6.0
     * permissions are granted at install. The photo returns to onActivityResult under code 1001.
     */
    private void takePicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
            int separate = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (checkPermission == PackageManager.PERMISSION_GRANTED && separate == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().takePicture(this, 1001);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CAMERA);
            }
        } else {
            ImagePicker.getInstance().takePicture(this, 1001);
        }
    }

    private void openAlbum() {
        // API 23 is Android 6.0, the same test as in takePicture; the album needs read and write
        // storage.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissionRead == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED) {
                startPage(ImageGridActivity.class);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_ALBUM);
            }
        } else {
            startPage(ImageGridActivity.class);
        }
    }

    private void showCityPicker() {
        // A new dialog is built on each tap, and its loading callback does nothing.
        cityPicker = CityPickerDialog.create(this);
        cityPicker.setLoadingCallback(new CityPickerDialog.LoadingCallback() {
            @Override
            public void hide() {

            }
        });

        cityPicker.setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(String city, String cityCode) {
                // A selection with an empty city code is ignored, leaving the fields and Save
                // unchanged.
                if (!TextUtils.isEmpty(cityCode)) {
                    UpdateUserInfoActivity.this.cityCode = cityCode;
                    cityName = city;
                    updateUserShowLocation.setText(city);
                    setRightTextColor(getResources().getColor(R.color.app_main_color));
                    setRightTextEnabled(true);
                }
            }
        });
    }

    private void showAvatarPopup() {//PopupWindow实现头像设置
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_avatar_mode, null);
        TextView photoAlbum = view.findViewById(R.id.photo_album);
        TextView takePicture = view.findViewById(R.id.take_picture);
        TextView cancel = view.findViewById(R.id.select_avatar_cancel);

        photoAlbum.setOnClickListener(clickListener);
        takePicture.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        // Full width, height wrapped to content, focusable, and shown at the bottom of the decor
        // view.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popupwindowAnim);
        // A non-null background lets an outside touch or Back close the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiUtils.setWindowAlpha(UpdateUserInfoActivity.this, 1F);
            }
        });

        // The window is dimmed to 0.4 alpha while the popup is open; the dismiss listener restores
        // it to 1.
        UiUtils.setWindowAlpha(this, 0.4F);
    }

    private void showBirthdayPicker() {//日期选择
        // The start date must split on "-" into three numbers, e.g. "1990-07-05" gives 1990, 7 and
        // 5, and the dialog gets month 7 - 1 = 6.
        String date[];

        if (birthdayText != null) {
            date = birthdayText.split("[-]");
        } else {
            date = updateUserShowBirthDay.getText().toString().split("[-]");
        }

        // DatePickerDialog months are zero-based, the displayed text is one-based
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // Month and day are zero-padded to two digits, e.g. year 1990, month 6, day 5
                // gives "1990-07-05", matching the yyyy-MM-dd pattern parsed below.
                if ((month + 1) < 10) {
                    if (day < 10) {
                        birthdayText = new StringBuffer().append(year).append("-").append("0").append(month + 1).append("-").append("0").append(day).toString();
                    } else {
                        birthdayText = new StringBuffer().append(year).append("-").append("0").append(month + 1).append("-").append(day).toString();
                    }
                } else if (day < 10) {
                    birthdayText = new StringBuffer().append(year).append("-").append(month + 1).append("-").append("0").append(day).toString();
                } else {
                    birthdayText = new StringBuffer().append(year).append("-").append(month + 1).append("-").append(day).toString();
                }

                updateUserShowBirthDay.setText(birthdayText);
            }
        }, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));

        datePickerDialog.show();

        // Runs on every dismissal, including after a cancel, and uses whatever birthdayText holds,
        // which may come from an earlier pick.
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!TextUtils.isEmpty(birthdayText)) {
                    // The millis value and the age are both parsed from the same yyyy-MM-dd text.
                    birthdayMillis = DateUtils.parseToMillis(birthdayText, "yyyy-MM-dd");
                    LogUtils.debug("birthday", "time =====================" + " " + birthdayMillis);//转化成毫秒数

                    age = DateUtils.getAge(birthdayText, "yyyy-MM-dd");
                    updateUserShowAge.setText(age + "");

                    setRightTextColor(getResources().getColor(R.color.app_main_color));
                    setRightTextEnabled(true);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A single denied permission shows a toast and stops, so neither the album nor the camera
        // opens.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                UiUtils.showToast(getString(R.string.no_permisson));
                return;
            }
        }

        switch (requestCode) {
            case PERMISSION_REQUEST_ALBUM:
                startPage(ImageGridActivity.class);
                break;
            case PERMISSION_REQUEST_CAMERA:
                ImagePicker.getInstance().takePicture(this, 1001);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated directly; only messages tagged
     * "file" are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage<File> message) {

        if ("file".equals(message.tag)) {
            String avatarPath = message.content.getPath();
            Bitmap sourceBitmap = JpegUtils.decodeBitmap(avatarPath);
            String fileOutPath = JpegUtils.getOutputPath(this, new File(avatarPath));
            // The source image is decoded, and a copy at its full width and height, with 20 as the
            // last argument, is written to JpegUtils' output path; that copy becomes avatarFile
            // for the presenter, while the view shows the original file.
            avatarFile = new File(JpegUtils.compressBitmapPath(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), fileOutPath, 20));

            ImageLoader.getInstance().displayImage(this, message.content.getAbsolutePath(), updateUserShowAvatar, R.mipmap.default_photo);

            setRightTextColor(getResources().getColor(R.color.app_main_color));
            setRightTextEnabled(true);

            // The cached model gets the new path so tapping the avatar zooms the new picture.
            userModel.setAvatar(message.content.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result enables Save before the switch, including request codes with no case.
        if (resultCode == RESULT_OK) {
            setRightTextColor(getResources().getColor(R.color.app_main_color));
            setRightTextEnabled(true);

            switch (requestCode) {
                case NICKNAME_REQUEST:
                    nickname = data.getStringExtra("setNickname");
                    updateUserShowName.setText(nickname);
                    break;

                case HEIGHT_REQUEST:
                    // The returned text must parse as a whole number, e.g. "170" gives 170 and
                    // shows "170cm"; weight "65.5" shows "65.5kg".
                    height = Integer.parseInt(data.getStringExtra("setHeight"));
                    updateUserShowHeight.setText(height + "cm");
                    break;

                case WEIGHT_REQUEST:
                    weight = Double.parseDouble(data.getStringExtra("setWeight"));
                    updateUserShowWeight.setText(weight + "kg");
                    break;

                case REMARKS_REQUEST:
                    remarks = data.getStringExtra("setRemarks");
                    updateUserShowRemarks.setText(remarks);
                    break;

                case GENDER_REQUEST:
                    gender = data.getIntExtra("setGender", 0);
                    // 1 shows man; 0 and every other value show woman.
                    updateUserShowGender.setText(gender == 0 ? getString(R.string.woman) : (gender == 1 ? getString(R.string.man) : getString(R.string.woman)));
                    break;

                case 1001:
                    // The camera photo is added to the gallery, made the only selected image at
                    // index 0, and sent to the crop screen with request code 1004.
                    ImagePicker.addToGallery(this, ImagePicker.getInstance().getTakeImageFile());
                    ImageItem imageItem = new ImageItem();

                    imageItem.path = ImagePicker.getInstance().getTakeImageFile().getAbsolutePath();
                    ImagePicker.getInstance().clearSelectedImages();
                    ImagePicker.getInstance().addSelectedImageItem(0, imageItem, true);
                    startPageForResult(ImageCropActivity.class, 1004);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initListeners so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through finishWithAnimation and returns false; other keys take
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
