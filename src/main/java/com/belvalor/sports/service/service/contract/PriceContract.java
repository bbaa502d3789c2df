/*
 * Pairs a view that receives a PriceMaxMin range and a list of integer sub types with a presenter
 * built around that view, which declares one parameterless load method for each.
 */
package com.belvalor.sports.service.service.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.service.model.PriceMaxMin;

import java.util.List;

public interface PriceContract {
    interface PriceView extends BaseView {


        void showPriceRange(PriceMaxMin maxMin);

        void showSubTypes(List<Integer> subTypes);
    }

    abstract class PricePresenter extends BasePresenter<PriceView> {
        public PricePresenter(PriceView view) {
            super(view);
        }

        public abstract void loadSubTypes();

        public abstract void loadPriceRange();
    }
}
