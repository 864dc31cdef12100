/*
 * Moves the collect animation view so that its top-left corner sits 250 px left of and 450 px
 * above the last touch recorded on the activity, then starts the animation.
 */
package com.evnodor.evnodor.activity;

import android.widget.RelativeLayout;

class ArticleButtonPositionRunnable
        implements Runnable {


    final ArticleActivity activity;

    ArticleButtonPositionRunnable(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.collectPeriscope.getLayoutParams();
        // For example, a touch at (600, 900) gives a left margin of 350 and a top margin of 450.
        lp.setMargins(activity.guideDisplayX - 250, activity.guideDisplayY - 450, 0, 0);
        activity.collectPeriscope.setLayoutParams(lp);
        activity.collectPeriscope.start();
    }
}
