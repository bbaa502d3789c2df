/*
 * Validates the password form the view holds and, once it passes, sends the change through
 * ChangePasswordRequest. Checks run in a fixed order: network, then old password, new password and
 * confirmation. The first check that fails stops the flow with a message, so at most one local
 * toast appears per call. Server failures split into session expiry for code 2011 and a toast for
 * the rest, and success ends in onSaveSuccess.
 */
package com.belvalor.sports.service.setting.presenter;

import android.text.TextUtils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.utils.Md5Hasher;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;
import com.belvalor.sports.service.setting.contract.ChangePasswordContract;
import com.belvalor.sports.service.setting.request.ChangePasswordRequest;

import io.reactivex.disposables.Disposable;

public class ChangePasswordPresenter extends ChangePasswordContract.Presenter {
    private ChangePasswordRequest changePasswordRequest;

    public ChangePasswordPresenter(ChangePasswordContract.ChangePasswordView view) {
        super(view);
        changePasswordRequest = new ChangePasswordRequest(context);
    }

    @Override
    public void changePassword() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
        } else {
            String oldPassword = getView().getOldPassword();
            String newPassword = getView().getNewPassword();
            String confirmPassword = getView().getConfirmPassword();
            // Local toasts use codes 1, 2 and 3 for the three form errors; for example, old "a",
            // new "b" and confirm "c" pass the first two checks and show code 3.
            if (TextUtils.isEmpty(oldPassword)) {
                getView().showToast(1, context.getString(R.string.old_pwd_empty));
            } else if (TextUtils.isEmpty(newPassword)) {
                getView().showToast(2, context.getString(R.string.new_pwd_is_null));
            } else if (!newPassword.equals(confirmPassword)) {
                getView().showToast(3, context.getString(R.string.pwd_not_match));
            } else {
                // Both passwords pass through Md5Hasher.toMd5 before sending, while the
                // confirmation is only compared locally and never sent.
                applySchedulers(changePasswordRequest.changePassword(Md5Hasher.toMd5(oldPassword), Md5Hasher.toMd5(newPassword))).subscribe(new BaseObserver<APIResult<String>>(context, true) {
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
                        getView().onSaveSuccess();
                    }
                });
            }
        }
    }
}
