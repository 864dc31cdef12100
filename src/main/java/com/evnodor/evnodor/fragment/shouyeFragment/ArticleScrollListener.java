/*
 * Watches the list for the footer coming into view after a downward scroll, then requests the next
 * page of ten.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class ArticleScrollListener extends RecyclerView.OnScrollListener  {
    final ArticleListFragment fragment;
    /**
     * Set only from the sign of the latest scroll delta; a delta of zero counts as not down.
     */
    boolean scrolledDown= false;
    ArticleScrollListener(ArticleListFragment fragment){
        this.fragment=fragment;
    }
    // Loads the next page once scrolling down stops at the last item
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StaggeredGridLayoutManager layoutManager =
                (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int[] lastVisibleItemPositions = new int[layoutManager.getSpanCount()];
        int[] into = layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);
        int lastVisibleItem = findMax(into);
        // This is the index of the footer, the last of the adapter's items. Example: 10 articles
        // give 11 items, so the load fires when position 10 is the last visible one.
        int totalItemCount = layoutManager.getItemCount() - 1;
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItem == totalItemCount
                && scrolledDown
                && fragment.hasMore) {
            // The offset advances only while the last page was not the end.
            fragment.skip += 10;
            fragment.loadArticles(fragment.skip);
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
    /**
     * Returns the largest last-visible position across spans; with the single span used here, that
     * is just that position.
     */
    private int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
