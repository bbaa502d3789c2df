/*
 * Lets a staggered grid honour a GridLayoutManager.SpanSizeLookup. Before each measure pass, every
 * item whose looked-up span size is above one has its layout params marked full-span, and then the
 * normal staggered measurement runs. The lookup must be set through setSpanSizeLookup before the
 * first measure, because onMeasure queries it for each position.
 */
package com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private final String tag;

    GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;

    }

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        tag = getClass().getSimpleName();
    }

    @Override

    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {


        // Example: spanCount 2 and a lookup answering 2 for position 0 only. Position 0 is flagged
        // full-span and stretches across both columns, while positions 1 onward keep a single
        // column.
        for (int i = 0; i < getItemCount(); i++) {
            if (spanSizeLookup.getSpanSize(i) > 1) {
                try {
                    View view = recycler.getViewForPosition(i);
                    if (null != view) {
                        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)
                                view.getLayoutParams();
                        params.setFullSpan(true);
                        // Back to the recycler, so layout takes this view with its flag.
                        recycler.recycleView(view);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
