/*
 * Stores the raw screen coordinates of each touch on the activity, where the collect animation
 * later reads them to place itself.
 */
package com.evnodor.evnodor.activity;

import android.view.MotionEvent;
import android.view.View;

class ArticleTouchListener
        implements View.OnTouchListener {


    final ArticleActivity activity;

    ArticleTouchListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //记录初始点击位置
        activity.guideDisplayX = (int) event.getRawX();
        activity.guideDisplayY = (int) event.getRawY();

        // Returning false leaves the event unconsumed, so the view still handles its usual
        // scrolling and clicks.
        return false;
    }
}
