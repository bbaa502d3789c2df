/*
 * Pairs the profile-completion view with its presenter, which is built around that view. The view
 * exposes what the form holds (nickname, gender as an int, birthday, location, avatar file, mobile
 * number and verification code) and is told through onRegisterSuccess when registration succeeds.
 */
package com.belvalor.sports.service.auth.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

import java.io.File;

public interface PerfectDataContract {

    abstract class AbstractProfileCompletePresenter extends BasePresenter <ProfileCompleteView> {

        public AbstractProfileCompletePresenter(ProfileCompleteView profileCompleteView) {
            super(profileCompleteView);
        }

        public abstract void register();
    }


    interface ProfileCompleteView extends BaseView{
        String getPassword();

        /**
         * 注册成功方法
         */
        void onRegisterSuccess();

        String getNickname();

        int getGender();

        String getBirthday();

        String getLocation();

        File getAvatarFile();

        String getMobile();

        String getVerifyCode();

    }
}
