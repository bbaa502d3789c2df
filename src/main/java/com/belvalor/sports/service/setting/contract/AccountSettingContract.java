package com.belvalor.sports.service.setting.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

/**
 * On this screen bindViews is the logout callback the presenter runs once logout succeeds.
 */
public interface AccountSettingContract {
    interface View2 extends BaseView {

        void bindViews();

    }

    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(View2 view) {
            super(view);
        }

        public abstract void initListeners();
    }
}
