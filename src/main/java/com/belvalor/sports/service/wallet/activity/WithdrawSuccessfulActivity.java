/*
 * Shows a confirmation of a finished withdrawal, using the account and amount that
 * WithdrawActivity.onWithdrawSuccess put in the extras. The account is masked before display. Both
 * the complete button and the back icon close the page and post a "refreshWallet" EventMessage on
 * the default EventBus, so subscribers can reload wallet data. No presenter is created.
 */
package com.belvalor.sports.service.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class WithdrawSuccessfulActivity extends BaseActivity {

    @BindView(R.id.pay_account)
    TextView payAccount;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.pay_complete)
    TextView payComplete;
    private String account;
    private Double money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_succ;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        account = extras.getString("alipayAccount");
        // Bundle.getDouble returns 0.0 when the key is absent.
        money = extras.getDouble("alipayMoney");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {
        setTitle(R.string.withdraw_succ);
        setLeftClickListener(clickListener);

        // An 11-character account is shown with its middle four characters masked
        StringBuffer account = new StringBuffer();
        // Example: "abcdefghijk" becomes "abc****hijk", keeping the first three and last four
        // characters. An empty account or one of any other length yields an empty string.
        if (!TextUtils.isEmpty(this.account) && this.account.length() == 11) {
            account.append(this.account.substring(0, 3));
            account.append("****");
            account.append(this.account.substring(this.account.length() - 4, this.account.length()));
        }
        payAccount.setText(account.toString());
        payMoney.setText(money == null ? "" : "" + money);
        payComplete.setOnClickListener(clickListener);
    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                // The two cases share one body, so both buttons behave the same way.
                case R.id.pay_complete:
                case R.id.left_icon:
                    finishWithAnimation();
                    // Posted on every close through these buttons, so the wallet refresh runs even
                    // when the user leaves by the back icon.
                    EventBus.getDefault().post(new EventMessage("refreshWallet", null));
                    break;
            }
        }
    };

}
