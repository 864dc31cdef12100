/*
 * Consumes every touch while the brand screen is refreshing and lets touches through otherwise,
 * because returning true marks the event as handled.
 */
package com.evnodor.evnodor.activity;

import android.view.MotionEvent;
import android.view.View;

class BrandTouchBlocker implements View.OnTouchListener {
    BrandTouchBlocker(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.refreshing;
    }
}
