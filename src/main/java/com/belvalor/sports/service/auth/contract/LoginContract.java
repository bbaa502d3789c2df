/*
 * Pairs the login view with its presenter, which is built around that view; the view exposes the
 * entered mobile number and password and is told of success through onLoginSuccess.
 */
package com.belvalor.sports.service.auth.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

public interface LoginContract {
    // 抽象登录Presenter父类
    abstract class AbstractLoginPresenter extends BasePresenter<LoginView> {

        public abstract void login();

        public AbstractLoginPresenter(LoginView loginView) {
            super(loginView);
        }
    }

    // 登录View接口
    interface LoginView extends BaseView{
        void onLoginSuccess();

        String getPassword();

        String getMobile();
    }
}
