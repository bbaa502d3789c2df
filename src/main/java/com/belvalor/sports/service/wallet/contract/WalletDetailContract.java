/*
 * Declares the wallet detail view and an abstract presenter bound to it; loadWalletDetail fetches
 * the data and answers through showDetail.
 */
package com.belvalor.sports.service.wallet.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.wallet.model.WalletDetailModel;

/**
 * 钱包详情进面的MVP接口，定义了页面和p层的接口
 */

public interface WalletDetailContract {
    interface WalletDetailView extends BaseView{

        //显示钱包信息
        void showDetail(WalletDetailModel detail);
    }

    /**
     * The view is handed to BasePresenter's constructor; implementations reach it later through
     * getView().
     */
    abstract class WalletDetailPresenter extends BasePresenter<WalletDetailView>{


        public WalletDetailPresenter(WalletDetailView view) {
            super(view);
        }

        //加载钱包详情
        public abstract void loadWalletDetail();
    }
}
