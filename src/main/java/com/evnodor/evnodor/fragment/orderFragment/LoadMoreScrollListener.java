/*
 * Pages ProcessFragment's list: onScrolled remembers whether the latest movement went down, and
 * when scrolling settles onScrollStateChanged asks for the next page if the last adapter item is
 * in view and the fragment still has more.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final ProcessFragment fragment;
    boolean scrollingDown = false;

    LoadMoreScrollListener(ProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int[] lastItemPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
        // Each span reports its own last visible position; the largest is the furthest item shown,
        // e.g. spans at 6 and 7 give 7.
        int maxSize = findMax(lastItemPositions);

        int lastItem = layoutManager.getItemCount() - 1;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (maxSize == lastItem && scrollingDown && fragment.hasMore) {
                    fragment.page = fragment.page + 1;
                    fragment.loadOrders();
                }
                break;
        }
    }

    private int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero or upward dy clears the flag, so a load fires only when the last scroll event
        // before idle moved down.
        if (dy > 0) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }
    }
}
