/*
 * Declares what a withdraw screen must expose and the presenter bound to it: the presenter reads
 * the amount, limits, balance, channel and account details from the view, then reports back
 * through showToast, showTips or onWithdrawSuccess.
 */
package com.belvalor.sports.service.wallet.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.wallet.model.WithdrawTipModel;

import java.util.List;

/**
 * 提现页面的MVP接口，定义提现的view和p层的接口
 */

public interface WithdrawContract {
    /**
     * Amount and balance are boxed Double, so a null from either makes the presenter's comparisons
     * throw on unboxing; the minimum and maximum are whole numbers.
     */
    interface WithdrawView extends BaseView{

        //提现的账号
        String getAccount();

        //提现的钱数
        Double getAmount();

        //角色的真实姓名
        String getRealName();

        //账号的钱数
        Double getBalance();

        //提现最小的钱数
        int getMinAmount();

        //提现最大的钱数
        int getMaxAmount();

        //提现的渠道
        int getChannel();

        //展示提现的提示规则
        void showTips(List<WithdrawTipModel> tips);

        //提现成功
        void onWithdrawSuccess();
    }

    abstract class WithdrawPresenter extends BasePresenter<WithdrawView>{


        public WithdrawPresenter(WithdrawView view) {
            super(view);
        }

        //校验金额并提交提现
        public abstract void withdraw();

        //获取提现的规则提示
        public abstract void loadTips();
    }
}
