/*
 * Pairs the settings screen with its presenter: the view extends BaseView and adds onLoggedOut,
 * and the abstract presenter, built around that view, must supply logout.
 */
package com.belvalor.sports.service.setting.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

/**
 * onLoggedOut is the callback the presenter runs once logout succeeds.
 */
public interface AccountSettingContract {
    interface AccountSettingView extends BaseView {

        void onLoggedOut();

    }

    abstract class Presenter extends BasePresenter<AccountSettingView> {

        public Presenter(AccountSettingView view) {
            super(view);
        }

        public abstract void logout();
    }
}
