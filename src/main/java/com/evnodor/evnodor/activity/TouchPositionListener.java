/*
 * Stores the raw screen coordinates of each touch on a product card into the activity's
 * pendingCount (x) and pendingIndex (y), where FloatingViewPlacer later reads them.
 */
package com.evnodor.evnodor.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchPositionListener implements View.OnTouchListener {

    final ActivityAdapter adapter;

    TouchPositionListener(ActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.activity.pendingCount = (int) event.getRawX();
        adapter.activity.pendingIndex = (int) event.getRawY();
        // Returning false leaves the event unconsumed, so the card's click listener still fires
        // after the coordinates are stored.
        return false;
    }
}
