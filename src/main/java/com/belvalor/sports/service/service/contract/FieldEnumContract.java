/*
 * Pairs a view that receives a FieldEnumInfoModel through showFieldEnums with a presenter, built
 * around that view, that declares loadFieldEnums with no arguments.
 */
package com.belvalor.sports.service.service.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.service.model.FieldEnumInfoModel;

public interface FieldEnumContract {
    interface FieldEnumView extends BaseView {

        void showFieldEnums(FieldEnumInfoModel fieldEnums);
    }

    abstract class FieldEnumPresenter extends BasePresenter<FieldEnumView> {
        public FieldEnumPresenter(FieldEnumView view) {
            super(view);
        }

        public abstract void loadFieldEnums();
    }
}
