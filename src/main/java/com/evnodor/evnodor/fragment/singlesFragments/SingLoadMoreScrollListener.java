/*
 * SingFragment attaches this to its one-column list to request the next page when scrolling stops
 * at the end after a downward move. onScrolled records the direction of the latest move.
 * onScrollStateChanged stores the largest last-visible position in lastVisiblePosition and, when
 * every condition holds, raises skipCount by 20 and calls queryProducts.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class SingLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final SingFragment fragment;

    /**
     * Only the latest onScrolled call counts: an upward move or dy of 0 sets it back to false.
     */
    boolean scrolledDown = false;

    SingLoadMoreScrollListener(SingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        StaggeredGridLayoutManager so = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // With one span the array has a single entry; for example, [19] with 20 items matches
        // count 19, so offset 20 is requested.
        int[] spans = so.findLastVisibleItemPositions(new int[so.getSpanCount()]);
        fragment.lastVisiblePosition = findMaxPosition(spans);
        int count = so.getItemCount() - 1;

        // All four conditions are needed: scrolling has stopped, the last item is visible, the
        // last move was downward, and the last page was not the end.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.lastVisiblePosition == count && scrolledDown && fragment.hasMore) {
            fragment.skipCount = fragment.skipCount + 20;
            fragment.queryProducts(fragment.skipCount);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            scrolledDown = true;
        } else {
            scrolledDown = false;
        }
    }

    private int findMaxPosition(int[] array) {
        int max = Integer.MIN_VALUE;
        for (int a : array) {
            if (a > max) {
                max = a;
            }
        }
        return max;
    }
}
