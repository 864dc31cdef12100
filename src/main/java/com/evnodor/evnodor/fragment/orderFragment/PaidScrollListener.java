/*
 * Starts loading the next page of PaidFragment when a downward scroll comes to rest on the last
 * item. onScrolled records whether the latest movement went down, and onScrollStateChanged checks
 * that flag together with fragment.loadingMore once scrolling stops.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class PaidScrollListener extends RecyclerView.OnScrollListener {

    boolean scrolledDown = false;

    final PaidFragment fragment;

    PaidScrollListener(PaidFragment paidFragment) {
        this.fragment = paidFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StaggeredGridLayoutManager layoutManager = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
        int[] lastPositions = new int[layoutManager.getSpanCount()];
        // In a staggered grid each span has its own last visible item, so the largest is used.
        // Example: spans ending at 18 and 20 give 20.
        int lastVisibleItemPosition = maxValue(layoutManager.findLastVisibleItemPositions(lastPositions));
        int totalItemCount = layoutManager.getItemCount();
        // Example: 20 orders plus the footer make 21 items; resting on position 20 after a
        // downward scroll with loadingMore set raises page to 2 and loads it.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == totalItemCount - 1 && scrolledDown && fragment.loadingMore) {
            fragment.page++;
            fragment.loadOrders();
        }
    }

    private int maxValue(int[] values) {
        int max = Integer.MIN_VALUE;
        for (int value : values) {
            if (value > max)
                max = value;
        }
        return max;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A stop in place or upward movement clears the flag, so a page loads only after downward
        // motion.
        if (dy > 0) {
            scrolledDown = true;
        } else {
            scrolledDown = false;
        }
    }
}
