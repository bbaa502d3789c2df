/*
 * Loads one page of wallet records. It requests 10 items from the given offset through WalletApi,
 * runs the Observable through applySchedulers, and turns the result into one view call:
 * showRecords, showNoRecords, onSessionExpired or showToast.
 */
package com.belvalor.sports.service.wallet.presenter;

import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.wallet.api.WalletApi;
import com.belvalor.sports.service.wallet.contract.RecordContract;
import com.belvalor.sports.service.wallet.model.RecordModel;

import io.reactivex.disposables.Disposable;

/**
 * 收支记录界面的presenter
 */

public class RecordPresenterImpl extends RecordContract.RecordPresenter {


    /**
     * Field initializers run after super(view) returns, so this uses whatever context the base
     * constructor left.
     */
    private WalletApi api = new WalletApi(context);

    public RecordPresenterImpl(RecordContract.RecordView view) {
        super(view);
    }

    @Override
    public void loadPage(int offset) {
        applySchedulers(api.getRecords(offset, 10)).subscribe(new BaseObserver<APIResult<ListModel<RecordModel>>>(context,false) {
            @Override
            protected void onFailure(int code, String err) {
                // Code 2011 goes to onSessionExpired; every other failure is shown as a toast with
                // its code and message.
                if (code == 2011){
                    getView().onSessionExpired();
                }else {
                    getView().showToast(code,err);
                }
            }

            @Override
            public void onSuccess(APIResult<ListModel<RecordModel>> result) {
                // Null data, a null list and an empty list all count as no records, so any page
                // that comes back empty, including a later one, calls showNoRecords.
                if (result.getData() != null &&  result.getData().getList() != null && result.getData().getList().size() > 0) {
                    getView().showRecords(result.getData());
                }else {
                    getView().showNoRecords();
                }
            }

            @Override
            public void onStart(Disposable d) {
                // The subscription is passed to addDisposable as soon as it starts.
                addDisposable(d);
            }
        });
    }
}
