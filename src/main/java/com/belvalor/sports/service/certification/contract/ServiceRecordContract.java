/*
 * The view supplies every input that CertificationRecordApi.submitCertification takes, and the
 * presenter submits them or loads level labels for the view.
 */
package com.belvalor.sports.service.certification.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

import java.util.List;

public interface ServiceRecordContract {

    /**
     * Each getter maps to one argument of the submission; finishWithResult is the view's callback
     * after a successful submit.
     */
    interface ServiceRecordView extends BaseView {
        int getCertificateLevel();

        int getCertificateType();

        int getCityCode();

        String getRemarks();

        long getWorkingTime();

        List<String> getImagePaths();

        void finishWithResult();
    }

    /**
     * Subclasses implement submitting the record and loading the labels for certificate levels.
     */
    public abstract class ServiceRecordPresenter extends BasePresenter<ServiceRecordView> {
        public ServiceRecordPresenter(ServiceRecordView view) {
            super(view);
        }

        public abstract void submitCertification();

        public abstract void loadLevelLabels();
    }
}
