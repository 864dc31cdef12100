/*
 * Sets the guide animation view's height to 167 dp, converted to pixels through DensityUtils, and
 * then starts its animation.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.DensityUtils;

class ArticleGuideRunnable
        implements Runnable {


    final ArticleActivity activity;

    ArticleGuideRunnable(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.guidePeriscope.setHeight(DensityUtils.dip2px(167));
        activity.guidePeriscope.setHeight(DensityUtils.dip2px(167));
        activity.guidePeriscope.start();
    }
}
