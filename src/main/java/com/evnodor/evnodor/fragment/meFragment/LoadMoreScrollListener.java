/*
 * Asks CollectProdFragment for the next batch when scrolling stops with the last item in view
 * after a downward drag. onScrolled keeps the latest step's direction in scrolledDown, and
 * onScrollStateChanged reads it, adding 20 to the fragment's offset before loading from that
 * offset.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final CollectProdFragment fragment;
    boolean scrolledDown = false;

    LoadMoreScrollListener(CollectProdFragment collectProdFragment) {
        this.fragment = collectProdFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // Each span reports its own last visible item and the largest wins; for example, [39, 40]
        // gives 40, which matches the last index when there are 41 items.
        int lastPosition = findMaxValue(layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]));
        int totalItemCount = layoutManager.getItemCount();
        if (newState != 0 || lastPosition != totalItemCount - 1) {
            return;
        }
        if (this.scrolledDown) {
            this.fragment.offset += 20;
            this.fragment.loadCollections(this.fragment.offset);
        }
        // Runs on every idle stop at the end, even when no load was started.
        this.fragment.adapter.notifyItemChanged(0);
    }

    private int findMaxValue(int[] list) {
        int maxValue = Integer.MIN_VALUE;
        for (int i : list) {
            if (i > maxValue) {
                maxValue = i;
            }
        }
        return maxValue;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            this.scrolledDown = true;
        } else {
            this.scrolledDown = false;
        }
    }
}
