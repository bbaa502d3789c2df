/*
 * Pairs the verification-code view with its presenter, whose sendCode and verifyCode take an int
 * type. The view supplies the mobile number and code, hears onVerifyCodeSent, and goToPerfectData
 * moves on to profile completion.
 */
package com.belvalor.sports.service.auth.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

public interface AuthContract {

    abstract class AbstractVerifyCodePresenter extends BasePresenter<AuthView>{

        public abstract void sendCode(int type);

        public abstract void verifyCode(int type);

        public AbstractVerifyCodePresenter(AuthView authView) {
            super(authView);
        }
    }

    interface AuthView extends BaseView{
        String getPassword();

        void onVerifyCodeSent();

        String getMobile();

        void goToPerfectData();

        String getVerifyCode();
    }
}
