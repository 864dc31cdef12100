/*
 * Loads the next page of photos when a downward scroll comes to rest with the last item visible,
 * and then calls setMode(0) on the adapter.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class PhotosScrollListener extends RecyclerView.OnScrollListener {
    final CollectPhotosFragment fragment;
    boolean scrollingDown = false;
    PhotosScrollListener(CollectPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // Each span of the staggered grid ends at its own position, so the largest one is taken.
        // For example, spans ending at 10 and 11 with 12 items give 11, which is the last item.
        int [] lastVisibleItems = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);
        int lastVisibleItemPosition = findMax(lastVisibleItems);
        int itemCount = manager.getItemCount();
        if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == (itemCount - 1)) {
            // Each load advances offset by 20. Settling at the end after an upward or zero scroll
            // loads nothing.
            if (this.scrollingDown) {
                fragment.offset = fragment.offset + 20;
                fragment.loadPhotos(fragment.offset);
            }
            fragment.adapter.setMode(0);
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

        // Records only the direction of the last scroll step, and a dy of 0 counts as not
        // scrolling down.
        if (dy > 0)
            this.scrollingDown = true;
        else
            this.scrollingDown = false;
    }
}
