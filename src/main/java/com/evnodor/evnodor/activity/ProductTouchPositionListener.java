/*
 * Stores the raw screen coordinates of each touch on a product row in the activity, where the
 * popup positioner reads them, and returns false so the touch still reaches the row's click
 * handling.
 */
package com.evnodor.evnodor.activity;

import android.view.MotionEvent;
import android.view.View;

class ProductTouchPositionListener implements View.OnTouchListener {
    ProductTouchPositionListener(BrandResultAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    final BrandResultAdapter adapter;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.activity.touchX = (int) event.getRawX();
        adapter.activity.touchY = (int) event.getRawY();
        return false;
    }
}
