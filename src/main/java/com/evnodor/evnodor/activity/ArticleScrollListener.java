/*
 * Shows or hides the article screen's collect, share and close buttons as the content scrolls,
 * comparing the new and previous vertical offsets.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.ui.ScrollChangeListener;

class ArticleScrollListener
        implements ScrollChangeListener {


    final ArticleActivity activity;

    ArticleScrollListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {

        //滑动时控制按钮消失显现
        if (t < 1000) {
            activity.collectButton.setVisibility(View.VISIBLE);
            activity.shareButton.setVisibility(View.VISIBLE);
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            if (t > oldt) {
                activity.collectButton.setVisibility(View.INVISIBLE);
                activity.shareButton.setVisibility(View.INVISIBLE);
                activity.closeButton.setVisibility(View.INVISIBLE);
            } else {
                activity.collectButton.setVisibility(View.VISIBLE);
                activity.shareButton.setVisibility(View.VISIBLE);
                activity.closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
