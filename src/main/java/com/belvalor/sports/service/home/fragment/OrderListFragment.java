package com.belvalor.sports.service.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.home.adapter.MainPagerAdapter;
import com.belvalor.sports.service.order.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页: 全部, 待接单 (90), 已接单 (99), 已完成 (127)
 */
public class OrderListFragment extends Fragment {

    private static final int[] ORDER_TYPES = {0, 90, 99, 127};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_pages, container, false);
        List<Fragment> fragments = new ArrayList<>();
        for (int type : ORDER_TYPES) {
            OrderFragment page = new OrderFragment();
            page.setOrderType(type);
            fragments.add(page);
        }
        MainPagerAdapter.showPages(this, view, fragments, R.array.order_tabs);
        return view;
    }
}
