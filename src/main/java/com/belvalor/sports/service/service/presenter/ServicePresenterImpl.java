/*
 * Loads, re-statuses and deletes one service for the view. Each request is wrapped by
 * applySchedulers and handled by a BaseObserver. The service id, and for a status change the
 * status, are read from the view when the call is made, not when the presenter is created. Every
 * subscription is registered through addDisposable, so the base presenter can drop it. Failure
 * codes are sorted the same way by all three methods except that only loadService treats 7031
 * specially.
 */
package com.belvalor.sports.service.service.presenter;

import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.service.contract.ServiceContract;
import com.belvalor.sports.service.service.model.ServiceModel;
import com.belvalor.sports.service.service.remote.ServiceRemote;

import io.reactivex.disposables.Disposable;

/**
 * Each method sends one request built from values read from the view at call time.
 */
public class ServicePresenterImpl extends ServiceContract.ServicePresenter {

    private ServiceRemote api;

    public ServicePresenterImpl(ServiceContract.ServiceView view) {
        super(view);
        // context comes from the base presenter, which is set up by super(view); that call must
        // run before this line.
        api = new ServiceRemote(context);
    }

    @Override
    public void loadService() {

        // getServiceId is read at this moment, so the view must already know its id when
        // loadService is called.
        applySchedulers(api.loadServiceDetail(getView().getServiceId())).subscribe(new BaseObserver<APIResult<ServiceModel>>(context, true) {
            @Override
            protected void onFailure(int errorCode, String msg) {
                // 2011 leads to onSessionExpired, 7031 shows the server message as-is, and every other
                // code goes to showToast.
                if (errorCode == 2011) {
                    getView().onSessionExpired();
                } else if (errorCode == 7031) {
                    getView().showMessage(msg);
                } else {
                    getView().showToast(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(APIResult<ServiceModel> data) {
                // The payload is passed on unchanged; the view must cope with whatever getData
                // returns.
                getView().showService(data.getData());
            }

            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void changeStatus() {
        // The status sent is the one the view reports now, so the view sets its wanted status
        // before calling.
        applySchedulers(api.updateStatus(getView().getStatus(),getView().getServiceId())).subscribe(new BaseObserver<APIResult>(context, true) {
            @Override
            protected void onFailure(int errorCode, String msg) {
                // Unlike loadService, 7031 has no branch of its own here and falls through to
                // showToast with the other codes.
                if (errorCode==2011){
                    getView().onSessionExpired();
                }else {
                    getView().showToast(errorCode, msg);
                }
                // Runs after either branch, so onStatusChangeFailed follows every failure, including 2011.
                getView().onStatusChangeFailed();
            }

            @Override
            public void onSuccess(APIResult data) {
                // Success carries no payload to the view; only the callback tells it the change
                // went through.
                getView().onStatusChanged();
            }

            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
            }
        });
    }

    @Override
    public void deleteService() {
        // Only the id is sent. On failure the view gets both an error callback and onDeleteFailed,
        // and on success it gets only onDeleted.
        applySchedulers(api.deleteService(getView().getServiceId())).subscribe(new BaseObserver<APIResult>(context, true) {
            @Override
            protected void onFailure(int errorCode, String msg) {
                if (errorCode==2011){
                    getView().onSessionExpired();
                }else {
                    getView().showToast(errorCode, msg);
                }
                // onDeleteFailed is called on every failure, after the error branch; success
                // calls onDeleted instead.
                getView().onDeleteFailed();
            }

            @Override
            public void onSuccess(APIResult data) {
                getView().onDeleted();
            }

            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
