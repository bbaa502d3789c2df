/*
 * Robolectric tests of the main screen reached through a saved session: the four-tab pager, paged
 * order and service lists with footer retry, the profile tab, the unread dot, push-opened
 * navigation, the double back-press exit and expired-session handling. Most tests call openMain,
 * which goes through WelcomeActivity the way a real launch does, then act on views and assert on
 * row counts, toasts or the next started intent. The rows helper strips a trailing footer so that
 * counts reflect loaded data only.
 */
package com.belvalor.sports.service;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.utils.PreferenceStore;
import com.belvalor.sports.service.home.activity.MainActivity;
import com.belvalor.sports.service.home.activity.WelcomeActivity;
import com.belvalor.sports.service.order.activity.OrderDetailActivity;
import com.belvalor.sports.service.service.activity.ServiceDetailActivity;
import com.belvalor.sports.service.setting.activity.UpdateUserInfoActivity;
import com.belvalor.sports.service.wallet.activity.WalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    private MainActivity openMain() {
        // The first-use flag is cleared and IM is disconnected before the welcome screen starts,
        // so the token assertion below can only pass if WelcomeActivity itself reconnects with the
        // signed-in user's token.
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", false);
        signIn();
        RongIM.getInstance().disconnect();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling for 2000 ms lets delayed work posted by WelcomeActivity run before the connection
        // is checked and the started MainActivity is taken.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("ry-1", RongIM.getConnectedToken());
        return next(welcome, MainActivity.class);
    }

    private static RecyclerView list(Fragment page) {
        // Needs the fragment's view to exist already; getView() is null before onCreateView and
        // this would throw.
        return page.getView().findViewById(R.id.list);
    }

    /** Rows, without the footer. */
    private static int rows(Fragment page) {
        RecyclerView.Adapter adapter = list(page).getAdapter();
        // The adapter marks a footer with view type Integer.MIN_VALUE. For example, 11 items whose
        // last type is MIN_VALUE give 10 rows, and an empty adapter gives 0 without calling
        // getItemViewType(-1).
        return adapter.getItemCount() - (adapter.getItemCount() > 0 && adapter.getItemViewType(adapter.getItemCount() - 1) == Integer.MIN_VALUE ? 1 : 0);
    }

    @Test
    public void savedSessionOpensMainWithFourTabs() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(4, tabs.getTabCount());
        // Selecting the last tab and then tab 1 checks that the pager follows the tabs in both
        // directions, not only forward.
        tabs.getTabAt(3).select();
        idle();
        assertEquals(3, pager.getCurrentItem());
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void ordersPageByTenFilterByStatusAndOpenDetail() {
        MainActivity main = openMain();
        Fragment all = page(main, 0, 0);
        // The first load is one page of 10; scrolling to the end loads the rest, so this fixture
        // holds 12 orders in total.
        assertEquals(10, rows(all));
        scrollToEnd(list(all));
        assertEquals(12, rows(all));
        Fragment pending = page(main, 0, 1);
        // Sub-page 1 of the orders tab is the status filter, and it holds only 4 of the orders.
        assertEquals(4, rows(pending));
        list(pending).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderPageRetriesAfterNetworkErrorAndReloadsOnEvent() throws Exception {
        MainActivity main = openMain();
        Fragment all = page(main, 0, 0);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the scroll-triggered load fails and the footer becomes a
        // clickable retry that shows the network-error text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        scrollToEnd(list(all));
        RecyclerView.Adapter adapter = list(all).getAdapter();
        View footer = ((com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter.HeaderFooterAdapter) adapter).getFooterView();
        assertTrue(footer.hasOnClickListeners());
        TextView retry = footer.findViewById(R.id.footer_network_error);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(main.getString(R.string.footer_network_error), retry.getText().toString());
        // A connected Wi-Fi network is restored before the footer click, so the retry request can
        // succeed and bring the total to 12.
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        idle();
        resetClickThrottle();
        footer.performClick();
        idle();
        assertEquals(12, rows(all));

        SwipeRefreshLayout refresh = all.getView().findViewById(R.id.list_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) all).onRefresh();
        idle();
        assertFalse(refresh.isRefreshing());
        assertEquals(10, rows(all));
        // A refreshOrder event also reloads from the first page, so the count stays 10 rather than
        // growing.
        EventBus.getDefault().post(new EventMessage("refreshOrder", null));
        idle();
        assertEquals(10, rows(all));

        // With the backend down, a load-more failure shows the toast. Once it is back up, the same
        // scroll must fetch the page that failed instead of skipping it.
        backendDown();
        scrollToEnd(list(all));
        assertEquals("网络连接出错，请检查网络设置", toast());
        backendUp();
        scrollToEnd(list(all));
        assertEquals("the next scroll asks for the failed page", 12, rows(all));
    }

    @Test
    public void providerWithoutOrdersSeesTheEmptyState() {
        // This account has no orders, so the empty-state view replaces the list instead of showing
        // an empty list.
        signIn("13900000001");
        Fragment all = page(start(MainActivity.class, null), 0, 0);
        assertEquals(View.VISIBLE, all.getView().findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, list(all).getVisibility());
    }

    @Test
    public void servicesTabListsByStatusAndOpensDetail() {
        MainActivity main = openMain();
        // Services tab (index 1) sub-pages hold 3, 1 and 2 rows. The first row of the third
        // sub-page carries serviceId 203 into the detail intent.
        assertEquals(3, rows(page(main, 1, 0)));
        assertEquals(1, rows(page(main, 1, 1)));
        Fragment unlisted = page(main, 1, 2);
        assertEquals(2, rows(unlisted));
        list(unlisted).findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(203, detail.getExtras().getInt("serviceId"));
    }

    @Test
    public void meTabShowsTheUserAndOpensItsScreens() {
        MainActivity main = openMain();
        // The profile tab is laid out with the rest, so its views can be read and clicked from the
        // activity without selecting the tab first.
        assertEquals("李教练", text(main, R.id.my_nickname));
        click(main, R.id.my_edit_profile);
        assertEquals(UpdateUserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.my_wallet);
        assertEquals(WalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.my_real_name);
        // The certification screen is checked by class-name string, not by class reference.
        assertEquals("com.belvalor.sports.service.certification.activity.IDCardCheckSuccActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each shortcut only starts another activity; none of them may finish MainActivity.
        assertFalse("a tab does not close the main screen", main.isFinishing());
    }

    @Test
    public void unreadDotFollowsCountsAndIm() {
        MainActivity main = openMain();
        // The dot sits in the custom view of tab 2, so it is reached through the tab rather than
        // by id on the activity.
        View dot = ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(2).getCustomView().findViewById(R.id.tab_message_hint);
        assertEquals(View.VISIBLE, dot.getVisibility());
        RongIM.getInstance().receiveMessage(io.rong.imlib.model.Message.obtain("2", io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                io.rong.message.TextMessage.obtain("你好")));
        idle();
        // One new IM message moves the conversation tab's label count to 3, which includes counts
        // that were already there.
        assertEquals("会话(3)", tabText(main));
        EventBus.getDefault().post(new EventMessage<>("hideRedDot", 0));
        idle();
        // A hideRedDot event with 0 does not hide the dot while other counts remain non-zero.
        assertEquals("counts keep the dot", View.VISIBLE, dot.getVisibility());
    }

    private static String tabText(Activity main) {
        // Assumes the support fragment manager lists the tab fragments in tab order, so index 2 is
        // the messages fragment.
        Fragment messages = ((MainActivity) main).getSupportFragmentManager().getFragments().get(2);
        TabLayout tabs = messages.getView().findViewById(R.id.tab_layout);
        return String.valueOf(tabs.getTabAt(0).getText());
    }

    @Test
    public void openedPushStartsTheAppOnItsScreen() {
        PreferenceStore.putBoolean(RuntimeEnvironment.getApplication(), "isFirstUse", false);
        signIn();
        // The receiver is called directly with an opened-notification intent whose JSON extra
        // carries pushType 7 and pushRelationPk "104"; the intent it starts is then used to launch
        // WelcomeActivity.
        new com.belvalor.sports.service.message.receiver.JPushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new android.content.Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED)
                        .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"pushType\":7,\"pushRelationPk\":\"104\"}"));
        android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // The order id travels from the push payload through the welcome and main screens as a
        // string, and arrives in OrderDetailActivity as the int 104.
        MainActivity main = next(welcome, MainActivity.class);
        android.content.Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, detail.getIntExtra("orderId", 0));
    }

    @Test
    public void expiredSessionGoesBackToLoginAndBackTwiceExits() {
        MainActivity main = openMain();
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // The first back press only shows the exit toast; the second, sent straight after it,
        // finishes the activity.
        assertEquals(main.getString(R.string.exit_app), toast());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // Replacing the saved token makes the wallet's first request come back as an expired
        // session. Confirming the dialog opens LoginActivity and closes the wallet.
        com.belvalor.sports.service.common.utils.LoginCache.getInstance().saveLoginToken("expired");
        WalletActivity wallet = start(WalletActivity.class, null);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(com.belvalor.sports.service.auth.activity.LoginActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wallet.isFinishing());
    }
}
