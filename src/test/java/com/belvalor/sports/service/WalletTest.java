/*
 * Drives the wallet screens of a signed-in user through the app and its backend. One test checks
 * the balance, its text size, the update time and the status. One pages through the transaction
 * records and recovers from a failed page load through the list footer. One walks a withdrawal
 * through its amount checks to the success screen and back, where the balance and records show it.
 * One starts the withdraw screen with a large balance to reach the upper limit, then opens the
 * payment agreement.
 */
package com.belvalor.sports.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter;
import com.belvalor.sports.service.setting.activity.BrowserActivity;
import com.belvalor.sports.service.wallet.activity.RecordActivity;
import com.belvalor.sports.service.wallet.activity.WalletActivity;
import com.belvalor.sports.service.wallet.activity.WithdrawActivity;
import com.belvalor.sports.service.wallet.activity.WithdrawSuccessfulActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    private WalletActivity openWallet() {
        signIn();
        return start(WalletActivity.class, null);
    }

    /**
     * Counts the inner adapter's items rather than those of the wrapping HeaderFooterAdapter.
     */
    private static int rows(RecyclerView list) {
        return ((HeaderFooterAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
     * rows on screen can be read this way.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalanceUpdateTimeAndStatus() {
        WalletActivity wallet = openWallet();
        assertEquals("1280.5", text(wallet, R.id.wallet_money));
        // getTextSize is in pixels, so the expected 49 is scaled by the display density and
        // compared within 0.1.
        assertEquals(49f * wallet.getResources().getDisplayMetrics().density, ((TextView) wallet.findViewById(R.id.wallet_money)).getTextSize(), 0.1f);
        assertTrue(text(wallet, R.id.wallet_update_time).startsWith("更新时间："));
        assertEquals("状态：正常", text(wallet, R.id.wallet_status));
    }

    @Test
    public void recordsShowSignsAndPageByTenWithRetry() throws Exception {
        WalletActivity wallet = openWallet();
        click(wallet, R.id.wallet_record);
        RecordActivity records = next(wallet, RecordActivity.class);
        RecyclerView list = records.findViewById(R.id.record_list);
        assertEquals(10, rows(list));
        assertEquals("-220.0", row(list, 0, R.id.record_money));
        assertEquals("+210.0", row(list, 1, R.id.record_money));
        assertEquals("状态：已完成", row(list, 0, R.id.record_status));

        // The next page is asked for twice while it can't arrive: first with the backend down,
        // then with the backend up again but no active network reported.
        backendDown();
        scrollToEnd(list);
        backendUp();
        ConnectivityManager connectivity = (ConnectivityManager) records.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        scrollToEnd(list);
        View footer = ((HeaderFooterAdapter) list.getAdapter()).getFooterView();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        resetClickThrottle();
        footer.performClick();
        idle();
        // There are ten rows before and twelve after, so the footer click loaded one further page
        // of two rows and the failed attempts added none.
        assertEquals("the retry asks for the next page", 12, rows(list));
    }

    @Test
    public void withdrawChecksTheAmountThenTakesItFromTheBalance() {
        WalletActivity wallet = openWallet();
        click(wallet, R.id.wallet_withdrawal);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        assertEquals("1280.5", text(withdraw, R.id.withdraw_balance));
        assertEquals("单笔提现10到5000元", text(withdraw, R.id.withdraw_rule_2));
        assertEquals("手续费1.0%", text(withdraw, R.id.withdraw_fee_rate));
        type(withdraw, R.id.withdraw_account, "13800000000");
        type(withdraw, R.id.withdraw_name, "李明");
        // With only the account and name filled in, the button stays disabled; it turns on once an
        // amount is typed.
        assertFalse(withdraw.findViewById(R.id.withdraw).isEnabled());
        type(withdraw, R.id.withdraw_money, "2000");
        assertTrue(withdraw.findViewById(R.id.withdraw).isEnabled());
        // 2000 is above the 1280.5 balance, and the message for it comes from the app's own
        // strings.
        click(withdraw, R.id.withdraw);
        assertEquals(withdraw.getString(R.string.no_enough_balance), toast());
        type(withdraw, R.id.withdraw_money, "5");
        click(withdraw, R.id.withdraw);
        assertEquals("提现金额不能低于10元", toast());
        type(withdraw, R.id.withdraw_money, "100");
        click(withdraw, R.id.withdraw);

        WithdrawSuccessfulActivity done = next(withdraw, WithdrawSuccessfulActivity.class);
        // The mobile is shown with only its first three and last four digits.
        assertEquals("138****0000", text(done, R.id.pay_account));
        assertEquals("100.0", text(done, R.id.pay_money));
        click(done, R.id.pay_complete);
        // Closing the success screen leaves the wallet showing 1280.5 − 100 = 1180.5.
        assertEquals("1180.5", text(wallet, R.id.wallet_money));
        click(wallet, R.id.wallet_record);
        RecyclerView list = next(wallet, RecordActivity.class).findViewById(R.id.record_list);
        assertEquals("-100.0", row(list, 0, R.id.record_money));
    }

    @Test
    public void overTheMaximumIsRefusedAndTheAgreementOpens() {
        signIn();
        // A walletBalance extra of 90000 gets 6000 past the balance check, so the refusal comes
        // from the 5000 maximum.
        WithdrawActivity withdraw = start(WithdrawActivity.class, new Intent().putExtra("walletBalance", 90000.0));
        type(withdraw, R.id.withdraw_account, "a");
        type(withdraw, R.id.withdraw_name, "b");
        type(withdraw, R.id.withdraw_money, "6000");
        click(withdraw, R.id.withdraw);
        assertEquals("提现金额不能高于5000元", toast());
        click(withdraw, R.id.pay_agreement);
        Intent browser = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(withdraw.getString(R.string.pay_agreement), browser.getStringExtra("browserTitle"));
    }
}
