package com.belvalor.sports.service.setting.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

/**
 * Pairs the feedback screen with its presenter; getContent returns the trimmed input text.
 */
public interface FeedbackContract {
    interface FeedbackView extends BaseView {

        void onSubmitSuccess();

        String getContent();

    }

    /**
     * The presenter's submitFeedback is what the screen calls to submit the feedback.
     */
    abstract class Presenter extends BasePresenter<FeedbackView> {

        public Presenter(FeedbackView view) {
            super(view);
        }

        public abstract void submitFeedback();
    }
}
