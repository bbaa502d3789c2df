/*
 * Collects a referee or coach certification form made of certificate images, a level, a city and
 * optional service remarks, and leaves submission to the presenter, which reads the values back
 * through this view's getters. certificationType, taken from the extras, selects the hint texts,
 * the level list and the title passed on after success. Images come in through one path: a grid
 * tap opens the popup, a permission check follows, then the camera or album page, and
 * onActivityResult finally calls addImage, which writes into the adapter's position-keyed map.
 * Every change to the level, city or images re-runs refreshSubmitState. A successful submit
 * replaces this page with the status page.
 */
package com.belvalor.sports.service.certification.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.app.MyApplication;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.certification.adapter.ImageSelectAdapter;
import com.belvalor.sports.service.certification.contract.ServiceRecordContract;
import com.belvalor.sports.service.certification.presenter.CertificationInfoPresenter;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.common.utils.DateUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.NoScrollGridLayoutManager;
import com.belvalor.sports.service.common.view.selector.LabelDialog;
import com.belvalor.sports.service.citypicker.widget.CityPickerDialog;
import com.belvalor.sports.service.imagepicker.activity.ImageGridActivity;
import com.belvalor.sports.service.imagepicker.model.ImageItem;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 认证信息填写页面
 */

public class CertificationActivity extends BaseActivity<ServiceRecordContract.ServiceRecordPresenter> implements ServiceRecordContract.ServiceRecordView {

    @BindView(R.id.certificate_type_hint)
    TextView certificateTypeHint; // 认证信息提示

    @BindView(R.id.certificate_images)
    RecyclerView certificateImages; // 证书图片

    @BindView(R.id.certificate_level_hint)
    TextView certificateLevelHint; // 认证级别提示

    @BindView(R.id.certificate_level_key)
    TextView certificateLevelKey; // 认证级别 key

    @BindView(R.id.certificate_level_value)
    TextView certificateLevelValue; // 认证级别 value

    @BindView(R.id.certificate_level_click)
    RelativeLayout certificateLevelClick; // 认证级别

    @BindView(R.id.certificate_city)
    TextView certificateCity; // 认证城市

    @BindView(R.id.certificate_city_click)
    RelativeLayout certificateCityClick; // 认证城市

    @BindView(R.id.certificate_remarks)
    TextView certificateRemarks; // 服务备注

    @BindView(R.id.certificate_remarks_click)
    RelativeLayout certificateRemarksClick; // 服务备注

    @BindView(R.id.certificate_submit)
    TextView certificateSubmit; // 提交认证

    private ImageSelectAdapter imageAdapter; // 证书图片Adapter

    private PopupWindow avatarPopup; // 头像选择弹框

    private CityPickerDialog cityPicker; // 城市选择器

    private LabelDialog levelDialog; // 级别选择

    /**
     * Adapter key that the next picked image is written to; a grid tap sets it before the popup
     * opens, so addImage overwrites exactly the tapped cell.
     */
    private int selectedImagePosition = 0; // 选择的图片位置

    /**
     * Any value other than 1 or 2 leaves the hints unset and makes the level row do nothing.
     */
    private int certificationType; // 1 裁判，2 教练

    /**
     * Stays 0 until a level is picked; refreshSubmitState treats only values above 0 as chosen.
     */
    private int levelId; // 级别 id

    /**
     * Stays null until the picker reports a non-empty code; getCityCode parses it to an int for
     * the presenter.
     */
    private String cityCode; // 城市代码

    private String serviceRemarks; // 服务备注

    /**
     * Timestamp returned by the remarks page, 0 when the result carried none; also sent to the
     * presenter.
     */
    private long workingTime; // 服务时间

    /**
     * Kept apart from 1001 (camera) and 1006 (album) so onActivityResult can tell the three
     * results apart.
     */
    private static final int REQUEST_CODE_REMARKS = 1101; //服务备注

