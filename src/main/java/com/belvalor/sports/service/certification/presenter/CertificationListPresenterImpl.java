/*
 * Loads the certification list for its view. loadCertificationList() passes the API observable
 * through applySchedulers from the base presenter and subscribes a BaseObserver whose callbacks
 * report back to the view. The subscription handle goes to addDisposable in onStart. Failures go
 * either to onSessionExpired or to showToast, and success hands the unwrapped data to
 * showCertificationList.
 */
package com.belvalor.sports.service.certification.presenter;

import com.belvalor.sports.service.certification.contract.CertificationListContract;
import com.belvalor.sports.service.certification.api.CertificationListApi;
import com.belvalor.sports.service.certification.model.CertificationListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;

import io.reactivex.disposables.Disposable;

public class CertificationListPresenterImpl extends CertificationListContract.CertificationListPresenter {

    /**
     * Field initializers run after super(view) returns, so this sees the context field exactly as
     * the superclass constructor left it.
     */
    private CertificationListApi certificationApi = new CertificationListApi(context);
    public CertificationListPresenterImpl(CertificationListContract.CertificationListView view) {
        super(view);
    }

    @Override
    public void loadCertificationList() {
        // The observer is created with false, unlike the list presenter, which passes true.
        applySchedulers(certificationApi.getCertificationList())
                .subscribe(new BaseObserver<APIResult<CertificationListModel>>(context, false) {
                            @Override
                            public void onStart(Disposable d) {
                                // onStart supplies the handle before any result arrives, and
                                // addDisposable is the only place this class keeps it.
                                addDisposable(d);
                            }

                            @Override
                            protected void onFailure(int code, String msg) {
                                // Code 2011 is routed to onSessionExpired rather than a toast.
                                if (code == 2011) {
                                    // No toast is shown in this branch; the view alone decides how
                                    // to react.
                                    getView().onSessionExpired();
                                } else {
                                    getView().showToast(code, msg);
                                }
                            }

                            @Override
                            public void onSuccess(APIResult<CertificationListModel> result) {
                                // getData() is forwarded without a null check, so a response
                                // without data reaches the view as null.
                                getView().showCertificationList(result.getData());
                            }
                        });
    }
}
