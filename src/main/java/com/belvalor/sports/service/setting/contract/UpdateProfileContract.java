package com.belvalor.sports.service.setting.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

import java.io.File;

/**
 * The view exposes every profile field by getter; the presenter reads them, sends the update and
 * calls onUpdateSuccess when it is saved.
 */
public interface UpdateProfileContract {
    interface UpdateProfileView extends BaseView {

        String getCityCode();
        String getNickname();

        int getGender();

        long getBirthday();

        double getWeight();

        int getHeight();

        File getAvatarFile();

        String getCityName();

        int getAge();

        String getRemarks();

        void onUpdateSuccess();

    }

    abstract class Presenter extends BasePresenter<UpdateProfileView> {

        public Presenter(UpdateProfileView view) {
            super(view);
        }

        public abstract void updateProfile();
    }
}
