/*
 * Declares the records screen's view callbacks and an abstract presenter typed to that view; a
 * page load ends in either showRecords or showNoRecords.
 */
package com.belvalor.sports.service.wallet.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.wallet.model.RecordModel;

/**
 * 收支记录页面的MVP接口
 */

public interface RecordContract {
    interface RecordView extends BaseView{

        //没有收支记录时调用
        void showNoRecords();

        void showRecords(ListModel<RecordModel> recordModels);
    }

    abstract class RecordPresenter extends BasePresenter<RecordView>{

        public RecordPresenter(RecordView view) {
            super(view);
        }

        /**
         * offset goes to the request unchanged; the implementation, not the caller, picks the page
         * size.
         */
        public abstract void loadPage(int offset);
    }
}
