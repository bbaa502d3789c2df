/*
 * Pairs a paged service list view, which receives a ListModel of ServiceModel items and a separate
 * refresh-completed callback, with a presenter that loads by status filter and offset.
 */
package com.belvalor.sports.service.service.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.service.model.ServiceModel;

public interface ServiceListContract {
    interface ServiceListView extends BaseView {

        void showServiceList(ListModel<ServiceModel> serviceList);

        void onRefreshComplete();
    }

    abstract class ServiceListPresenter extends BasePresenter<ServiceListView> {
        public ServiceListPresenter(ServiceListView view) {
            super(view);
        }

        /**
         * status is the up/down filter and offset the index of the first service to load.
         */
        public abstract void loadServiceList(int status, int offset);
    }
}
