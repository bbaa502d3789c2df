package com.belvalor.sports.service.setting.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

/**
 * The view hands the presenter the old password and the new one entered twice.
 */
public interface ChangePasswordContract {
    interface ChangePasswordView extends BaseView {

        void onSaveSuccess();

        String getOldPassword();

        String getNewPassword();

        String getConfirmPassword();
    }

    abstract class Presenter extends BasePresenter<ChangePasswordView> {

        public Presenter(ChangePasswordView view) {
            super(view);
        }

        public abstract void changePassword();
    }
}