    /**
     * One listener serves the toolbar, the form rows and the popup buttons, dispatching on view
     * id.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {

        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {

                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.certificate_city_click: // 选择城市
                    showCityPicker();
                    break;
                case R.id.certificate_level_click: // 选择认证级别
                    // The level list comes from application-wide lists chosen by type; other types
                    // open no dialog.
                    if (certificationType == 1) { // 裁判级别
                        showLevelDialog(MyApplication.refereeLevels);
                    } else if (certificationType == 2) { // 教练级别
                        showLevelDialog(MyApplication.coachLevels);
                    }
                    break;
                case R.id.certificate_remarks_click: // 服务备注
                    startPageForResult(ServiceRemarksActivity.class, REQUEST_CODE_REMARKS);
                    break;
                case R.id.certificate_submit: // 提交认证信息
                    // The presenter pulls the form values through the getters below rather than
                    // receiving them here.
                    presenter.submitCertification();
                    break;
                case R.id.photo_album: // 打开相册
                    // Each popup button dismisses first, which also fires the dismiss listener
                    // that restores the window alpha.
                    avatarPopup.dismiss();
                    requestAlbumPermission();
                    break;
                case R.id.take_picture: // 打开相机
                    avatarPopup.dismiss();
                    requestCameraPermission();
                    break;
                case R.id.select_avatar_cancel: // 取消选择图片
                    avatarPopup.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initPresenter() {
        presenter = new CertificationInfoPresenter(this);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getInt yields 0 when the key is absent, which matches neither type branch.
        certificationType = extras.getInt("certificationType");
    }

    @Override
    protected void initListeners() {
        setTitle(R.string.certification);
        setLeftClickListener(clickListener);

        showCertificateHints();

        // These settings go on the shared ImagePicker instance: one image per pick and no crop
        // step, so addImage only needs the first selected item.
        ImagePicker.getInstance().setMultiMode(false);   //多选
        ImagePicker.getInstance().setCrop(false);   //裁剪

        certificateCityClick.setOnClickListener(clickListener);
        certificateLevelClick.setOnClickListener(clickListener);
        certificateRemarksClick.setOnClickListener(clickListener);
        certificateSubmit.setOnClickListener(clickListener);

        imageAdapter = new ImageSelectAdapter(this);

        certificateImages.setAdapter(imageAdapter);
        certificateImages.setLayoutManager(new NoScrollGridLayoutManager(this, 3));

        // Seeds one empty entry at key 0 on a fresh adapter as the "add" cell; empty values are
        // skipped by getImagePaths and refreshSubmitState.
        imageAdapter.putImage(imageAdapter.getImages().size(), "");
        imageAdapter.setOnItemClickListener(new ImageSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedImagePosition = position;
                showAvatarPopup();
            }
        });
        presenter.loadLevelLabels();

        // Starts disabled; only refreshSubmitState turns it on once level, city and an image are
        // set.
        certificateSubmit.setEnabled(false);
    }

    /**
     * 显示认证信息标题
     */
    private void showCertificateHints() {
        if (certificationType == 2) {
            certificateLevelHint.setText(R.string.choose_coach_level_hint);
            certificateLevelKey.setText(R.string.coach_level);
            certificateTypeHint.setText(R.string.certificate_type_hint_coach);
        } else if (certificationType == 1) {
            certificateLevelHint.setText(R.string.choose_referee_level_hint);
            certificateLevelKey.setText(R.string.referee_level);
            certificateTypeHint.setText(R.string.certificate_type_hint_referee);
        }
    }

    @Override
    public int getCertificateLevel() {
        return levelId;
    }

    @Override
    public int getCertificateType() {
        return certificationType;
    }

    @Override
    public int getCityCode() {
        // Parses the stored string code, so it is only meaningful after a city has been picked.
        return Integer.parseInt(cityCode);
    }

    @Override
    public String getRemarks() {
        return serviceRemarks;
    }

    @Override
    public long getWorkingTime() {
        return workingTime;
    }

    @Override
    public List<String> getImagePaths() {
        // Copies the non-empty paths in the map's iteration order, e.g. {0:"/a.jpg", 1:""} gives
        // ["/a.jpg"].
        List<String> imageUrls = new ArrayList<>();
        for (Map.Entry<Integer, String> info : imageAdapter.getImages().entrySet()) {
            if (!TextUtils.isEmpty(info.getValue())) {
                imageUrls.add(info.getValue());
            }
        }
        return imageUrls;
    }

    @Override
    public void finishWithResult() {
        // Called by the presenter after a successful submit.
        gotoCheckStatus();
    }

    /**
     * 跳转至审核状态页面
     */
    private void gotoCheckStatus() {
        Bundle bundle = new Bundle();
        // Status 5 and a type-specific title are handed to the status page; replacing keeps this
        // form off the back stack.
        bundle.putInt("checkStatus", 5);
        if (certificationType == 1) {
            bundle.putString("checkStatusTitle", getString(R.string.certification_referee));
        } else if (certificationType == 2) {
            bundle.putString("checkStatusTitle", getString(R.string.certification_coach));
        }
        replacePageWithBundle(CheckStatusActivity.class, bundle);
    }

    /**
     * 显示裁判或教练级别选择器
     *
     * @param labelList 裁判或教练
     */
    private void showLevelDialog(List<LabelModel> labelList) {
        // A fresh dialog is built on every tap; the picked row is marked, shown, stored as levelId
        // and the submit state rechecked.
        levelDialog = LabelDialog.show(this);
        levelDialog.setLabels(labelList);
        levelDialog.setOnItemSelectListener(new LabelDialog.OnLabelSelectedListener() {
            @Override
            public void onItemSelected(int position, LabelModel label) {
                levelId = label.getKey();
                levelDialog.selectItem(position);
                certificateLevelValue.setText(label.getValue());
                levelDialog.dismiss();
                refreshSubmitState();
            }
        });
        levelDialog.show();
    }

