/*
 * Fetches the wallet detail once per loadWalletDetail call and hands the result to the view,
 * routing failures the same way the records presenter does.
 */
package com.belvalor.sports.service.wallet.presenter;

import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.wallet.api.WalletApi;
import com.belvalor.sports.service.wallet.contract.WalletDetailContract;
import com.belvalor.sports.service.wallet.model.WalletDetailModel;

import io.reactivex.disposables.Disposable;

/**
 * 钱包的详情Presenter实现逻辑
 */

public class WalletDetailPresenterImpl extends WalletDetailContract.WalletDetailPresenter {
    private WalletApi api = new WalletApi(context);

    public WalletDetailPresenterImpl(WalletDetailContract.WalletDetailView view) {
        super(view);
    }

    @Override
    public void loadWalletDetail() {
        applySchedulers(api.getWalletDetail()).subscribe(new BaseObserver<APIResult<WalletDetailModel>>(context,true) {
            @Override
            public void onStart(Disposable d) {
                // Registered with addDisposable at subscription time, before any result arrives.
                addDisposable(d);
            }

            @Override
            protected void onFailure(int code, String msg) {
                // 2011 triggers onSessionExpired instead of a toast.
                if (code == 2011){
                    getView().onSessionExpired();
                }else {
                    getView().showToast(code,msg);
                }
            }

            @Override
            public void onSuccess(APIResult<WalletDetailModel> result) {
                // showDetail receives null when the result carries no data.
                getView().showDetail(result.getData());
            }
        });
    }
}
