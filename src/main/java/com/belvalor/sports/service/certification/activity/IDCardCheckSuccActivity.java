/*
 * Displays a passed identity check from the IDCardModel in the "idcardModel" extra: the first
 * picture URL, the real name, and the stored ID number with every character but its first and last
 * masked. Tapping the photo opens ImageZoomSingleActivity with the image URL plus the thumbnail's
 * size and window position, and starts it with no transition animation.
 */
package com.belvalor.sports.service.certification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.certification.model.IDCardModel;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.imagepicker.activity.ImageZoomSingleActivity;
import com.belvalor.sports.service.imagepicker.model.ImageInfo;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;

/**
 * 身份证认证通过页面
 */
public class IDCardCheckSuccActivity extends BaseActivity {

  @BindView(R.id.idcard_succ_photo)
  ImageView idcardSuccPhoto;
  @BindView(R.id.idcard_succ_name)
  TextView idcardSuccName;
  @BindView(R.id.idcard_succ_no)
  TextView idcardSuccNo;
  private IDCardModel idcardModel;

  @Override protected int getLayoutId() {
    return R.layout.activity_idcard_check_succ;
  }

  @Override protected void initPresenter() {

  }

  @Override protected void handleExtras(Bundle extras) {
    idcardModel = (IDCardModel) extras.getSerializable("idcardModel");
  }

  @Override protected void initListeners() {
    setTitle(R.string.idcard_check);
    setLeftClickListener(photoClickListener);
    idcardSuccPhoto.setOnClickListener(photoClickListener);

    if (idcardModel != null) {
      ImageLoader.getInstance().displayImage(this, idcardModel.getPicUrls().get(0), idcardSuccPhoto, 0);
    }
    // A null real name shows as an empty string.
    idcardSuccName.setText(idcardModel.getRealName() == null ? "" : idcardModel.getRealName());

    // Masking keeps one character at each end and writes one asterisk for each inner character;
    // for "123456", len is 6, the loop runs 4 times, and the text becomes "1****6".
    if (!TextUtils.isEmpty(idcardModel.getThirdId())) {
      String thirdId = idcardModel.getThirdId();
      int len = thirdId.length();
      String startStr = thirdId.substring(0, 1);
      String endStr = thirdId.substring(len - 1, len);
      StringBuffer sb = new StringBuffer();
      sb.append(startStr);
      for (int i = 0; i < len - 2; i++) {
        sb.append("*");
      }
      sb.append(endStr);
      idcardSuccNo.setText(sb.toString());
    }
  }

  /**
   * 查看大图
   */
  private ThrottledClickListener photoClickListener = new ThrottledClickListener() {
    @Override public void onSafeClick(View v) {
      switch (v.getId()) {
        case R.id.left_icon:
          finishWithAnimation();
          break;
        case R.id.idcard_succ_photo:
          // The thumbnail's size and its position in the window, read at click time, go with the
          // URL in an ImageInfo stored under the "imageInfo" key.
          Bundle bundle = new Bundle();
          ImageInfo info = new ImageInfo();
          info.bigImageUrl = idcardModel.getPicUrls().get(0);
          info.imageViewHeight = idcardSuccPhoto.getHeight();
          info.imageViewWidth = idcardSuccPhoto.getWidth();
          int[] location = new int[2];
          idcardSuccPhoto.getLocationInWindow(location);
          info.imageViewX = location[0];
          info.imageViewY = location[1];
          bundle.putSerializable("imageInfo", info);
          Intent it = new Intent(IDCardCheckSuccActivity.this, ImageZoomSingleActivity.class);
          it.putExtras(bundle);
          startActivity(it);
          // Passing 0 for both animations turns off the default transition between the two
          // activities.
          overridePendingTransition(0, 0);
          break;
        default:
          break;
      }
    }
  };
}
