/*
 * Requests and checks verify codes for a flow chosen at construction by purpose. sendCode first
 * asks the server about the mobile. A doOnNext step aborts the chain by throwing ApiException when
 * the answer does not fit the purpose. Otherwise a second request asks for the code by channel,
 * and its outcome goes to the view. verifyCode submits the entered code with the same purpose and
 * moves the view on when the server returns 200.
 */
package com.belvalor.sports.service.auth.login;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.api.VerifyCodeApi;
import com.belvalor.sports.service.auth.contract.AuthContract.AbstractVerifyCodePresenter;
import com.belvalor.sports.service.auth.contract.AuthContract.AuthView;
import com.belvalor.sports.service.common.utils.Validator;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiException;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 验证码逻辑
 */

public class VerifyCodePresenter extends AbstractVerifyCodePresenter {

    /**
     * Fixed in the constructor and sent with both the code request and the check. It also decides
     * which first-step answers abort sendCode.
     */
    private int purpose;
    private VerifyCodeApi verifyApi;

    public VerifyCodePresenter(AuthView viewRef, int purpose) {
        super(viewRef);
        this.purpose = purpose;
        verifyApi = new VerifyCodeApi(context);
    }

    @Override
    public void sendCode(int channel) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
            return;
        }
        final String mobile = getView().getMobile();
        if (Validator.isEmpty(mobile)) {
            getView().showToast(1, context.getResources().getString(R.string.please_input_mobile));
        } else {
            // Only this first request goes through applySchedulers. Its timeout and 5 retries do
            // not cover the second request, and an ApiException thrown in doOnNext below is not
            // retried.
            applySchedulers(verifyApi.requestVerifyCode(mobile))
                    .doOnNext(new Consumer<APIResult>() {
                        @Override
                        public void accept(APIResult result) throws Exception {
                            //已注册，可以登录
                            if (result.getCode() == 2004) {
                                //当前为注册操作，提示该手机号已注册
                                if (purpose == 1) {
                                    // Purpose 1 with code 2004 ends the chain here with the
                                    // server's message and code, so flatMap never runs. Under any
                                    // other purpose, 2004 passes through.
                                    throw new ApiException(result.getMessage(), result.getCode());
                                }
                            }
                            //未注册，不可以登录
                            else if (result.getCode() == 200) {
                                //当前为登录操作，提示该手机号未注册
                                if (purpose == 2) {
                                    // Purpose 2 with code 200 ends the chain with the
                                    // account_not_exist text and code 2. Every other combination
                                    // continues to flatMap, for example purpose 1 with 200.
                                    throw new ApiException(context.getString(R.string.account_not_exist), 2);
                                }
                            }
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<APIResult, Observable<APIResult<String>>>() {
                        @Override
                        public Observable<APIResult<String>> apply(@NonNull APIResult o) throws Exception {
                            // Subscribed on the io scheduler chosen just above. Its result is
                            // moved back to the main thread before it reaches the observer.
                            return verifyApi.requestVerifyCodeByChannel(mobile, purpose);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<APIResult<String>>(context, true) {
                        @Override
                        public void onStart(Disposable d) {
                            // Registered so detachView disposes the whole chain, including the
                            // second request.
                            addDisposable(d);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            getView().showToast(code, msg);
                        }

                        @Override
                        public void onSuccess(APIResult<String> result) {
                            if (result.getCode() == 200) {
                                // Success is judged on the second response only; the first
                                // response only decides whether the second is sent.
                                getView().onVerifyCodeSent();
                            } else {
                                getView().showToast(result.getCode(), result.getMessage());
                            }
                        }

                    });
        }

    }

    @Override
    public void verifyCode(int channel) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
            return;
        }
        //验证验证码,是否一致
        final String mobile = getView().getMobile();
        // Final so the observer and request below capture the values that were checked.
        final String code = getView().getVerifyCode();
        if (Validator.isEmpty(mobile)) {
            getView().showToast(1, context.getResources().getString(R.string.please_input_mobile));
        } else if (Validator.isEmpty(code)) {
            getView().showToast(2, context.getResources().getString(R.string.please_input_your_verifycode));
        } else {
            //已经发送验证码,调用验证接口验证
            applySchedulers(verifyApi.checkVerifyCode(mobile, code, purpose))
                    .subscribe(new BaseObserver<APIResult>(context, true) {
                        @Override
                        public void onStart(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            getView().showToast(code, msg);
                        }

                        @Override
                        public void onSuccess(APIResult result) {
                            // Any code other than 200 keeps the user on this screen and shows the
                            // server message with that code as tag.
                            if (result.getCode() == 200) {
                                //进入完善资料界面
                                getView().goToPerfectData();
                            } else {
                                getView().showToast(result.getCode(), result.getMessage());
                            }
                        }
                    });
        }
    }

}
