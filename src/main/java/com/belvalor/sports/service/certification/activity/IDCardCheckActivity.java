/*
 * Real-name form that collects a name, an ID number and one photo of the card, then hands them to
 * RealNamePresenter. The submit button is enabled only while both trimmed text fields are
 * non-empty; the photo plays no part in that check. Tapping the photo opens a bottom popup
 * offering gallery or camera, and each path checks runtime permissions first. The grant arrives in
 * onRequestPermissionsResult, which launches the chosen picker, and the chosen image arrives in
 * onActivityResult, which compresses it into photoFile. onSubmitted, the view callback for a
 * finished submission, replaces this page with CheckStatusActivity in status 3.
 */
package com.belvalor.sports.service.certification.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.certification.contract.IdCardContract;
import com.belvalor.sports.service.certification.presenter.RealNamePresenter;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;
import com.belvalor.sports.service.imagepicker.activity.ImageGridActivity;
import com.belvalor.sports.service.imagepicker.model.ImageItem;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.imagepicker.utils.JpegUtils;

import java.io.File;
import java.util.List;

/**
 * 身份证认证填写
 */
public class IDCardCheckActivity extends BaseActivity<IdCardContract.IdCardPresenter> implements IdCardContract.IdCardView {

  @BindView(R.id.idcard_photo)
  ImageView idcardPhoto;
  @BindView(R.id.idcard_name)
  ClearEditText idcardName;
  @BindView(R.id.idcard_no)
  ClearEditText idcardNo;
  @BindView(R.id.idcard_submit)
  TextView idcardSubmit;

  /**
   * Recreated on each tap of the photo; the popup's option clicks dismiss whichever instance is
   * current.
   */
  private PopupWindow popupWindow;
  /**
   * Null until a photo has been picked and compressed; after that it points at the compressed
   * copy, not at the picked file.
   */
  private File photoFile;

  @Override protected int getLayoutId() {
    return R.layout.activity_idcard_check;
  }

  @Override protected void initPresenter() {
    presenter = new RealNamePresenter(this);
  }

  @Override protected void handleExtras(Bundle extras) {

  }

