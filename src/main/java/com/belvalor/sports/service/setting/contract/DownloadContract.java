package com.belvalor.sports.service.setting.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

import java.io.File;

/**
 * The view exposes every download field by getter; the presenter reads them, and bindViews is a
 * callback with no arguments.
 */
public interface DownloadContract {
    interface View2 extends BaseView {

        String getUrl();
        String getFileName();

        int getProgress();

        long getTotalBytes();

        double getSpeed();

        int getRetryCount();

        File getFile();

        String getMimeType();

        int getStatus();

        String getErrorMessage();

        void bindViews();

    }

    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(View2 view) {
            super(view);
        }

        public abstract void initListeners();
    }
}
