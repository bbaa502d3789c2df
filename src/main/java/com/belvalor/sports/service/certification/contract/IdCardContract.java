package com.belvalor.sports.service.certification.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

import java.io.File;

/**
 * 实名认证契约类
 */
public interface IdCardContract {
    /**
     * The presenter reads the photo, name and ID number from the view, then calls onSubmitted
     * after upload.
     */
    interface IdCardView extends BaseView {

        File getPhotoFile();

        String getName();

        String getIdNo();

        void onSubmitted();
    }

    /**
     * submitIdCard carries out that read-and-upload sequence.
     */
    public abstract class IdCardPresenter extends BasePresenter<IdCardView> {

        public IdCardPresenter(IdCardView view) {
            super(view);
        }

        public abstract void submitIdCard();

    }
}
