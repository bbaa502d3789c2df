/*
 * Shows the wallet balance, last update date and status, with links to withdrawal and to the
 * record list. The presenter loads the detail at start, and again whenever an EventMessage tagged
 * refreshWallet arrives on the main thread. The event bus registration made in initListeners is
 * undone in onDestroy. showDetail keeps the latest detail so the withdrawal page can be given the
 * current balance.
 */
package com.belvalor.sports.service.wallet.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.utils.DateUtils;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.wallet.contract.WalletDetailContract;
import com.belvalor.sports.service.wallet.presenter.WalletDetailPresenterImpl;
import com.belvalor.sports.service.wallet.model.WalletDetailModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity<WalletDetailContract.WalletDetailPresenter> implements WalletDetailContract.WalletDetailView {


    @BindView(R.id.wallet_update_time)
    TextView walletUpdateTime;
    @BindView(R.id.wallet_withdrawal)
    RelativeLayout walletWithdrawal;
    @BindView(R.id.wallet_record)
    RelativeLayout walletRecord;
    @BindView(R.id.wallet_money)
    TextView walletMoney;
    @BindView(R.id.wallet_status)
    TextView walletStatus;

    /**
     * Latest detail from the presenter. While it is null, withdrawal receives a balance of 0.
     */
    private WalletDetailModel walletDetail;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.wallet_withdrawal:
                    Bundle bundle1 = new Bundle();
                    double walletBalance = walletDetail == null ? 0 : walletDetail.getTotalBalance();
                    // Sent to WithdrawActivity under the key walletBalance.
                    bundle1.putDouble("walletBalance", walletBalance);
                    startPageWithBundle(WithdrawActivity.class, bundle1);
                    break;
                case R.id.wallet_record:
                    startPage(RecordActivity.class);
                    break;
            }
        }
    };

    @Override
    protected void handleExtras(Bundle extra) {
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
        setTitle(R.string.my_wallet);
        setRightTextColor(getResources().getColor(R.color.text_color_middle));
        setLeftClickListener(clickListener);
        setRightTextClickListener(clickListener);
        walletWithdrawal.setOnClickListener(clickListener);
        walletRecord.setOnClickListener(clickListener);
        presenter.loadWalletDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetail(EventMessage message) {
        // equals is called on tag, so messages must carry a non-null tag.
        if (message.tag.equals("refreshWallet")) {
            presenter.loadWalletDetail();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initPresenter() {
        presenter = new WalletDetailPresenterImpl(this);
    }

    @Override
    public void showNoNetwork() {
       UiUtils.showToast(getString(R.string.not_network));
    }

    @Override
    public void showToast(Object... params) {
        UiUtils.showToast((String) params[1]);
    }

    @Override
    public void onSessionExpired() {
        SessionExpiredDialog.create(this).show();
    }

    @Override
    public void showDetail(WalletDetailModel detail) {
        this.walletDetail = detail;
        // Text size shrinks as the balance grows: under 10000 it is 49dip, from 10000 up to under
        // 100000 it is 43dip, and from 100000 it is 37dip. For example, 25000.5 gets 43. A zero or
        // missing balance keeps the current size.
        if (detail != null && detail.getTotalBalance() != 0) {
            if ((detail.getTotalBalance() >= 10000) && (detail.getTotalBalance() < 100000)) {
                walletMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
            } else if (detail.getTotalBalance() >= 100000) {
                walletMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
            } else {
                walletMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 49);
            }
            walletMoney.setText("" + detail.getTotalBalance());

        } else {
            walletMoney.setText("0.0");
        }
        // Shows 0.0 for a missing or zero balance; otherwise shows the balance as String.valueOf
        // prints it, for example 1234.5.
        walletMoney.setText(detail == null || detail.getTotalBalance() == 0 ? "0.0" : String.valueOf(detail.getTotalBalance()));


        // The update line is shown only for a non-zero timestamp and is formatted as
        // year-month-day.
        if (detail != null && detail.getUpdateTime() != 0) {
            walletUpdateTime.setVisibility(View.VISIBLE);
        } else walletUpdateTime.setVisibility(View.GONE);
        walletUpdateTime.setText(detail == null || detail.getUpdateTime() == 0 ? "" :
                getString(R.string.update_time, DateUtils.format(detail.getUpdateTime(), "yyyy-MM-dd")));


        // A missing detail or status 0 hides the status line; any other status shows the server's
        // status text.
        if (detail == null || detail.getStatus() == 0) {
            walletStatus.setVisibility(View.GONE);
        } else {
            walletStatus.setVisibility(View.VISIBLE);
            walletStatus.setText(getString(R.string.wallet_status, detail.getStatusStr()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
