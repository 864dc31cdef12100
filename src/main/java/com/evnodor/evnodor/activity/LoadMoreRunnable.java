/*
 * Runs one second after the list reaches its footer. If more results may exist it advances
 * requestId by 20, for example 0 to 20, and loads that offset; either way it resets the footer
 * state to 0.
 */
package com.evnodor.evnodor.activity;

class LoadMoreRunnable implements Runnable {
    final ResultScrollListener scrollListener;

    LoadMoreRunnable(ResultScrollListener resultScrollListener) {
        this.scrollListener = resultScrollListener;
    }

    public void run() {
        if (this.scrollListener.activity.canLoadMore) {
            SearchResultActivity searchResultActivity = this.scrollListener.activity;
            searchResultActivity.requestId += 20;
            this.scrollListener.activity.loadData(this.scrollListener.activity.requestId);
        }
        this.scrollListener.activity.adapter.setFooterState(0);
    }
}