  @Override protected void initListeners() {
    setTitleText(getString(R.string.idcard_check));
    // Both settings go on the ImagePicker instance that onActivityResult later reads from, so a
    // gallery pick yields one uncropped image.
    ImagePicker.getInstance().setCrop(false);
    ImagePicker.getInstance().setMultiMode(false);
    setLeftClickListener(clickListener);
    idcardPhoto.setOnClickListener(clickListener);
    idcardSubmit.setOnClickListener(clickListener);
    // Starts disabled because both fields are empty when the page opens.
    idcardSubmit.setEnabled(false);

    idcardName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Checks this field's own text together with the other field read back through its getter,
      // so typing in either field applies the same rule; for example, name "abc" with an empty
      // number keeps the button disabled.
      @Override public void afterTextChanged(Editable s) {
        if (s.length() > 0 && getIdNo().length() > 0) {
          idcardSubmit.setEnabled(true);
        } else {
          idcardSubmit.setEnabled(false);
        }
      }
    });

    idcardNo.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (s.length() > 0 && getName().length() > 0) {
          idcardSubmit.setEnabled(true);
        } else {
          idcardSubmit.setEnabled(false);
        }
      }
    });
  }

  private ThrottledClickListener clickListener = new ThrottledClickListener() {
    @Override public void onSafeClick(View v) {
      switch (v.getId()) {
        case R.id.left_icon:
          finishWithAnimation();
          break;
        case R.id.idcard_photo:
          showAvatarPopup();
          break;
        case R.id.idcard_submit:
          // Submit hands off to the presenter, which reads the inputs back through getName,
          // getIdNo and getPhotoFile.
          presenter.submitIdCard();
          break;
        // The popup's rows share this listener; the popup is dismissed before the permission
        // check, so it is gone before a dialog or picker opens.
        case R.id.photo_album:
          popupWindow.dismiss();
          requestGalleryPermission();
          break;
        case R.id.take_picture:
          popupWindow.dismiss();
          requestCameraPermission();
          break;
        case R.id.select_avatar_cancel:
          popupWindow.dismiss();
          break;
        default:
          break;
      }
    }
  };

  private void showAvatarPopup() {
    View popupView = LayoutInflater.from(this).inflate(R.layout.pop_select_avatar_mode, null);
    TextView photo = popupView.findViewById(R.id.photo_album);
    TextView takePicture = popupView.findViewById(R.id.take_picture);
    TextView cancel = popupView.findViewById(R.id.select_avatar_cancel);
    photo.setOnClickListener(clickListener);
    takePicture.setOnClickListener(clickListener);
    cancel.setOnClickListener(clickListener);
    popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setAnimationStyle(R.style.popupwindowAnim);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    // Shown full width at the bottom edge of the decor view with no offset.
    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    // The dismiss listener restores full opacity however the popup closes.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        UiUtils.setWindowAlpha(IDCardCheckActivity.this, 1.0f);
      }
    });
    // Dims the activity window to 40% opacity while the popup is visible.
    UiUtils.setWindowAlpha(this, 0.4f);
  }

  @Override public File getPhotoFile() {
    return photoFile;
  }

  @Override public String getName() {
    return idcardName.getText().toString().trim();
  }

  @Override public String getIdNo() {
    return idcardNo.getText().toString().trim();
  }

  //跳转到审核状态页面（身份证审核中）
  @Override public void onSubmitted() {
    // Uses the same keys that CheckStatusActivity.handleExtras reads; no certificationType is
    // sent, so that page reads it as 0.
    Bundle bundle = new Bundle();
    bundle.putInt("checkStatus", 3);
    bundle.putString("checkStatusTitle", getString(R.string.idcard_check));
    replacePageWithBundle(CheckStatusActivity.class, bundle);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 1001 matches the takePicture calls below and also requires RESULT_OK; the
    // captured file is read from the ImagePicker instance rather than from the Intent.
    if (resultCode == RESULT_OK && requestCode == 1001) {
      //拍照成功
      File imageFile = ImagePicker.getInstance().getTakeImageFile();
      compressAndShowPhoto(imageFile.getAbsolutePath());
    } else if (requestCode == 1006) {
      List<ImageItem> imageItems = ImagePicker.getInstance().getSelectedImages();
      if (imageItems.size() > 0) {
        ImageItem item = imageItems.get(0);
        compressAndShowPhoto(item.path);
      }
    }
  }

  private void compressAndShowPhoto(String path) {
    Bitmap rotatedBitmap = JpegUtils.decodeBitmap(path);
    // Compresses at quality 20 into a copy beside the app's files, keeping the decoded width and
    // height; the picked photo stays as it was. The new file replaces any earlier pick.
    String compressPath = JpegUtils.compressBitmapPath(rotatedBitmap, rotatedBitmap.getWidth(),
        rotatedBitmap.getHeight(), JpegUtils.getOutputPath(this, new File(path)), 20);
    photoFile = new File(compressPath);
    // Clearing the background resource removes the placeholder, so only the loaded photo shows.
    idcardPhoto.setBackgroundResource(0);
    ImageLoader.getInstance().displayImage(this, photoFile.getAbsolutePath(), idcardPhoto, 0);
  }

  /**
   * 动态申请权限回调
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                   int[] grantResults) {
    // A single denial shows a toast and returns, so neither picker opens; once every permission is
    // granted, the request code decides which action runs.
    for (int i = 0; i < grantResults.length; i++) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        UiUtils.showToast(getString(R.string.no_permisson));
        return;
      }
    }
    // 201 and 202 must match the codes passed to requestPermissions in requestCameraPermission and
    // requestGalleryPermission.
    switch (requestCode) {
      case 201:
        ImagePicker.getInstance().takePicture(this, 1001);
        break;
      case 202:
        startPageForResult(ImageGridActivity.class, 1006);
        break;
      default:
        break;
    }
  }

  /**
   * 点击编辑框以外区域，收起软键盘
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the press that starts a gesture is inspected, and the event is always passed on
    // afterwards, so the touched view still receives it.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View view = getCurrentFocus();
      if (KeyboardUtils.shouldHideKeyboard(view, ev)) {
        KeyboardUtils.hideKeyboard(view.getWindowToken(), this);
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 调用访问相册前获取权限
   */
  private void requestGalleryPermission() {
    // Runtime permission checks apply from Android 6.0 (API 23) onward; below that the permissions
    // are granted at install and the gallery opens directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
          PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        // Both storage permissions are requested together when either one is missing; the answer
        // comes back to onRequestPermissionsResult with code 202.
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
            202);
      } else {
        startPageForResult(ImageGridActivity.class, 1006);
      }
    } else {
      startPageForResult(ImageGridActivity.class, 1006);
    }
  }

  /**
   * 调用相机前获取权限
   */
  private void requestCameraPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
          PackageManager.PERMISSION_GRANTED ||
          ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
              != PackageManager.PERMISSION_GRANTED
          || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        // The camera path also needs both storage permissions, so all three are requested if any
        // one is missing; code 201 routes the grant back to takePicture.
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},
            201);
      } else {
        ImagePicker.getInstance().takePicture(this, 1001);
      }
    } else {
      ImagePicker.getInstance().takePicture(this, 1001);
    }
  }
}
