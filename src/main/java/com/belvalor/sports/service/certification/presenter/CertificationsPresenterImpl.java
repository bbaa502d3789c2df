/*
 * Loads the granted certificates for its view. loadCertifications() runs the API observable
 * through applySchedulers and subscribes a BaseObserver whose callbacks report back to the view.
 * The view receives a ListModel wrapper, not a bare list, so it also gets totalCount and
 * thisCount. The subscription handle goes to addDisposable in onStart. Failures split between
 * onSessionExpired and showToast, and the payload is forwarded as is.
 */
package com.belvalor.sports.service.certification.presenter;

import com.belvalor.sports.service.certification.contract.CertificationsContract;
import com.belvalor.sports.service.certification.api.CertificationRecordApi;
import com.belvalor.sports.service.certification.model.CertificationModel;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 认证列表
 *
 */

public class CertificationsPresenterImpl extends CertificationsContract.CertificationsPresenter {

    /**
     * Initialized after the superclass constructor has run, so it uses the context that
     * constructor set.
     */
    private CertificationRecordApi certificationApi = new CertificationRecordApi(context);
    public CertificationsPresenterImpl(CertificationsContract.CertificationsView view) {
        super(view);
    }

    @Override
    public void loadCertifications() {
        // The observer is created with true, unlike the status presenter, which passes false.
        applySchedulers(certificationApi.getCertifications())
                .subscribe(new BaseObserver<APIResult<ListModel<CertificationModel>>>(context, true) {
                            @Override
                            public void onStart(Disposable d) {
                                // Registers the handle with the base presenter as soon as the
                                // subscription starts, before onSuccess or onFailure can fire.
                                addDisposable(d);
                            }

                            @Override
                            protected void onFailure(int code, String msg) {
                                // Code 2011 is routed to onSessionExpired rather than a toast, matching
                                // the other certification presenters.
                                if (code == 2011) {
                                    getView().onSessionExpired();
                                } else {
                                    getView().showToast(code, msg);
                                }
                            }

                            @Override
                            public void onSuccess(APIResult<ListModel<CertificationModel>> result) {
                                // The whole page wrapper is handed over; a null data field or a
                                // null inner list reaches the view unchanged.
                                getView().showCertifications(result.getData());
                            }
                        });
    }
}
