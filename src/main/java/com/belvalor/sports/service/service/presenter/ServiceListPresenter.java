/*
 * Loads one page of at most 10 services for a status and offset, and sends the result to the view.
 * A non-empty list goes to showServiceList, while null data, a null list or an empty list goes to
 * onRefreshComplete. Failures go to onSessionExpired or showNoNetwork. The page size of 10 matches
 * the step by which the fragment advances its offset.
 */
package com.belvalor.sports.service.service.presenter;

import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.service.contract.ServiceListContract;
import com.belvalor.sports.service.service.model.ServiceModel;
import com.belvalor.sports.service.service.remote.ServiceRemote;

import io.reactivex.disposables.Disposable;

public class ServiceListPresenter extends ServiceListContract.ServiceListPresenter {

    private ServiceRemote api;

    public ServiceListPresenter(ServiceListContract.ServiceListView view) {
        super(view);
        api = new ServiceRemote(context);
    }


    @Override
    public void loadServiceList(int status, int offset) {
        // The third argument is the page size; offset is a row index, so the fragment's offset 20
        // asks for rows 20 to 29.
        applySchedulers(api.loadServiceList(status, offset, 10)).subscribe(new BaseObserver<APIResult<ListModel<ServiceModel>>>(context, false) {
            @Override
            protected void onFailure(int errorCode, String msg) {
                // 2011 goes to onSessionExpired; every other failure is reported as no network.
                if (errorCode == 2011) {
                    getView().onSessionExpired();
                } else {
                    getView().showNoNetwork();
                }
            }

            @Override
            public void onSuccess(APIResult<ListModel<ServiceModel>> data) {
                // All three checks are needed; a missing data object or a missing list is treated
                // the same as a page with no rows.
                if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    getView().showServiceList(data.getData());
                } else {
                    getView().onRefreshComplete();
                }
            }

            @Override
            public void onStart(Disposable d) {
                // Tracked so the request can be disposed with the presenter.
                addDisposable(d);
            }
        });
    }
}
