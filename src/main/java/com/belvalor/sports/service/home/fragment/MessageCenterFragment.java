package com.belvalor.sports.service.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.utils.RongImManager;
import com.belvalor.sports.service.home.adapter.MainPagerAdapter;
import com.belvalor.sports.service.im.adapter.ConversationAdapter;
import com.belvalor.sports.service.im.fragment.FriendListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 消息页: 会话列表与好友; 标题上显示各类未读消息数
 */
public class MessageCenterFragment extends Fragment {

    private TabLayout tabLayout;
    private List<String> titles;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_pages, container, false);
        ConversationListFragment conversationList = RongImManager.requireInstance().createConversationListFragment();
        conversationList.setAdapter(new ConversationAdapter(getContext()));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(conversationList);
        fragments.add(new FriendListFragment());
        titles = Arrays.asList(getResources().getStringArray(R.array.message_tabs));
        tabLayout = MainPagerAdapter.showPages(this, view, fragments, R.array.message_tabs);
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTypes(EventMessage<Map<String, Integer>> message) {
        if ("updateMessageTypeList".equals(message.tag)) {
            int count = 0;
            for (Integer value : message.content.values()) {
                count += value;
            }
            tabLayout.getTabAt(0).setText(titles.get(0) + (count > 0 ? "(" + count + ")" : ""));
        } else if ("hideMessageTypeList".equals(message.tag)) {
            tabLayout.getTabAt(0).setText(titles.get(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
