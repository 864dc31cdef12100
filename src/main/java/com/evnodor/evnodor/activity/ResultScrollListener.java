/*
 * Starts paging when scrolling stops with the footer row in view. onScrolled tracks the last
 * visible position. onScrollStateChanged, on reaching idle there, sets the footer state to 1 and
 * posts a LoadMoreRunnable one second later.
 */
package com.evnodor.evnodor.activity;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

class ResultScrollListener extends RecyclerView.OnScrollListener {
    private int lastVisiblePosition;
    final SearchResultActivity activity;

    ResultScrollListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is the idle state. With 20 results the footer is position 19 + 1, since
        // getItemCount() is 21.
        if (i == 0 && this.lastVisiblePosition + 1 == this.activity.adapter.getItemCount()) {
            this.activity.adapter.setFooterState(1);
            new Handler().postDelayed(new LoadMoreRunnable(this), 1000);
        }
    }

    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        this.lastVisiblePosition = this.activity.layoutManager.findLastVisibleItemPosition();
    }
}
