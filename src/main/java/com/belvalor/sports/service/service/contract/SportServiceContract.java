/*
 * Lets a presenter read a new service's settings from the view through getters and report success
 * with onServiceCreated. Separately, it loads a SportServiceInfoModel for one certification type,
 * to be shown with showServiceInfo.
 */
package com.belvalor.sports.service.service.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.service.model.SportServiceInfoModel;

public interface SportServiceContract {
    interface SportServiceView extends BaseView {

        int getServiceType();

        int getPlayerType();

        int getCertificateType();

        String getServiceSubType();

        String getServiceDesc();

        /**
         * The price arrives as text, while ServiceRemote.createService takes it as a double.
         */
        String getServicePrice();

        int getStatus();

        void onServiceCreated();

        void showServiceInfo(SportServiceInfoModel serviceInfo);
    }

    abstract class SportServicePresenter extends BasePresenter<SportServiceView> {
        public SportServicePresenter(SportServiceView view) {
            super(view);
        }

        public abstract void submitService();

        /**
         * Takes the certification type whose service info is shown.
         */
        public abstract void loadServiceInfo(int certificateType);
    }
}
