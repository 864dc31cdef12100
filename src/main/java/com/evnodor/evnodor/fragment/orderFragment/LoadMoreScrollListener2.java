/*
 * Drives paging for FinishFragment. onScrolled records whether the latest scroll moved down. When
 * scrolling stops with the footer row visible, onScrollStateChanged increments the page and asks
 * the fragment to load it. The layout manager is cast to StaggeredGridLayoutManager, so the list
 * must use one.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {

    final FinishFragment fragment;
    /**
     * True when the latest onScrolled delta was positive; a zero or upward delta resets it.
     */
    boolean scrolledDown;

    LoadMoreScrollListener2(FinishFragment finishfragment) {

        super();

        fragment = finishfragment;
    }

    /**
     * Returns the largest entry, e.g. {7, 9} gives 9; an empty array gives Integer.MIN_VALUE,
     * which never equals a last-item index.
     */
    private int findMaxValue(int[] ai) {
        int j = 0x80000000;
        int[] aint = ai;
        int k = aint.length;
        for (int i = 0; i < k; i++) {
            int l = aint[i];
            if (l > j) {
                j = l;
            }
        }

        return j;
    }

    public void onScrollStateChanged(RecyclerView recyclerview, int i) {
        super.onScrollStateChanged(recyclerview, i);
        StaggeredGridLayoutManager staggeredgridlayoutmanager = (StaggeredGridLayoutManager) recyclerview.getLayoutManager();
        // Each span reports its own last visible position, so the maximum is the furthest item on
        // screen.
        int j = findMaxValue(staggeredgridlayoutmanager.findLastVisibleItemPositions(new int[staggeredgridlayoutmanager.getSpanCount()]));
        int k = staggeredgridlayoutmanager.getItemCount();
        // Loads the next page only when scrolling has stopped (state 0) on the last item, which is
        // the footer, after a downward scroll, while loadingMore is set.
        if (i == 0 && j == k - 1 && scrolledDown && fragment.loadingMore) {
            fragment.page = fragment.page + 1;
            fragment.loadOrders();
        }
    }

    public void onScrolled(RecyclerView recyclerview, int i, int j) {
        super.onScrolled(recyclerview, i, j);
        if (j > 0) {
            scrolledDown = true;
        } else {
            scrolledDown = false;
        }
    }
}
