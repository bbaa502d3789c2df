/*
 * Shows the user's certifications in a vertical list loaded by the presenter, and reloads them
 * whenever an EventMessage tagged "refreshCertificationStatus" is posted on the EventBus.
 * Registration happens in initListeners and is paired with unregister in onDestroy, so events only
 * reach a live page.
 */
package com.belvalor.sports.service.certification.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.certification.adapter.CertificationAdapter;
import com.belvalor.sports.service.certification.contract.CertificationListContract;
import com.belvalor.sports.service.certification.model.CertificationListModel;
import com.belvalor.sports.service.certification.presenter.CertificationListPresenterImpl;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证信息页面
 */

public class CertificationListActivity extends BaseActivity<CertificationListContract.CertificationListPresenter> implements CertificationListContract.CertificationListView {

    @BindView(R.id.certificate_list)
    RecyclerView certificateList; // 认证列表

    /**
     * Only the toolbar back icon is handled; it closes the page.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                default:
                    break;
            }
        }
    };

    private CertificationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new CertificationListPresenterImpl(this);
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected void initListeners() {
        setTitleText(getString(R.string.certification));
        setLeftClickListener(clickListener);

        // Registered before the first load so that a refresh posted while loading is not missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        adapter = new CertificationAdapter(this);
        certificateList.setAdapter(adapter);
        certificateList.setLayoutManager(new LinearLayoutManager(this));

        // The list is filled later through showCertificationList.
        presenter.loadCertificationList();
    }

    @Override
    public void showCertificationList(CertificationListModel certificationList) {
        // Clearing first makes each reload replace the list instead of appending to it.
        adapter.clear();
        adapter.addCertifications(certificationList.getService());
    }

    /**
     * MAIN delivery runs the reload on the UI thread whatever thread posted the event; events with
     * other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventMessage message) {
        if (message.tag.equals("refreshCertificationStatus")) {
            presenter.loadCertificationList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
