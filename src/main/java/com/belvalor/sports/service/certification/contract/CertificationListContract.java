/*
 * Pairs a view that displays a CertificationListModel with a presenter whose loadCertificationList
 * fetches one for it.
 */
package com.belvalor.sports.service.certification.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.certification.model.CertificationListModel;

public interface CertificationListContract {
    interface CertificationListView extends BaseView {

        void showCertificationList(CertificationListModel model);
    }

    /**
     * Subclasses receive the view through BasePresenter and must implement the load that feeds
     * showCertificationList.
     */
    public abstract class CertificationListPresenter extends BasePresenter<CertificationListView> {
        public CertificationListPresenter(CertificationListView view) {
            super(view);
        }

        public abstract void loadCertificationList();
    }
}
