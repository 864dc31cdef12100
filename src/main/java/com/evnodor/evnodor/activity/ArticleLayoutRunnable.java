/*
 * Moves the collect animation view of ArticleActivity to a spot offset from the stored guide
 * display coordinates, then plays its animation.
 */
package com.evnodor.evnodor.activity;

import android.widget.RelativeLayout;

class ArticleLayoutRunnable implements Runnable {
    final ArticleActivity activity;

    ArticleLayoutRunnable(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) activity.collectPeriscope.getLayoutParams();
        // The left margin is guideDisplayY minus 250 and the top margin is guideDisplayX minus
        // 400. For example, values of 600 and 900 give left 350 and top 500.
        param.setMargins(activity.guideDisplayY - 250, activity.guideDisplayX - 400, 0, 0);

        activity.collectPeriscope.setLayoutParams(param);
        activity.collectPeriscope.playAnimation();
    }
}
