/*
 * Reads the service form from the view, checks the fields in a fixed order, and only when all pass
 * sends createService. A successful create calls onServiceCreated; a failure calls
 * onSessionExpired or shows the server message. Only one problem is reported per submit, the first
 * in order. loadServiceInfo separately fetches the details for a certificate type and hands them
 * to showServiceInfo, ignoring failures.
 */
package com.belvalor.sports.service.service.presenter;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.service.contract.SportServiceContract;
import com.belvalor.sports.service.service.model.SportServiceInfoModel;
import com.belvalor.sports.service.service.remote.ServiceRemote;

import io.reactivex.disposables.Disposable;

public class SubmitServicePresenter extends SportServiceContract.SportServicePresenter {

    private ServiceRemote api;

    public SubmitServicePresenter(SportServiceContract.SportServiceView view) {
        super(view);
        api = new ServiceRemote(context);
    }

    @Override
    public void submitService() {
        int certificateType = getView().getCertificateType();
        int serviceType = getView().getServiceType();
        int playerType = getView().getPlayerType();
        String serviceSubType = getView().getServiceSubType();
        String serviceDesc = getView().getServiceDesc();
        // parseDouble runs before any check, so price text that is not a number throws
        // NumberFormatException, and nothing is validated or sent.
        Double servicePrice = Double.parseDouble(getView().getServicePrice());
        int status = getView().getStatus();


        // Only the first failing field is reported; the number passed to showToast tells the view
        // which field it is.
        if (certificateType<=0){
            getView().showToast(1, context.getString(R.string.choose_certificate_type));
        }else if (serviceType<=0) {
            getView().showToast(2, context.getString(R.string.choose_service_content));
        }else if (playerType<=0){
            getView().showToast(2, context.getString(R.string.choose_service_content));
        }else if(!(servicePrice>0||servicePrice==-1)){
            getView().showToast(3, context.getString(R.string.choose_service_price));
        }else if (status<=0) {
            getView().showToast(4, context.getString(R.string.choose_up_down));
        }else {
            // serviceSubType and serviceDesc are sent unchecked; only the ints, the price and
            // status are validated above.
            applySchedulers(api.createService(certificateType, serviceType, playerType,serviceSubType,serviceDesc, servicePrice, status)).subscribe(new BaseObserver<APIResult>(context, true) {
                @Override
                protected void onFailure(int errorCode, String msg) {
                    // Error 2011 routes to onSessionExpired instead of showing the message; the
                    // fragment here implements onSessionExpired as finishing all activities and opening
                    // login.
                    if (errorCode==2011){
                        getView().onSessionExpired();
                    }else {
                        // The server error code uses the same first argument of showToast that the
                        // checks above use for field numbers 1 to 4.
                        getView().showToast(errorCode, msg);
                    }
                }

                @Override
                public void onSuccess(APIResult data) {
                    getView().onServiceCreated();
                }

                @Override
                public void onStart(Disposable d) {
                    addDisposable(d);
                }
            });
        }
    }

    @Override
    public void loadServiceInfo(int certificateType) {
        // certificateType is passed through as given, without the positive check that
        // submitService applies.
        applySchedulers(api.loadCertificateInfo(certificateType)).subscribe(new BaseObserver<APIResult<SportServiceInfoModel>>(context, false) {
            @Override
            protected void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(APIResult<SportServiceInfoModel> data) {
                // The payload may be null, and it is handed to the view without a check.
                getView().showServiceInfo(data.getData());
            }

            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
            }
        });
    }

}
