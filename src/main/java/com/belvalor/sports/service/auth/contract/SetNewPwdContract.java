/*
 * Pairs the password-reset view with its presenter, which is built around that view. The view
 * exposes the mobile number, the verification code and the new password entered twice, and hears
 * of success through onResetSuccess.
 */
package com.belvalor.sports.service.auth.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

public interface SetNewPwdContract {
    abstract class AbstractResetPasswordPresenter extends BasePresenter<ResetPasswordView>{

        public abstract void resetPassword();

        public AbstractResetPasswordPresenter(ResetPasswordView resetPasswordView) {
            super(resetPasswordView);
        }
    }

    interface ResetPasswordView extends BaseView{
        String getMobile();

        String getVerifyCode();

        String getNewPassword();

        String getNewPasswordAgain();

        void onResetSuccess();
    }
}
