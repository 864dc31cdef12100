/*
 * Records where the finger touched, in raw screen coordinates, into fragment.touchX and touchY;
 * returning false leaves the event to the card's click handling.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.view.MotionEvent;
import android.view.View;

// 触摸事件，记录手指点击的坐标
class SecondaryRawTouchListener implements View.OnTouchListener {
    final SingSecondaryAdapter adapter;

    SecondaryRawTouchListener(SingSecondaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.fragment.touchX = (int) event.getRawX();
        adapter.fragment.touchY = (int) event.getRawY();
        return false;
    }
}
