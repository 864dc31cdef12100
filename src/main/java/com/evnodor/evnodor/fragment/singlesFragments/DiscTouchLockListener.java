/*
 * While fragment.refreshing is true, onTouch reports each event as handled, so the view receives
 * no touches; otherwise it passes them on.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.view.MotionEvent;
import android.view.View;

// 点击拦截器，开始刷新后，不允许再点击控件，除非刷新结束
class DiscTouchLockListener implements View.OnTouchListener {
    final DiscFragment fragment;

    DiscTouchLockListener(DiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.refreshing;
    }
}
