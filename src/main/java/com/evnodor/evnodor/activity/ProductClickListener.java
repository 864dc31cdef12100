/*
 * Tells single taps from double taps on a product row by timing: a tap 200 ms or more after the
 * last recorded time schedules opening the product, and a quicker tap collects it instead.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.bean.ServerData;

class ProductClickListener implements View.OnClickListener {
    ProductClickListener(BrandResultAdapter adapter, int position, ServerData data) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    final BrandResultAdapter adapter;
    final ServerData data;
    final int position;

    @Override
    public void onClick(View v) {
        // The position is checked again because the list can change after this listener was
        // created.
        if (adapter.activity.products.size() > position) {
            // Each click raises the shared count before the timing check, and the count at this
            // click is handed to the open task.
            ++adapter.activity.resultCount;
            long now = System.currentTimeMillis();
            // Example: a tap at 1000 ms schedules an open and records 1000; a tap at 1150 ms
            // collects and records 950, so any following tap from 1150 ms onward counts as a new
            // single tap.
            if ((adapter.activity.lastRequestTime == 0L) || now - adapter.activity.lastRequestTime >= 200L) {
                this.scheduleProductOpen(adapter.activity.resultCount);
                adapter.activity.lastRequestTime = now;
            } else {
                adapter.activity.collectProduct(position);
                adapter.activity.lastRequestTime = now - 200L;
            }
        }
    }

    private void scheduleProductOpen(final long clickCount) {
        ProductOpenTask timer = new ProductOpenTask(this, clickCount);
        timer.start();
    }
}
