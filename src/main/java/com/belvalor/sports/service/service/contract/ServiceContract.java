package com.belvalor.sports.service.service.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.service.model.ServiceModel;

/**
 * Contract for the service detail screen: loading the service, changing its status and deleting
 * it, with the outcome of each, plus the service id and status getters read by the presenter.
 */
public interface ServiceContract {
    interface ServiceView extends BaseView {

        void onStatusChanged();

        void showMessage(String message);

        void onDeleted();

        void onStatusChangeFailed();

        void onDeleteFailed();

        int getServiceId();

        int getStatus();

        void showService(ServiceModel model);
    }

    abstract class ServicePresenter extends BasePresenter<ServiceView> {
        public ServicePresenter(ServiceView view) {
            super(view);
        }

        public abstract void loadService();

        public abstract void changeStatus();

        public abstract void deleteService();
    }
}
