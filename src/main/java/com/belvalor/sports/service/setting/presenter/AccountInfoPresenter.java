/*
 * Handles the logout action of the account settings screen. When a network is available, it sends
 * the request built by AccountInfoRequest.fetchAccountInfo through the inherited applySchedulers
 * and reports the outcome to the view. A successful reply ends in onLoggedOut, failure code 2011
 * in onSessionExpired, and any other failure code in a toast with the server's message. With no
 * network, no request is made at all.
 */
package com.belvalor.sports.service.setting.presenter;

import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;
import com.belvalor.sports.service.setting.contract.AccountSettingContract;
import com.belvalor.sports.service.setting.request.AccountInfoRequest;

import io.reactivex.disposables.Disposable;

public class AccountInfoPresenter extends AccountSettingContract.Presenter {
    private AccountInfoRequest accountInfoRequest;

    public AccountInfoPresenter(AccountSettingContract.AccountSettingView view) {
        super(view);
        // The request object is built once here from the inherited context and reused by every
        // later logout call.
        accountInfoRequest = new AccountInfoRequest(context);
    }

    @Override
    public void logout() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
        } else {
            applySchedulers(accountInfoRequest.fetchAccountInfo()).subscribe(new BaseObserver<APIResult<String>>(context, true) {
                @Override
                public void onStart(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                protected void onFailure(int code, String message) {
                    if (code == 2011) {
                        getView().onSessionExpired();
                    } else {
                        getView().showToast(code, message);
                    }
                }

                @Override
                public void onSuccess(APIResult<String> result) {
                    getView().onLoggedOut();
                }
            });
        }
    }
}
