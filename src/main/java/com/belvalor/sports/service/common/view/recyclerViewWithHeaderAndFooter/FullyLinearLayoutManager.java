/*
 * Measures a linear RecyclerView by measuring every item itself, so the list can size to its
 * content. onMeasure asks measureChild for each position's size including margins and sums those
 * sizes along the orientation. It takes the cross-axis size from the first item only, then sets
 * the result directly without calling the superclass measure.
 */
package com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView 能求出itemView的size的LinearLayoutManager
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * One shared two-slot buffer, holding width then height. measureChild overwrites it only when
     * it gets and measures a view.
     */
    private int[] childSize = new int[2];

    /**
     * @param context 上下文
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * @param context       上下文
     * @param orientation   摆放子视图的方向
     * @param reverseLayout 是否倒序
     */
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Example: a vertical list with items 40, 50 and 60 px tall, the first one 300 px wide,
        // gives height 150 and width 300. With no items both sizes stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            // 记录itemView宽高
            if (getOrientation() == HORIZONTAL) {
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height += childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // Only EXACTLY replaces the summed size with the spec size. AT_MOST and UNSPECIFIED keep
        // the content size even when it exceeds the limit. The missing breaks fall into empty
        // cases and change nothing.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 测量itemView
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            View view = recycler.getViewForPosition(position);// 获取view

            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                // getChildMeasureSpec combines three inputs into the child spec: the parent spec,
                // the layout manager's padding, and the item's own width or height request.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);

                dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                // Returning the view lets the later layout pass reuse the view just measured
                // instead of creating another.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

        }

    }


}
