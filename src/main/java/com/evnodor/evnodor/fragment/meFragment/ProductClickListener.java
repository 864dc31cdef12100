/*
 * Tap timing and the tap count live on the fragment, so every row's listener shares them, and a
 * tap on another row can complete a double tap.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.view.View;

class ProductClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
	final int position;

    ProductClickListener(ProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
    }

    public void onClick(View view) {
    	// a second tap within 200 ms collects the product, other taps go to a delayed check
        if (this.adapter.fragment.products.size() > this.position) {
    		adapter.fragment.tapCount++;
    		long currentTapTime = System.currentTimeMillis();
    		if (this.adapter.fragment.lastTapTime != 0L
    				&& (currentTapTime - this.adapter.fragment.lastTapTime) < 200L) {
    			this.adapter.fragment.addCollection(position);
    			// Moving lastTapTime back by 200 ms makes the next tap count as at least 200 ms
    			// later, so a quick third tap starts a new sequence instead of collecting again.
    			this.adapter.fragment.lastTapTime = (currentTapTime - 200L);
    		} else {
    			runDelayedTap(this.adapter.fragment.tapCount);
    			this.adapter.fragment.lastTapTime = currentTapTime;
    		}
        }
    }
    
    private void runDelayedTap(long tappingCount) {
        new DelayedProductOpenThread(this, tappingCount).start();
    }
}
