/*
 * Shows an approved certification of the type given in the extras (1 referee, 2 coach). It asks
 * the presenter for all certifications and fills the fields from the entries matching that type.
 * The update button asks for confirmation and then replaces this page with CertificationActivity
 * for the same type, so the form is filled in again from scratch.
 */
package com.belvalor.sports.service.certification.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.certification.adapter.ImagePreviewAdapter;
import com.belvalor.sports.service.certification.contract.CertificationsContract;
import com.belvalor.sports.service.certification.model.CertificationModel;
import com.belvalor.sports.service.certification.presenter.CertificationsPresenterImpl;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.view.NoScrollGridLayoutManager;
import com.belvalor.sports.service.common.view.ConfirmDialog;

import java.util.List;

/**
 * 认证信息修改
 */

public class CertificationSuccActivity extends BaseActivity<CertificationsContract.CertificationsPresenter> implements CertificationsContract.CertificationsView {

    @BindView(R.id.certificate_succ_type_hint)
    TextView certificateSuccTypeHint; // 认证级别提示

    @BindView(R.id.certificate_succ_images)
    RecyclerView certificateSuccImages; // 证书图片

    @BindView(R.id.certificate_succ_level_key)
    TextView certificateSuccLevelKey; // 认证级别 key

    @BindView(R.id.certificate_succ_level_value)
    TextView certificateSuccLevelValue; // 认证级别 value

    @BindView(R.id.certificate_succ_city)
    TextView certificateSuccCity; // 认证城市

    @BindView(R.id.certificate_succ_remarks)
    TextView certificateSuccRemarks; // 服务备注

    @BindView(R.id.certificate_succ_update)
    TextView certificateSuccUpdate; // 更新认证信息

    /**
     * Is 0 when the extras lack the key; then no title or hints are set and update does not
     * navigate.
     */
    private int certificationType; // 1 裁判，2 教练

    private ImagePreviewAdapter adapter;

    private ConfirmDialog confirmDialog;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.certificate_succ_update:
                    showUpdateDialog();
                    break;
                default:
                    break;
            }
        }
    };

    private void showUpdateDialog() {
        // A new dialog with no title is built on every tap; cancel does nothing.
        confirmDialog = ConfirmDialog.create(this, null, getString(R.string.certification_update_hint), getString(R.string.confirm), getString(R.string.cancel));
        confirmDialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                // Only a known type is forwarded, since the form keys its hints and level list on
                // it.
                if (certificationType > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("certificationType", certificationType);
                    // Replacing removes this page, so going back from the form skips it.
                    replacePageWithBundle(CertificationActivity.class, bundle);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_succ;
    }

    @Override
    protected void initPresenter() {
        presenter = new CertificationsPresenterImpl(this);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        certificationType = extras.getInt("certificationType");
    }

    @Override
    protected void initListeners() {
        if (certificationType == 1) {
            setTitle(R.string.certification_referee);
            certificateSuccTypeHint.setText(R.string.certification_check_succ_hint_referee);
            certificateSuccLevelKey.setText(R.string.referee_level);
        } else if (certificationType == 2) {
            setTitle(R.string.certification_coach);
            certificateSuccTypeHint.setText(R.string.certification_check_succ_hint_coach);
            certificateSuccLevelKey.setText(R.string.coach_level);
        }
        setLeftClickListener(clickListener);

        certificateSuccUpdate.setOnClickListener(clickListener);

        adapter = new ImagePreviewAdapter(this);
        certificateSuccImages.setLayoutManager(new NoScrollGridLayoutManager(this, 3));
        certificateSuccImages.setAdapter(adapter);
        // Results arrive in showCertifications.
        presenter.loadCertifications();
    }

    @Override
    public void showCertifications(ListModel<CertificationModel> certificationModel) {
        List<CertificationModel> certificationList = certificationModel.getList();
        // Every entry with a matching type is applied in turn, so if several match, the last one's
        // values remain.
        for (CertificationModel certification : certificationList) {
            if (certificationType == certification.getCertificateType()) {
                certificateSuccLevelValue.setText(certification.getCertificateLevelName());
                certificateSuccCity.setText(certification.getCityName());
                // A begin time above 0 shows the years-plus-remarks format; otherwise the remarks
                // alone, or a fixed placeholder string when they are empty.
                if (certification.getCertificateBeginTime() > 0) {
                    certificateSuccRemarks.setText(getString(R.string.working_time_format,
                            certification.getCertificateYear(), certification.getRemarks()));
                } else {
                    certificateSuccRemarks.setText(TextUtils.isEmpty(certification.getRemarks()) ? getString(R.string.pitera) : certification.getRemarks());
                }
                // Images are replaced only when the entry has at least one URL; otherwise the grid
                // keeps what it showed before.
                if (certification.getPicUrl() != null &&
                        certification.getPicUrl().size() > 0) {
                    adapter.clear();
                    adapter.addPaths(certification.getPicUrl());
                }
            }
        }
    }
}
