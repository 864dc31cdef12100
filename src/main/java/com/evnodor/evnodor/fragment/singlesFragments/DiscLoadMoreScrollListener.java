/*
 * Triggers the next page load when a staggered-grid list comes to rest on its last item after a
 * downward scroll. onScrolled records the direction of the latest scroll step.
 * onScrollStateChanged combines that flag with the last visible position, which it also stores in
 * fragment.scrollPosition on every state change.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

// 加载更多的滑动事件，需要判断RecyclerView是否为StaggerLayout
class DiscLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final DiscFragment fragment;

    DiscLoadMoreScrollListener(DiscFragment fragment) {
        this.fragment = fragment;
    }

    // 是否向下滑动
    boolean scrolledDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 获取最后的ItemPosition
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // The layout manager must be a StaggeredGridLayoutManager or the cast above throws; each
        // span reports its own last visible position, so the array has one slot per span.
        int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
        // Two spans whose last visible items are 11 and 12 give 12.
        int lastVisibleItemPosition = findMaxValue(lastVisiblePositions);
        fragment.scrollPosition = lastVisibleItemPosition;
        int totalItemCount = layoutManager.getItemCount();

        // 停止滚动时，判断是否滚动到底部，并且是向上滚动
        if (newState == 0 && lastVisibleItemPosition == totalItemCount - 1 && scrolledDown) {
            // 加载更多数据
            fragment.skipCount += 20;
            // Each trigger moves the offset by 20, so successive loads start at 20, then 40, and
            // so on.
            fragment.queryProducts(fragment.skipCount);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) {
            // dy above 0 means the list moved toward later items; a zero or negative step clears
            // the flag, so only the last step before stopping counts.
            scrolledDown = true;
        } else {
            scrolledDown = false;
        }

    }


    // 判断数组内最大值
    private int findMaxValue(int[] array) {
        // An empty array returns Integer.MIN_VALUE, which never equals a last index.
        int maxValue = Integer.MIN_VALUE;
        for (int value : array) {
            maxValue = ((value > maxValue) ? value : maxValue);
        }
        return maxValue;
    }
}
