/*
 * Loads one level of regions and passes the result to the view: level 2 goes to showProvinces and
 * level 3 to showCities. Network availability is checked first. The request then goes through
 * applySchedulers, with its Disposable registered on start. A request failure, a non-200 code in
 * the body and missing data each end in a toast.
 */
package com.belvalor.sports.service.citypicker.presenter;

import android.content.Context;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.citypicker.contract.CityPickerContract;
import com.belvalor.sports.service.citypicker.api.CityPickerApi;
import com.belvalor.sports.service.citypicker.model.ProvinceCity;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.http.NetworkUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CityPickerPresenterImpl extends CityPickerContract.CityPickerPresenter {

    private CityPickerApi cityApi;

    /**
     * This constructor sets neither context nor cityApi; loadCities uses both, and only the
     * two-argument constructor creates cityApi.
     */
    public CityPickerPresenterImpl(CityPickerContract.CityPickerView view) {
        super(view);
    }

    public CityPickerPresenterImpl(Context context, CityPickerContract.CityPickerView view) {
        super(view);
        // Context is assigned before cityApi is built from it.
        this.context = context;
        cityApi = new CityPickerApi(context);
    }

    @Override
    public void loadCities(final int level, int parentCode) {
        // With no network, no request is made and the view shows its no-network state.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            getView().showNoNetwork();
        } else {
            applySchedulers(cityApi.fetchCities(level, parentCode))
                    .subscribe(new BaseObserver<APIResult<List<ProvinceCity>>>(context, false) {
                        @Override
                        public void onStart(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            getView().showToast(code, msg);
                        }

                        @Override
                        public void onSuccess(APIResult<List<ProvinceCity>> result) {
                            // onSuccess can receive a body whose code is not 200; that case shows
                            // the server's own code and message.
                            if (result.getCode() != 200) {
                                getView().showToast(result.getCode(), result.getMessage());
                            } else {
                                if (result.getData() == null) {
                                    getView().showToast(2, context.getString(R.string.get_data_fail));
                                } else {
                                    // Any other level receives its data but calls neither view
                                    // method; for example, level 1 shows nothing.
                                    if (level == 2) {
                                        getView().showProvinces(result.getData());
                                    } else if (level == 3) {
                                        getView().showCities(result.getData());
                                    }
                                }
                            }
                        }
                    });
        }
    }

}
