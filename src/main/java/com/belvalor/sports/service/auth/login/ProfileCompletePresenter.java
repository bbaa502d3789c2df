/*
 * Submits the profile that completes a registration. register checks the network, then checks
 * nickname, birthday, location and gender in that order and shows one toast for the first failure.
 * Only then does it call the register endpoint with the view's mobile, password and verify code,
 * the profile fields and the avatar file. A successful response stores the credentials, token and
 * user the same way PasswordLoginPresenter does, then notifies the view.
 */
package com.belvalor.sports.service.auth.login;

import android.text.TextUtils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.api.RegisterApi;
import com.belvalor.sports.service.auth.api.SessionManager;
import com.belvalor.sports.service.auth.contract.PerfectDataContract.AbstractProfileCompletePresenter;
import com.belvalor.sports.service.auth.contract.PerfectDataContract.ProfileCompleteView;
import com.belvalor.sports.service.auth.model.AuthModel;
import com.belvalor.sports.service.common.utils.Md5Hasher;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;

import io.reactivex.disposables.Disposable;

/**
 * 完善资料逻辑
 */

public class ProfileCompletePresenter extends AbstractProfileCompletePresenter {

    private RegisterApi profileApi;
    /**
     * Written only in the success branch below.
     */
    private SessionManager credentials;

    public ProfileCompletePresenter(ProfileCompleteView viewRef) {
        super(viewRef);
        profileApi = new RegisterApi(context);
        credentials = new SessionManager();
    }

    @Override
    public void register() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
            return;
        }
        // Final because the request built below captures it.
        final String nickname = getView().getNickname();
        String birthday = getView().getBirthday();
        String location = getView().getLocation();
        int sex = getView().getGender();

        //昵称
        if (TextUtils.isEmpty(nickname)) {
            getView().showToast(1, context.getResources().getString(R.string.nickname_is_null));
        } else if (nickname.length() > 8 || nickname.length() < 2) {
            // Length must be 2 to 8 characters inclusive: "Al" passes, while "A" (1 character) and
            // any 9-character name land here.
            getView().showToast(2, context.getResources().getString(R.string.nickname_length_error));
        } else {
            //生日
            if (TextUtils.isEmpty(birthday)) {
                getView().showToast(3, context.getResources().getString(R.string.birthday_is_null));
            } else {
                //所在地
                if (TextUtils.isEmpty(location)) {
                    getView().showToast(4, context.getResources().getString(R.string.location_is_null));
                } else {
                    //性别
                    if (sex == 0) {
                        // A gender of 0 is treated as not chosen. Any other int is sent as its
                        // decimal string, so 1 becomes "1".
                        getView().showToast(5, context.getResources().getString(R.string.please_choose_gender));
                    } else {
                        // The password goes to register as the view returns it, while the copy
                        // saved on success below is its MD5.
                        applySchedulers(profileApi.register(getView().getMobile(),
                                getView().getPassword(), nickname,
                                String.valueOf(sex), getView().getVerifyCode(), location,
                                birthday, getView().getAvatarFile()))
                                .subscribe(new BaseObserver<APIResult<AuthModel>>(context, true) {
                                    @Override
                                    public void onStart(Disposable d) {
                                        // Registered so detachView can dispose the request along
                                        // with the screen.
                                        addDisposable(d);
                                    }

                                    @Override
                                    protected void onFailure(int code, String msg) {
                                        // Failures reported here always show tag 6 with the
                                        // message, whatever code the observer passes in.
                                        getView().showToast(6, msg);
                                    }

                                    @Override
                                    public void onSuccess(APIResult<AuthModel> result) {
                                        if (result.getCode() == 200) {
                                            if (result.getData() == null) {
                                                getView().showToast(7, context.getString(R.string.login_fail));
                                            } else {
                                                // Mobile and password are read from the view again
                                                // when the response arrives, not captured before the
                                                // request, so they reflect whatever the view holds
                                                // then.
                                                credentials.saveUserPref(getView().getMobile(), Md5Hasher.toMd5(getView().getPassword()));
                                                credentials.saveLoginToken(result.getData().getLoginToken());
                                                credentials.saveUser(result.getData().getUserInfo());
                                                // Called only after the credentials, token and user
                                                // are saved.
                                                getView().onRegisterSuccess();
                                            }
                                        } else {
                                            getView().showToast(result.getCode(), result.getMessage());
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }
}