    /**
     * 城市选择器
     */
    private void showCityPicker() {
        // A new picker is created on each tap; its loading callback does nothing.
        cityPicker = CityPickerDialog.create(this);
        cityPicker.setLoadingCallback(new CityPickerDialog.LoadingCallback() {
            @Override
            public void hide() {
            }
        });

        cityPicker.setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
            @Override
            public void onCitySelected(String cityName, String cityCode) {
                // An empty code is ignored, so the previous city and cityCode stay in place.
                if (!TextUtils.isEmpty(cityCode) ) {
                    CertificationActivity.this.cityCode = cityCode;
                    certificateCity.setText(cityName);
                    refreshSubmitState();
                }
            }
        });
    }

    private void refreshSubmitState() {
        // Remarks are not required: e.g. levelId 3, cityCode set and one image enables submit,
        // while levelId 0 disables it whatever else is filled.
        if (levelId > 0 &&
                !TextUtils.isEmpty(cityCode) &&
                getImagePaths().size() > 0) {
            certificateSubmit.setEnabled(true);
        } else {
            certificateSubmit.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the photo path comes from the picker's take-image file, not from the
        // Intent.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String path = ImagePicker.getInstance().getTakeImageFile().getAbsolutePath();
            addImage(path);
        } else if (requestCode == 1006) {
            List<ImageItem> images = (List<ImageItem>) ImagePicker.getInstance().getSelectedImages();
            if (images.size() > 0) {
                addImage(images.get(0).path);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REMARKS) { // 获取服务备注结果
            if (data != null) {
                serviceRemarks = data.getStringExtra("serviceRemarks");
                workingTime = data.getLongExtra("workingTime", 0);
                // Whole years since the working time, shown as at least 1: a start eight months
                // ago gives 0 and is displayed as 1.
                int years = DateUtils.getYearsSince(DateUtils.format(workingTime, "yyyyMMdd"), "yyyyMMdd");
                certificateRemarks.setText(getString(R.string.working_time_format, years == 0 ? 1 : years, serviceRemarks));
            }
        }
    }

    /**
     * 添加证书
     *
     * @param path 图片路径
     */
    private void addImage(String path) {

        // 最多填写3张证书信息
        if (imageAdapter.getImages().size() < 3) {
            // Trace: {0:""}, tap 0 and pick a, giving {0:a} with no blank, so 1:"" is added. Tap 1
            // and pick b, giving {0:a, 1:b, 2:""}.
            imageAdapter.putImage(selectedImagePosition, path);
            if (!imageAdapter.getImages().containsValue("")) {
                imageAdapter.putImage(imageAdapter.getImages().size(), "");
            }
        } else if (imageAdapter.getImages().size() == 3) {
            // With three entries the tapped slot is overwritten and no new blank is added, which
            // caps the grid at three certificates.
            imageAdapter.putImage(selectedImagePosition, path);
        }
        // Rechecked after every add, since the first real image can be the last missing condition.
        refreshSubmitState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any single denial shows a toast and aborts, whichever request it answers.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                UiUtils.showToast(getString(R.string.no_permisson));
                return;
            }
        }
        switch (requestCode) {
            // 201 and 202 are the codes sent by requestCameraPermission and requestAlbumPermission
            // respectively.
            case 201: // 相机
                ImagePicker.getInstance().takePicture(this, 1001);
                break;
            case 202: // 图库
                startPageForResult(ImageGridActivity.class, 1006);
                break;
            default:
                break;
        }
    }

    /**
     * 显示相机和相册选择
     */
    private void showAvatarPopup() {
        //重点处 引入头像选择布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_avatar_mode, null);
        TextView photoAlbumView = contentView.findViewById(R.id.photo_album);
        TextView takePictureView = contentView.findViewById(R.id.take_picture);
        TextView cancelView = contentView.findViewById(R.id.select_avatar_cancel);

        photoAlbumView.setOnClickListener(clickListener);
        takePictureView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);

        // Full-width popup with wrap-content height, focusable, shown at the bottom of the decor
        // view.
        avatarPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        avatarPopup.setAnimationStyle(R.style.popupwindowAnim);

        avatarPopup.setBackgroundDrawable(new BitmapDrawable());

        avatarPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        avatarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity on every dismissal, including the button-triggered ones.
                UiUtils.setWindowAlpha(CertificationActivity.this, 1f);
            }
        });

        // Dims the page to 40% while the popup is open.
        UiUtils.setWindowAlpha(this, 0.4f);
    }

    private void requestAlbumPermission() {
        // Below Android M no runtime grant is needed, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                startPageForResult(ImageGridActivity.class, 1006);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202);
            }
        } else {
            startPageForResult(ImageGridActivity.class, 1006);
        }
    }

    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The camera path also needs storage access, so all three permissions must already be
            // granted to skip the request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().takePicture(this, 1001);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
            }
        } else {
            ImagePicker.getInstance().takePicture(this, 1001);
        }
    }
}
