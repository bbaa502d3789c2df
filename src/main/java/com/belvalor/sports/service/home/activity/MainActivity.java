package com.belvalor.sports.service.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.app.MyApplication;
import com.belvalor.sports.service.auth.activity.LoginActivity;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.utils.ActivityStack;
import com.belvalor.sports.service.common.utils.ExitAppHelper;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.NoScrollViewPager;
import com.belvalor.sports.service.home.adapter.MainPagerAdapter;
import com.belvalor.sports.service.home.contract.UnreadCountContract;
import com.belvalor.sports.service.home.fragment.MessageCenterFragment;
import com.belvalor.sports.service.home.fragment.MyInfoFragment;
import com.belvalor.sports.service.home.fragment.OrderListFragment;
import com.belvalor.sports.service.home.fragment.ServiceListFragment;
import com.belvalor.sports.service.home.presenter.UnreadCountPresenterImpl;
import com.belvalor.sports.service.order.activity.OrderDetailActivity;
import com.belvalor.sports.service.service.activity.ServiceDetailActivity;
import com.belvalor.sports.service.wallet.activity.RecordActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<UnreadCountContract.UnreadCountPresenter> implements
        UnreadCountContract.UnreadCountView {

    private MainPagerAdapter mPagerAdapter;

    @BindView(R.id.main_viewpager)
    NoScrollViewPager mMainViewpager;
    @BindView(R.id.main_tab)
    TabLayout mMainTab;

    private ExitAppHelper exitHelper = new ExitAppHelper();
    private boolean hasMessageTypes = false;

    private int pushType;
    private String pushRelationPk;

    @Override
    protected void handleExtras(Bundle extras) {
        pushType = extras.getInt("pushType");
        pushRelationPk = extras.getString("pushRelationPk");
    }

    @Override
    protected void initPresenter() {
        presenter = new UnreadCountPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
        MyApplication.getInstance().initJPush();
        hideToolbar();
        initViewPager();
        initTabs();

        presenter.checkUnreadCount();

        handlePushRoute();

        registerImListener();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RongImManager.requireInstance().connect();
    }

    private void registerImListener() {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                EventBus.getDefault().post(new EventMessage("checkUnReadMsg", null));
                return false;
            }
        });
    }

    private void handlePushRoute() {
        Bundle extras = new Bundle();
        switch (pushType) {
            case 7:
            case 8:
                extras.putInt("orderId", Integer.parseInt(pushRelationPk));
                startPageWithBundle(OrderDetailActivity.class, extras);
                break;
            case 9:
                startPage(RecordActivity.class);
                break;
            case 10:
                mMainViewpager.setCurrentItem(3);
                break;
            case 11:
                extras.putInt("serviceId", Integer.parseInt(pushRelationPk));
                startPageWithBundle(ServiceDetailActivity.class, extras);
                break;
            default:
                break;
        }
    }

    private void initTabs() {
        mMainTab.addTab(mMainTab.newTab().setCustomView(createTabView(getString(R.string.my_order), R.drawable
                .selector_main_tab_1)));
        mMainTab.addTab(mMainTab.newTab().setCustomView(createTabView(getString(R.string.my_service), R.drawable
                .selector_main_tab_2)));
        mMainTab.addTab(mMainTab.newTab().setCustomView(createTabView(getString(R.string.message_center), R.drawable
                .selector_main_tab_3)));
        mMainTab.addTab(mMainTab.newTab().setCustomView(createTabView(getString(R.string.my_center), R.drawable
                .selector_main_tab_4)));

        mMainViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mMainTab));
        mMainTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mMainViewpager));
        mMainViewpager.setOffscreenPageLimit(4);
    }

    private void initViewPager() {
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderListFragment());
        fragments.add(new ServiceListFragment());
        fragments.add(new MessageCenterFragment());
        fragments.add(new MyInfoFragment());
        mPagerAdapter.setFragments(fragments);
        mMainViewpager.setAdapter(mPagerAdapter);
    }

    private View createTabView(String title, int imgRes) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null);
        ((TextView) view.findViewById(R.id.tab_text)).setText(title);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(imgRes);
        return view;

    }

    @Override
    public void onSessionExpired() {
        LoginCache.getInstance().clearPassword();
        startPage(LoginActivity.class);
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void showUnreadCount(Map<String, Integer> map) {
        EventBus.getDefault().post(new EventMessage("updateMessageTypeList", map));
        RongImManager.requireInstance().refreshUnreadCount();
        hasMessageTypes = true;
        mMainTab.getTabAt(2).getCustomView().findViewById(R.id.tab_message_hint).setVisibility(map.keySet().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideUnreadCount() {
        EventBus.getDefault().post(new EventMessage("hideMessageTypeList", null));
        mMainTab.getTabAt(2).getCustomView().findViewById(R.id.tab_message_hint).setVisibility(View.GONE);
        RongImManager.requireInstance().refreshUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkUnReadMsg(EventMessage eventMessage) {
        if (eventMessage.tag.equals("checkUnReadMsg")) {
            presenter.checkUnreadCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkIMUnreadMsg(EventMessage<Integer> eventMessage) {
        if (eventMessage.tag.equals("imPush")) {
            mMainTab.getTabAt(2).getCustomView().findViewById(R.id.tab_message_hint).setVisibility(View
                    .VISIBLE);
        } else if (eventMessage.tag.equals("hideRedDot") && !hasMessageTypes) {
            mMainTab.getTabAt(2).getCustomView().findViewById(R.id.tab_message_hint).setVisibility(View
                    .GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitHelper.canExit()) {
                UiUtils.showToast(getString(R.string.exit_app));
                exitHelper.recordFirstPress();
                return false;
            } else {
                ActivityStack.getInstance().exitApp(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongImManager.requireInstance().disconnectIm();
        EventBus.getDefault().unregister(this);
    }
}
