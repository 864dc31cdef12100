/*
 * Moves the animated popup view to the last recorded touch point and restarts its animation; the
 * view is removed first because adding a view that still has a parent throws.
 */
package com.evnodor.evnodor.activity;

import android.widget.RelativeLayout;

class BrandPopupPositioner implements Runnable {
    BrandPopupPositioner(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public void run() {
        activity.periscopeContainer.removeView(activity.periscopeView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(500, 500);
        // The 500 by 500 box is centred horizontally on the touch and ends 250 px above it; a
        // touch at (400, 1000) gives margins 150 and 250.
        layoutParams.setMargins(activity.touchX - 250, activity.touchY - 750, 0, 0);
        activity.periscopeView.setLayoutParams(layoutParams);
        activity.periscopeContainer.addView(activity.periscopeView, layoutParams);
        activity.periscopeView.startAnimation();
    }
}
