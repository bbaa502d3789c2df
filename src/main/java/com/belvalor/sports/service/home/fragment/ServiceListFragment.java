package com.belvalor.sports.service.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.home.adapter.MainPagerAdapter;
import com.belvalor.sports.service.service.fragment.ServiceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务页: 全部 (0), 已上架 (1), 已下架 (2)
 */
public class ServiceListFragment extends Fragment {

    private static final int[] SERVICE_TYPES = {0, 1, 2};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_pages, container, false);
        List<Fragment> fragments = new ArrayList<>();
        for (int type : SERVICE_TYPES) {
            ServiceFragment page = new ServiceFragment();
            page.setType(type);
            fragments.add(page);
        }
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        adapter.setTitles(Arrays.asList(getResources().getStringArray(R.array.service_tabs)));
        adapter.setFragments(fragments);
        ViewPager pager = view.findViewById(R.id.tab_viewpager);
        pager.setOffscreenPageLimit(SERVICE_TYPES.length);
        pager.setAdapter(adapter);
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        return view;
    }
}
