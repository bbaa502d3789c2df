package com.belvalor.sports.service.service.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.service.model.SportServiceInfoModel;

/**
 * Contract for the sport service form. The view exposes current form values as getters for the
 * presenter to read, and receives the certificate's service info.
 */
public interface SportServiceContract {
    interface SportServiceView extends BaseView {

        int getCertificateType2();

        int getServiceType();

        int getPlayerType();

        String getServiceSubType();

        String getServicePrice();

        String getServiceDesc();

        int getStatus();

        void bindViews();

        void showServiceInfo(SportServiceInfoModel mServiceInfoModel);
    }

    abstract class SportServicePresenter extends BasePresenter<SportServiceView> {
        public SportServicePresenter(SportServiceView view) {
            super(view);
        }

        public abstract void initListeners();

        /**
         * Takes the service's server-side id.
         */
        public abstract void deleteSportService(int id);
    }
}
