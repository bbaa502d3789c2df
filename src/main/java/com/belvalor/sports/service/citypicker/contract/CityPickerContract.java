/*
 * Pairs the city picker's view and presenter. The view receives province or city lists, and the
 * presenter, bound to that view through BasePresenter, offers one call that loads a level's
 * regions under a parent code.
 */
package com.belvalor.sports.service.citypicker.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.citypicker.model.ProvinceCity;

import java.util.List;

public interface CityPickerContract {
    interface CityPickerView extends BaseView{
        void showProvinces(List<ProvinceCity> provinces);
        void showCities(List<ProvinceCity> cities);
    }

    abstract class CityPickerPresenter extends BasePresenter<CityPickerView> {

        public CityPickerPresenter(CityPickerView view) {
            super(view);
        }

        public abstract void loadCities(int level, int parentCode);
    }
}
