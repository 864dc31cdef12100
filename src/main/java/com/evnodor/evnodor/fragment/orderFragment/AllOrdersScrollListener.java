/*
 * Loads AllOrdersFragment's next page when the user stops a downward scroll at the last adapter
 * position. It does this by raising the fragment's page and calling loadOrders, gated by the
 * loadingMore flag that the response callback keeps.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class AllOrdersScrollListener extends RecyclerView.OnScrollListener {

    final AllOrdersFragment fragment;

    /**
     * Tracks the direction of the latest onScrolled call; an upward or zero vertical move leaves
     * it false.
     */
    boolean scrolledDown = false;

    AllOrdersScrollListener(AllOrdersFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int max = staggeredGridLayoutManager.getSpanCount();
        int[] into = new int[max];
        // Each span reports its own last visible position; the largest is the furthest item on
        // screen, so spans at 7 and 8 give 8.
        into = staggeredGridLayoutManager.findLastVisibleItemPositions(into);
        int maxValue = findMaxValue(into);
        int lastVisibleItemPosition = maxValue;

        int count = staggeredGridLayoutManager.getItemCount();
        // With count 21 and a largest visible position of 20, an idle stop after a downward drag
        // requests the next page.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == (count - 1) && scrolledDown && fragment.loadingMore) {
            //停在最后一项、向下滑动过且还有数据时加载下一页
            fragment.page = fragment.page + 1;
            fragment.loadOrders();
        }
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array, which never equals a valid last position.
     */
    private int findMaxValue(int[] into) {
        int length = into.length;
        int max = Integer.MIN_VALUE;
        for (int i=0; i<length; i++) {
            if (into[i] > max) {
                max = into[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy>0) {
            scrolledDown = true;
        } else {
            scrolledDown = false;
        }
    }
}
