/*
 * Records the raw screen coordinates of each touch on a product row for the heart animation in
 * addCollection. It returns false, so the row's click listener still fires.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.view.MotionEvent;
import android.view.View;

class ProductTouchListener implements View.OnTouchListener {
    final ProductAdapter adapter;

    ProductTouchListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean onTouch(View view, MotionEvent event) {
    	this.adapter.fragment.touchX = (int)event.getRawX();
        this.adapter.fragment.touchY = (int)event.getRawY();
        
		return false;
	}
}
