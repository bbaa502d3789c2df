package com.belvalor.sports.service.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空页面: 图标和文字
 */
public class StateView extends LinearLayout {

    public enum StateViewState {
        STATE_EMPTY
    }

    private final ImageView iconView;
    private final TextView textView;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(iconView);
        addView(textView);
    }

    public StateView setIcon(int resId) {
        iconView.setImageResource(resId);
        return this;
    }

    public StateView setText(String text) {
        textView.setText(text);
        return this;
    }

    public StateView setIconMargin(int topMargin) {
        ((LayoutParams) iconView.getLayoutParams()).topMargin = topMargin;
        return this;
    }

    public void build() {
        requestLayout();
    }

    public void setState(StateViewState state) {
        setVisibility(View.VISIBLE);
    }
}
