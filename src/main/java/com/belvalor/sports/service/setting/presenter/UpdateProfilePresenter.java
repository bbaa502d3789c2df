/*
 * Sends the profile fields the view holds through UpdateProfileRequest and, on success, merges
 * them into the cached login user, saves that user through SessionManager and refreshes the RongIm
 * user entry. A zero number or an empty string means "leave unchanged" on both sides: the request
 * omits such fields and the merge keeps the cached value. Failures follow the shared pattern, with
 * code 2011 calling onSessionExpired and other codes showing a toast.
 */
package com.belvalor.sports.service.setting.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.belvalor.sports.service.auth.api.SessionManager;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;
import com.belvalor.sports.service.setting.contract.UpdateProfileContract;
import com.belvalor.sports.service.setting.request.UpdateProfileRequest;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UpdateProfilePresenter extends UpdateProfileContract.Presenter {
    private UpdateProfileRequest updateProfileRequest;
    private SessionManager userStore = new SessionManager();

    public UpdateProfilePresenter(UpdateProfileContract.UpdateProfileView view) {
        super(view);
        updateProfileRequest = new UpdateProfileRequest(context);
    }

    @Override
    public void updateProfile() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
        } else {
            // The view getters are read here for the request and read again in onSuccess, so the
            // view's values should stay the same while the request is in flight.
            applySchedulers(updateProfileRequest.updateProfile(
                    getView().getCityCode(),
                    getView().getBirthday(),
                    getView().getNickname(),
                    getView().getGender(),
                    getView().getWeight(),
                    getView().getHeight(),
                    getView().getRemarks(),
                    getView().getAvatarFile()))
                    .subscribe(new BaseObserver<APIResult>(context, true) {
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
                        public void onSuccess(APIResult result) {
                            UserModel userInfo = LoginCache.getInstance().getUserInfo();
                            //更新后台数据成功，把用户缓存到本地，
                            if (result.getData() != null) {
                                // When reply data is present, it is read as a Map, and a non-empty
                                // userNewAvatar entry replaces both avatar and savatar; a missing
                                // or empty entry keeps the cached images.
                                String newAvatar = (String) ((Map) result.getData()).get("userNewAvatar");
                                userInfo.setAvatar(TextUtils.isEmpty(newAvatar) ? userInfo.getAvatar() : newAvatar);
                                userInfo.setSavatar(TextUtils.isEmpty(newAvatar) ? userInfo.getSavatar() : newAvatar);
                            }
                            // City name and age are never sent in the request, yet they are merged
                            // from the view here along with the fields that were sent.
                            userInfo.setCityCode(!TextUtils.isEmpty(getView().getCityCode()) ? getView().getCityCode() : userInfo.getCityCode());
                            userInfo.setCityName(!TextUtils.isEmpty(getView().getCityName()) ? getView().getCityName() : userInfo.getCityName());

                            // Gender, birthday, age, height and weight use 0 as "not set"; for
                            // example, a view height of 0 keeps the cached height, while 175
                            // replaces it.
                            userInfo.setGender(getView().getGender() != 0 ? getView().getGender() : userInfo.getGender());

                            userInfo.setBirthday(getView().getBirthday() != 0 ? getView().getBirthday() : userInfo.getBirthday());
                            userInfo.setAge(getView().getAge() != 0 ? getView().getAge() : userInfo.getAge());


                            userInfo.setHeight(getView().getHeight() != 0 ? getView().getHeight() : userInfo.getHeight());
                            userInfo.setWeight(getView().getWeight() != 0 ? getView().getWeight() : userInfo.getWeight());
                            userInfo.setNickName(!TextUtils.isEmpty(getView().getNickname()) ? getView().getNickname() : userInfo.getNickName());
                            userInfo.setRemarks(!TextUtils.isEmpty(getView().getRemarks()) ? getView().getRemarks() : userInfo.getRemarks());

                            userStore.saveUser(userInfo);
                            /**
                             * 更新融云用户信息
                             */
                            Uri imguri = Uri.parse(userInfo.getAvatar() == null ? "" : userInfo.getAvatar()).buildUpon().appendQueryParameter("gender", "" + userInfo.getGender()).build();
                            // The avatar URI carries gender as a query parameter, so avatar a.jpg
                            // with gender 1 becomes a.jpg?gender=1, and a null avatar becomes
                            // ?gender=1.
                            RongImManager.requireInstance().refreshUserInfo("" + userInfo.getId(), userInfo.getNickName(), imguri);
                            // The view hears of success only after the cache has been merged, the
                            // user saved and the chat entry refreshed.
                            getView().onUpdateSuccess();
                        }
                    });
        }
    }

}
