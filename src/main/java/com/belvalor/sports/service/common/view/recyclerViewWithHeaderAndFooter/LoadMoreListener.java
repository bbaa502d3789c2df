package com.belvalor.sports.service.common.view.recyclerViewWithHeaderAndFooter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表停在最后一项时加载下一页
 */
public class LoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The last item (often a footer with no height) is laid out only once the list reaches its end.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.getItemCount() > 0
                && manager.findViewByPosition(manager.getItemCount() - 1) != null) {
            onLoadMore(recyclerView);
        }
    }

    public void onLoadMore(View view) {
    }
}
