/*
 * Signs a user in with mobile number and password. login checks the network, then checks the
 * fields in order and stops at the first problem with a toast. Only then does it send the mobile
 * and the MD5 of the password through the shared schedulers. A successful response with data
 * writes credentials, token and user to SessionManager before the view hears of success.
 */
package com.belvalor.sports.service.auth.login;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.api.LoginApi;
import com.belvalor.sports.service.auth.api.SessionManager;
import com.belvalor.sports.service.auth.contract.LoginContract.AbstractLoginPresenter;
import com.belvalor.sports.service.auth.contract.LoginContract.LoginView;
import com.belvalor.sports.service.auth.model.AuthModel;
import com.belvalor.sports.service.common.utils.Md5Hasher;
import com.belvalor.sports.service.common.utils.Validator;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;

import io.reactivex.disposables.Disposable;

/**
 * 密码登录逻辑
 */

public class PasswordLoginPresenter extends AbstractLoginPresenter {
    private LoginApi loginApi;
    /**
     * Receives the mobile with its password hash, the token and the user, only after a successful
     * response.
     */
    private SessionManager credentials;

    public PasswordLoginPresenter(LoginView viewRef) {
        super(viewRef);
        loginApi = new LoginApi(context);
        credentials = new SessionManager();
    }

    @Override
    public void login() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
            return;
        }
        // Read once and kept final so the observer below saves exactly the values that were sent,
        // even if the fields change while the request is pending.
        final String mobile = getView().getMobile();
        final String password = getView().getPassword();
        //如果手机号为空,给一个提示
        if (Validator.isEmpty(mobile)) {
            // The first number only tags the message: the BaseActivity and BaseFragment showToast
            // implementations display just the second value.
            getView().showToast(1, context.getResources().getString(R.string.please_input_mobile));
        } else if (Validator.isEmpty(password)) {
            getView().showToast(2, context.getResources().getString(R.string.please_input_pwd));
        } else if (!Validator.isPasswordValid(password)) {
            getView().showToast(3, context.getResources().getString(R.string.pwd_format_err));
        } else {
            //登录接口
            applySchedulers(loginApi.login(mobile, Md5Hasher.toMd5(password)))
                    .subscribe(new BaseObserver<APIResult<AuthModel>>(context, true) {
                        @Override
                        public void onStart(Disposable d) {
                            // Registering the subscription lets detachView dispose it when the
                            // screen is destroyed.
                            addDisposable(d);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            getView().showToast(code, msg);
                        }

                        @Override
                        public void onSuccess(APIResult<AuthModel> result) {
                            // Only 200 counts as success. Any other code shows the server's
                            // message. A 200 without data shows the generic failure text with tag
                            // 5.
                            if (result.getCode() == 200) {
                                if (result.getData() == null) {
                                    getView().showToast(5, context.getString(R.string.login_fail));
                                } else {
                                    //登录成功后对账号密码值进行保存
                                    credentials.saveUserPref(mobile, Md5Hasher.toMd5(password));
                                    // Token and user come from the same AuthModel checked non-null
                                    // above, and the view is told of success only after all three
                                    // writes.
                                    credentials.saveLoginToken(result.getData().getLoginToken());
                                    credentials.saveUser(result.getData().getUserInfo());
                                    getView().onLoginSuccess();
                                }
                            } else {
                                getView().showToast(result.getCode(), result.getMessage());
                            }
                        }
                    });
        }
    }
}
