package com.belvalor.sports.service.service.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.service.model.ServiceModel;

/**
 * Contract for the paged service list. onRefreshComplete lets the view stop its refresh indicator
 * after a load.
 */
public interface ServiceListContract {
    interface ServiceListView extends BaseView {

        void showServiceList(ListModel<ServiceModel> mServiceListModel);

        void onRefreshComplete();
    }

    abstract class ServiceListPresenter extends BasePresenter<ServiceListView> {
        public ServiceListPresenter(ServiceListView view) {
            super(view);
        }

        /**
         * Paging is chosen by the caller. Nothing here defines page as zero- or one-based.
         */
        public abstract void loadServiceList(int page, int offset);
    }
}
