/*
 * Shows the outcome of a submitted identity or qualification check and decides where the confirm
 * button leads. The caller passes a status code, a title and a certification type as extras;
 * handleExtras stores them, and initListeners then uses them to set the title, icon and message.
 * On confirm, codes 4 and 6 replace this page with the matching form, while every other code posts
 * a refresh event and closes the page.
 */
package com.belvalor.sports.service.certification.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份证、证件资质认证审核状态页面
 */
public class CheckStatusActivity extends BaseActivity {

  @BindView(R.id.check_status_icon)
  ImageView checkStatusIcon;
  @BindView(R.id.check_status_text)
  TextView checkStatusText;
  @BindView(R.id.check_status_ok)
  TextView checkStatusOk;

  /**
   * Read from the "checkStatus" extra; IDCardCheckActivity passes 3 here after a submission.
   */
  private int statusCode;
  private String statusTitle;
  /**
   * Zero when the extra is absent, since Bundle.getInt defaults to 0.
   */
  private int certificationType;

  @Override protected int getLayoutId() {
    return R.layout.activity_check_status;
  }

  @Override protected void initPresenter() {

  }

  @Override protected void handleExtras(Bundle extras) {
    statusCode = extras.getInt("checkStatus");
    statusTitle = extras.getString("checkStatusTitle");
    certificationType = extras.getInt("certificationType");
  }

  @Override protected void initListeners() {
    setTitleText(statusTitle);
    setLeftClickListener(clickListener);
    checkStatusOk.setOnClickListener(clickListener);

    // An unrecognised code leaves the icon and text as the layout defines them.
    switch (statusCode) {
      case 3:
        checkStatusIcon.setImageResource(R.mipmap.under_review);
        checkStatusText.setText(R.string.id_card_under_review);
        break;
      case 4:
        checkStatusIcon.setImageResource(R.mipmap.idcard_check_fail);
        checkStatusText.setText(R.string.idcard_check_fail);
        break;
      case 5:
        checkStatusIcon.setImageResource(R.mipmap.certificate_under_review);
        checkStatusText.setText(R.string.certification_under_review);
        break;
      case 6:
        checkStatusIcon.setImageResource(R.mipmap.certificate_check_fail);
        checkStatusText.setText(R.string.certification_check_fail);
        break;
      default:
        break;
    }
  }

  /**
   * Shared by the title bar's back icon and the confirm button, which are told apart by view id.
   */
  private ThrottledClickListener clickListener = new ThrottledClickListener() {
    @Override public void onSafeClick(View v) {
      switch (v.getId()) {
        case R.id.left_icon:
          finishWithAnimation();
          break;
        case R.id.check_status_ok:
          navigateByStatus();
          break;
        default:
          break;
      }
    }
  };

  /**
   * 根据审核状态判断跳转页面
   * checkStatusCode=4，实名认证失败，跳实名；
   * checkStatusCode=6，资质认证失败，跳资质认证；
   * 其他状态，刷新认证状态并关闭页面；
   */
  private void navigateByStatus() {
    switch (statusCode) {
      case 4:
        //跳转实名认证
        replacePage(IDCardCheckActivity.class);
        break;
      case 6:
        // With a type of 0 or below, the click does nothing and the page stays open.
        if (certificationType > 0) {
          Bundle bundle = new Bundle();
          bundle.putInt("certificationType", certificationType);
          //资质认证审核失败，跳转资质认证
          replacePageWithBundle(CertificationActivity.class, bundle);
        }
        break;
      case 3:
      case 5:
      default:
        // Codes 3 and 5 fall through to default, so they behave like any unrecognised code: the
        // EventMessage tagged refreshCertificationStatus goes to the default EventBus before the
        // page closes.
        EventBus.getDefault().post(new EventMessage("refreshCertificationStatus", null));
        this.finishWithAnimation();
        break;
    }
  }
}
