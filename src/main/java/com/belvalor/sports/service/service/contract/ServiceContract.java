package com.belvalor.sports.service.service.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.service.model.ServiceModel;

/**
 * Contract for a single service screen covering loading, empty, error message and submit-success
 * states, plus status and service type getters read by the presenter.
 */
public interface ServiceContract {
    interface ServiceView extends BaseView {

        void bindViews();

        void showMessage(String message);

        void hideLoading();

        void showEmpty();

        void onSubmitSuccess();

        int getStatus();

        int getServiceType();

        void showService(ServiceModel mModel);
    }

    abstract class ServicePresenter extends BasePresenter<ServiceView> {
        public ServicePresenter(ServiceView view) {
            super(view);
        }

        public abstract void initListeners();

        public abstract void showNoNetwork();

        public abstract void showLoading();
    }
}
