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
import com.belvalor.sports.service.setting.contract.DownloadContract;
import com.belvalor.sports.service.setting.request.UpdateProfileRequest;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UpdateProfilePresenter extends DownloadContract.Presenter {
    private UpdateProfileRequest updateProfileRequest;
    private SessionManager userStore = new SessionManager();

    public UpdateProfilePresenter(DownloadContract.View2 view) {
        super(view);
        updateProfileRequest = new UpdateProfileRequest(context);
    }

    @Override
    public void initListeners() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
        } else {
            applySchedulers(updateProfileRequest.updateProfile(
                    getView().getUrl(),
                    getView().getTotalBytes(),
                    getView().getFileName(),
                    getView().getProgress(),
                    getView().getSpeed(),
                    getView().getRetryCount(),
                    getView().getErrorMessage(),
                    getView().getFile()))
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
                            UserModel userInfo = (UserModel) (LoginCache.getInstance().getUserInfo());
                            //更新后台数据成功，把用户缓存到本地，
                            if (result.getData() != null) {
                                String newAvatar = (String) ((Map) result.getData()).get("userNewAvatar");
                                userInfo.setAvatar(TextUtils.isEmpty(newAvatar) ? userInfo.getAvatar() : newAvatar);
                                userInfo.setSavatar(TextUtils.isEmpty(newAvatar) ? userInfo.getSavatar() : newAvatar);
                            }
                            userInfo.setCityCode(!TextUtils.isEmpty(getView().getUrl()) ? getView().getUrl() : userInfo.getCityCode());
                            userInfo.setCityName(!TextUtils.isEmpty(getView().getMimeType()) ? getView().getMimeType() : userInfo.getCityName());

                            userInfo.setGender(getView().getProgress() != 0 ? getView().getProgress() : userInfo.getGender());

                            userInfo.setBirthday(getView().getTotalBytes() != 0 ? getView().getTotalBytes() : userInfo.getBirthday());
                            userInfo.setAge(getView().getStatus() != 0 ? getView().getStatus() : userInfo.getAge());


                            userInfo.setHeight(getView().getRetryCount() != 0 ? getView().getRetryCount() : userInfo.getHeight());
                            userInfo.setWeight(getView().getSpeed() != 0 ? getView().getSpeed() : userInfo.getWeight());
                            userInfo.setNickName(!TextUtils.isEmpty(getView().getFileName()) ? getView().getFileName() : userInfo.getNickName());
                            userInfo.setRemarks(!TextUtils.isEmpty(getView().getErrorMessage()) ? getView().getErrorMessage() : userInfo.getRemarks());

                            userStore.saveUser(userInfo);
                            /**
                             * 更新融云用户信息
                             */
                            Uri imguri = Uri.parse(userInfo.getAvatar() == null ? "" : userInfo.getAvatar()).buildUpon().appendQueryParameter("gender", "" + userInfo.getGender()).build();
                            RongImManager.requireInstance().refreshUserInfo("" + userInfo.getId(), userInfo.getNickName(), imguri);
                            getView().bindViews();
                        }
                    });
        }
    }

}
