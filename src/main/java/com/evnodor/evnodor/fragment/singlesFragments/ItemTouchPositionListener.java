/*
 * Records the raw screen coordinates of each touch on a list card into the fragment's touchX and
 * touchY.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchPositionListener implements View.OnTouchListener{

    final DiscAdapter adapter;

    ItemTouchPositionListener(DiscAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.fragment.touchX = (int) event.getRawX();
        adapter.fragment.touchY = (int) event.getRawY();
        // Returning false lets the event go on to the click listener.
        return false;
    }
}
