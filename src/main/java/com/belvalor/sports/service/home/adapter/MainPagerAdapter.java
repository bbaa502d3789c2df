package com.belvalor.sports.service.home.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvalor.sports.service.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 页面适配器, 可带标题
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }

    /**
     * 在 host 的 tab_viewpager 中显示各页, 标题来自字符串数组, 标签在 tab_layout
     */
    public static TabLayout showPages(Fragment host, View view, List<Fragment> pages, int titlesRes) {
        MainPagerAdapter adapter = new MainPagerAdapter(host.getChildFragmentManager());
        adapter.setTitles(Arrays.asList(host.getResources().getStringArray(titlesRes)));
        adapter.setFragments(pages);
        ViewPager pager = view.findViewById(R.id.tab_viewpager);
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(adapter);
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        tabs.setupWithViewPager(pager);
        return tabs;
    }
}
