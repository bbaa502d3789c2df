/*
 * Fetches the data for a price filter view: a list of integer types from getPlayerTypes and a
 * min/max price pair from getPriceRange. Each request goes through applySchedulers and a
 * BaseObserver, and on success hands the payload straight to the matching view method. Failures
 * are ignored and the view is left unchanged.
 */
package com.belvalor.sports.service.service.presenter;

import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.service.contract.PriceContract;
import com.belvalor.sports.service.service.model.PriceMaxMin;
import com.belvalor.sports.service.service.remote.ServiceRemote;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class PriceRangePresenter extends PriceContract.PricePresenter {

    private ServiceRemote api;

    public PriceRangePresenter(PriceContract.PriceView view) {
        super(view);
        api = new ServiceRemote(context);
    }

    @Override
    public void loadSubTypes() {
        // showSubTypes receives the raw integer list from the payload, which may be null if the
        // response has no data.
        applySchedulers(api.getPlayerTypes()).subscribe(new BaseObserver<APIResult<List<Integer>>>(context, false) {
            @Override
            protected void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(APIResult<List<Integer>> data) {

               getView().showSubTypes(data.getData());
            }

            @Override
            public void onStart(Disposable d) {
                // Adding the subscription to the presenter's set lets it be disposed together with
                // the presenter.
                addDisposable(d);
            }
        });
    }

    @Override
    public void loadPriceRange() {
        applySchedulers(api.getPriceRange()).subscribe(new BaseObserver<APIResult<PriceMaxMin>>(context, false) {
            @Override
            protected void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(APIResult<PriceMaxMin> data) {
                // The PriceMaxMin payload is passed on as it is, with no range check here.
                getView().showPriceRange(data.getData());
            }

            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
            }
        });
    }

}
