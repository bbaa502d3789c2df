/*
 * Pairs a view that shows a ListModel of certifications with a presenter that loads them, matching
 * CertificationRecordApi.getCertifications.
 */
package com.belvalor.sports.service.certification.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.certification.model.CertificationModel;
import com.belvalor.sports.service.common.model.ListModel;

public interface CertificationsContract {
    interface CertificationsView extends BaseView {
        void showCertifications(ListModel<CertificationModel> certifications);
    }

    /**
     * Subclasses hold the view via BasePresenter and call showCertifications once
     * loadCertifications gets data.
     */
    public abstract class CertificationsPresenter extends BasePresenter<CertificationsView> {
        public CertificationsPresenter(CertificationsView view) {
            super(view);
        }

        public abstract void loadCertifications();
    }
}
