/*
 * Sets a new password for the account identified by mobile and verify code. resetPassword checks
 * the network and then the new password: it must be non-empty, pass Validator, be at least 6
 * characters, and match the repeated entry. Only then are both entries MD5-hashed and sent.
 * Nothing is stored locally, and success only notifies the view.
 */
package com.belvalor.sports.service.auth.login;

import android.text.TextUtils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.api.ResetPwdApi;
import com.belvalor.sports.service.auth.contract.SetNewPwdContract.AbstractResetPasswordPresenter;
import com.belvalor.sports.service.auth.contract.SetNewPwdContract.ResetPasswordView;
import com.belvalor.sports.service.common.utils.Md5Hasher;
import com.belvalor.sports.service.common.utils.Validator;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;

import io.reactivex.disposables.Disposable;

/**
 * 设置新密码逻辑
 */

public class ResetPasswordPresenter extends AbstractResetPasswordPresenter {

    private ResetPwdApi resetApi;

    public ResetPasswordPresenter(ResetPasswordView viewRef) {
        super(viewRef);
        resetApi = new ResetPwdApi(context);
    }

    @Override
    public void resetPassword() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
            return;
        }
        if (TextUtils.isEmpty(getView().getNewPassword())) {
            getView().showToast(2, context.getResources().getString(R.string.new_pwd_is_null));
        } else if (!Validator.isPasswordValid(getView().getNewPassword()) || getView().getNewPassword().length() < 6) {
            // Both rules apply: a password that Validator accepts but that has only 5 characters
            // is still rejected here with tag 3.
            getView().showToast(3, context.getResources().getString(R.string.pwd_format_err));
        } else if (!getView().getNewPassword().equals(getView().getNewPasswordAgain())) {
            // Compared before hashing, so the two hashes sent below are always equal.
            getView().showToast(4, context.getResources().getString(R.string.pwd_not_match));
        } else {
            //重置密码
            applySchedulers(resetApi.resetPassword(getView().getMobile(), getView().getVerifyCode(), Md5Hasher.toMd5(getView().getNewPassword()), Md5Hasher.toMd5(getView().getNewPasswordAgain())))
                    .subscribe(new BaseObserver<APIResult>(context, true) {
                        @Override
                        public void onStart(Disposable d) {
                            // Registered so detachView can dispose the request.
                            addDisposable(d);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            getView().showToast(code, msg);
                        }

                        @Override
                        public void onSuccess(APIResult result) {
                            // Only 200 counts as success. Other codes show the server message with
                            // that code as tag.
                            if (result.getCode() == 200) {
                                //重置成功
                                getView().onResetSuccess();
                            } else {
                                getView().showToast(result.getCode(), result.getMessage());
                            }
                        }
                    });
        }
    }
}
