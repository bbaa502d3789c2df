/*
 * Loads the field enumeration info from the remote API and gives the data of the result to the
 * view's showFieldEnums. Failures are passed to an empty handler, so the view hears nothing about
 * them.
 */
package com.belvalor.sports.service.service.presenter;

import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.service.contract.FieldEnumContract;
import com.belvalor.sports.service.service.model.FieldEnumInfoModel;
import com.belvalor.sports.service.service.remote.ServiceRemote;

import io.reactivex.disposables.Disposable;

public class FieldEnumPresenterImpl extends FieldEnumContract.FieldEnumPresenter {

    private ServiceRemote api;

    public FieldEnumPresenterImpl(FieldEnumContract.FieldEnumView view) {
        super(view);
        api = new ServiceRemote(context);
    }

    @Override
    public void loadFieldEnums() {
        applySchedulers(api.getFieldEnums()).subscribe(new BaseObserver<APIResult<FieldEnumInfoModel>>(context, true) {
            @Override
            protected void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(APIResult<FieldEnumInfoModel> data) {
                getView().showFieldEnums(data.getData());
            }

            @Override
            public void onStart(Disposable d) {
                // The subscription is registered through addDisposable when it starts, so the base
                // presenter can dispose of it later.
                addDisposable(d);
            }
        });
    }

}
