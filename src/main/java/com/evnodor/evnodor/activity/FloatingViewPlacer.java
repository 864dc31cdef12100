/*
 * Moves the activity's floating animated layout to the last touch point and replays its animation.
 * It reads the raw coordinates that TouchPositionListener stored in pendingCount and pendingIndex.
 */
package com.evnodor.evnodor.activity;

import android.widget.RelativeLayout;

class FloatingViewPlacer implements Runnable {

    final SingleViewpagerActivity activity;

    FloatingViewPlacer(SingleViewpagerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Detached first because addView rejects a child that already has a parent.
        activity.container.removeView(activity.periscopeLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(500, 500);
        // A left margin of x - 250 centres the 500-wide view on the touch; a touch at (600, 1200)
        // gives a left margin of 350 and a top margin of 500.
        params.setMargins(activity.pendingCount - 250, activity.pendingIndex - 700, 0, 0); // 左上右下
        activity.periscopeLayout.setLayoutParams(params);
        activity.container.addView(activity.periscopeLayout, params);
        activity.periscopeLayout.playAnimation();
    }
}
