/*
 * Stores the raw screen coordinates of each touch on a result row in offsetX and offsetY, which
 * ButtonPositionRunnable uses to place its view. Returning false lets the click still fire.
 */
package com.evnodor.evnodor.activity;

import android.view.MotionEvent;
import android.view.View;

class PressPositionListener implements View.OnTouchListener {
    final ResultAdapter adapter;

    PressPositionListener(ResultAdapter resultAdapter) {
        this.adapter = resultAdapter;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.adapter.activity.offsetX = (int) motionEvent.getRawX();
        this.adapter.activity.offsetY = (int) motionEvent.getRawY();
        return false;
    }
}
