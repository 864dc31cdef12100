/*
 * Moves the periscope view to the last touch point and replays its animation: it removes the view,
 * gives it a 500×500 layout at the stored offsets, adds it back, then animates it.
 */
package com.evnodor.evnodor.activity;

import android.widget.RelativeLayout;

class ButtonPositionRunnable implements Runnable {
    final SearchResultActivity activity;

    ButtonPositionRunnable(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    public void run() {
        this.activity.container.removeView(this.activity.periscopeLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(500, 500);
        // For a touch at (600, 1200) the top-left margin becomes (350, 500), so the box is centred
        // horizontally on the touch and its top sits 700 px above it.
        layoutParams.setMargins(this.activity.offsetX - 250, this.activity.offsetY - 700, 0, 0);
        this.activity.periscopeLayout.setLayoutParams(layoutParams);
        this.activity.container.addView(this.activity.periscopeLayout, layoutParams);
        this.activity.periscopeLayout.playAnimation();
    }
}
