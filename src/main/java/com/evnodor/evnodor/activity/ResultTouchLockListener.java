/*
 * Consumes touches on its view while the activity is refreshing, so the view gets no touch input
 * until isRefreshing is cleared.
 */
package com.evnodor.evnodor.activity;

import android.view.MotionEvent;
import android.view.View;

class ResultTouchLockListener implements View.OnTouchListener {
    final SearchResultActivity activity;

    ResultTouchLockListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.isRefreshing;
    }
}
