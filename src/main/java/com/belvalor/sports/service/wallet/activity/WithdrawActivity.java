/*
 * Collects a withdrawal request (account, real name and amount) and passes submission to a
 * WithdrawPresenterImpl, exposing the inputs and limits to it through the WithdrawView getters.
 * The wallet balance arrives as an extra in handleExtras and is displayed in initListeners.
 * initListeners also asks the presenter for tips, and showTips stores the minimum and maximum
 * limits later returned by getMinAmount and getMaxAmount. The submit button starts disabled and is
 * enabled only while all three fields hold text. onWithdrawSuccess replaces this page with
 * WithdrawSuccessfulActivity, carrying the account and amount.
 */
package com.belvalor.sports.service.wallet.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.utils.KeyboardUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.ClearEditText;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.setting.activity.BrowserActivity;
import com.belvalor.sports.service.wallet.contract.WithdrawContract;
import com.belvalor.sports.service.wallet.presenter.WithdrawPresenterImpl;
import com.belvalor.sports.service.wallet.model.WithdrawTipModel;

import java.util.List;

@SuppressWarnings("unchecked")
public class WithdrawActivity extends BaseActivity<WithdrawContract.WithdrawPresenter> implements WithdrawContract.WithdrawView {

    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.pay_agreement)
    TextView agreement;
    @BindView(R.id.withdraw_rule_2)
    TextView withdrawRule2;
    @BindView(R.id.withdraw_money)
    ClearEditText withdrawMoney;
    @BindView(R.id.withdraw_account)
    ClearEditText withdrawAccount;
    @BindView(R.id.withdraw_name)
    ClearEditText withdrawName;
    @BindView(R.id.withdraw_balance)
    TextView withdrawBalance;
    @BindView(R.id.withdraw_fee_rate)
    TextView withdrawFeeRate;

    /**
     * Set once from the extras; Bundle.getDouble yields 0.0 when the key is absent, so a missing
     * extra shows as a zero balance.
     */
    private Double balance;
    /**
     * Both limits stay 0 until showTips receives a tip whose code is 1.
     */
    private int maxWithdraw;
    private int minWithdraw;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        balance = extras.getDouble("walletBalance");
    }

    @Override
    protected void initPresenter() {
        presenter = new WithdrawPresenterImpl(this);
    }

    @Override
    protected void initListeners() {
        setTitleText(WithdrawActivity.this.getString(R.string.withdraw));
        setLeftClickListener(clickListener);
        // A negative balance leaves the balance view with whatever text the layout gave it.
        if (balance != null) {
            if (balance >= 0) {
                withdrawBalance.setText("" + balance);
            }
        }

        // The request's results come back through showTips, which fills in the rule text and the
        // limits.
        presenter.loadTips();
        agreement.setOnClickListener(clickListener);
        withdraw.setOnClickListener(clickListener);
        // Disabled here so an empty form cannot be submitted; the three watchers below toggle it
        // afterwards.
        withdraw.setEnabled(false);
        withdrawAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The edited field is tested by raw length and the other two after trimming. For
                // example, typing the first character of the account while name and amount are
                // filled enables the button.
                if (editable.length() > 0 && getRealName().length() > 0 && getMoneyText().length() > 0) {
                    withdraw.setEnabled(true);
                } else {
                    withdraw.setEnabled(false);
                }
            }
        });


        withdrawName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && getAccount().length() > 0 && getMoneyText().length() > 0) {
                    withdraw.setEnabled(true);
                } else {
                    withdraw.setEnabled(false);
                }
            }
        });


        withdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && getAccount().length() > 0 && getRealName().length() > 0) {
                    withdraw.setEnabled(true);
                } else {
                    withdraw.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void showNoNetwork() {
        UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... msg) {
        // Only the second argument is shown, so callers must pass at least two values and the
        // second must be a String.
        UiUtils.showToast((String) msg[1]);
    }

    @Override
    public void onSessionExpired() {
        SessionExpiredDialog.create(this).show();
    }

    @Override
    public String getAccount() {
        return withdrawAccount.getText().toString().trim();
    }

    @Override
    public String getRealName() {
        return withdrawName.getText().toString().trim();
    }

    private String getMoneyText() {
        return withdrawMoney.getText().toString().trim();
    }

    @Override
    public Double getAmount() {
        // Throws NumberFormatException when the trimmed text is not a number, for example a lone
        // ".".
        return Double.parseDouble(getMoneyText());
    }

    @Override
    public Double getBalance() {
        return balance;
    }

    @Override
    public int getMaxAmount() {
        return maxWithdraw;
    }

    @Override
    public int getMinAmount() {
        return minWithdraw;
    }

    @Override
    public int getChannel() {
        return 3;
    }

    @Override
    public void onWithdrawSuccess() {
        Bundle bundle = new Bundle();
        // These keys must match the ones WithdrawSuccessfulActivity.handleExtras reads.
        bundle.putString("alipayAccount", getAccount());
        bundle.putDouble("alipayMoney", getAmount());
        replacePageWithBundle(WithdrawSuccessfulActivity.class, bundle);
    }

    @Override
    public void showTips(List<WithdrawTipModel> tips) {
        for (WithdrawTipModel tip : tips) {
            // Only tips with code 1 are used. If several match, the last one wins; if none match,
            // the limits stay 0 and the rule text is not filled in.
            if (tip.getCode() == 1) {
                maxWithdraw = tip.getMaxWithdraw();
                minWithdraw = tip.getMinWithdraw();
                withdrawRule2.setText(getString(R.string.withdraw_rule_2, tip.getMinWithdraw(), tip.getMaxWithdraw()));
                // A zero fee rate hides the fee line entirely instead of showing a 0 percent fee.
                if (tip.getFeeRate() == 0) {
                    withdrawFeeRate.setVisibility(View.GONE);
                } else {
                    withdrawFeeRate.setVisibility(View.VISIBLE);
                    // The rate is multiplied by 100 and suffixed with "%", so a stored fraction is
                    // shown as a percentage.
                    withdrawFeeRate.setText(getString(R.string.withdraw_rule_3, "" + tip.getFeeRate() * 100 + "%"));
                }
            }
        }
    }

    /**
     * Shared by the back icon, the submit button and the agreement link, and dispatched on the
     * clicked view's id.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.withdraw:
                    // The submit button calls presenter.withdraw().
                    presenter.withdraw();
                    break;
                case R.id.pay_agreement:
                    Bundle bundle = new Bundle();
                    bundle.putString("browserUrl", "http://www.venue-app.example/agreement_pay.html");
                    bundle.putString("browserTitle", getString(R.string.pay_agreement));
                    startPageWithBundle(BrowserActivity.class, bundle);
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down events are checked, so the keyboard is hidden at most once per gesture;
        // the super call below still delivers every event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
