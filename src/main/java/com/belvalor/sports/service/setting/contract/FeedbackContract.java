package com.belvalor.sports.service.setting.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

/**
 * Pairs the feedback screen with its presenter; here bindViews returns the trimmed input text
 * rather than binding views.
 */
public interface FeedbackContract {
    interface View2 extends BaseView {

        void onSubmitSuccess();

        String bindViews();

    }

    /**
     * The presenter's initListeners is what the screen calls to submit the feedback.
     */
    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(View2 view) {
            super(view);
        }

        public abstract void initListeners();
    }
}
