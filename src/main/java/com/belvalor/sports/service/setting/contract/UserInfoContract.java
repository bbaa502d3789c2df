package com.belvalor.sports.service.setting.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

/**
 * The view hands the presenter the name, phone and email it should save.
 */
public interface UserInfoContract {
    interface View2 extends BaseView {

        void onSaveSuccess();

        String getName();

        String getPhone();

        String getEmail();
    }

    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(View2 view) {
            super(view);
        }

        public abstract void initListeners();
    }
}
