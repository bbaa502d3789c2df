package com.belvalor.sports.service.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.auth.activity.AuthorizeActivity;
import com.belvalor.sports.service.common.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    private LayoutInflater inflater;
    private List<View> guideViews;
    private float x;
    private float y;
    private float downX;
    private float downY;
    private int currentPage;

    @BindView(R.id.guide_vp)
    ViewPager guideVp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        guideViews = new ArrayList<>();
        guideViews.add(inflater.inflate(R.layout.layout_guide_one, null));
        guideViews.add(inflater.inflate(R.layout.layout_guide_two, null));
        guideViews.add(inflater.inflate(R.layout.layout_guide_three, null));

        guideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(guideViews.get(position));
                return guideViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(guideViews.get(position));
            }
        });

        guideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                x = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                x = ev.getX();
                y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A left swipe on the last guide page leaves the guide
                if (currentPage == 2 && (downX - x > 300)) {
                    PreferenceStore.putBoolean(this, "isFirstUse", false);
                    startActivity(new Intent(this, AuthorizeActivity.class));
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
