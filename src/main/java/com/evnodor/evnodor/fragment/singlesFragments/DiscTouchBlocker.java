/*
 * Returning fragment.refreshing consumes every touch on the view while a refresh runs, and lets
 * touches through once it is false.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.view.MotionEvent;
import android.view.View;

// 滑动拦截器，开始刷新后，不允许再触摸控件，除非刷新结束
class DiscTouchBlocker implements View.OnTouchListener {
    final DiscFragment fragment;

    DiscTouchBlocker(DiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.refreshing;
    }
}
