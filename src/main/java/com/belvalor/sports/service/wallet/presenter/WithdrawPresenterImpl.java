/*
 * Validates a withdraw request against the view's balance and limits, submits it through WalletApi
 * when it passes, and loads the rule tips for the view. Every input is read from the view at call
 * time, so the view must hold current values when withdraw runs. Only the submission reports
 * session expiry, because tip loading ignores failures.
 */
package com.belvalor.sports.service.wallet.presenter;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.wallet.api.WalletApi;
import com.belvalor.sports.service.wallet.contract.WithdrawContract;
import com.belvalor.sports.service.wallet.model.WithdrawTipModel;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 提现页面对应的一系列逻辑实现
 */

public class WithdrawPresenterImpl extends WithdrawContract.WithdrawPresenter{

    private WalletApi api = new WalletApi(context);
    public WithdrawPresenterImpl(WithdrawContract.WithdrawView view) {
        super(view);
    }

    @Override
    public void withdraw() {
        // Checks run in order and stop at the first failure: balance, then minimum, then maximum,
        // which toast codes 1, 2 and 3. With balance 50, min 10 and max 100, an amount of 80 gives
        // code 1, 5 gives code 2, and 40 is submitted. An amount equal to the balance, the minimum
        // or the maximum passes.
        if (getView().getBalance() < getView().getAmount()) {
            getView().showToast(1,context.getString(R.string.no_enough_balance));
        }else if (getView().getAmount() < getView().getMinAmount()){
            // The int limit is widened to double for the comparison and is also the message's
            // format argument.
            getView().showToast(2,context.getString(R.string.withdraw_more_than_min,getView().getMinAmount()));
        }else if (getView().getAmount() > getView().getMaxAmount()){
            getView().showToast(3,context.getString(R.string.withdraw_not_more_than_max,getView().getMaxAmount()));
        }else {
            // getAccount supplies the account, and 1 is passed as isReward for every withdraw.
            applySchedulers(api.withdraw(getView().getChannel(),getView().getAmount(),1,getView().getAccount(),getView().getRealName())).subscribe(new BaseObserver<APIResult<Boolean>>(context,true) {
                @Override
                protected void onFailure(int code, String err) {
                    if (code == 2011){
                        getView().onSessionExpired();
                    }else {
                        getView().showToast(code,err);
                    }
                }

                @Override
                public void onSuccess(APIResult<Boolean> result) {
                    // Only a true result counts; a null or false one gives no feedback.
                    if (Boolean.TRUE.equals(result.getData())){
                        getView().onWithdrawSuccess();
                    }
                }

                @Override
                public void onStart(Disposable d) {
                    addDisposable(d);
                }
            });
        }
    }

    @Override
    public void loadTips() {
        applySchedulers(api.getWithdrawTips()).subscribe(new BaseObserver<APIResult<List<WithdrawTipModel>>>(context,false) {
            // Failures, including code 2011, are dropped here, so a failed tip load leaves the
            // view unchanged.
            @Override
            protected void onFailure(int code, String err) {

            }

            @Override
            public void onSuccess(APIResult<List<WithdrawTipModel>> result) {
                // getData goes to showTips unchecked and can be null.
                getView().showTips(result.getData());
            }

            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
