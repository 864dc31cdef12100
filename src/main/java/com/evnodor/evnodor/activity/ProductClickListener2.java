/*
 * Tells a single tap from a quick second tap on a product card, using timing state kept on
 * SingleViewpagerActivity. A tap at least 200 ms after the last accepted one starts
 * ProductOpenThread2 with the current tap counter. A faster tap collects the product instead.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.bean.ServerData;

class ProductClickListener2 implements View.OnClickListener {

    final ActivityAdapter adapter;

    final int position;

    final ServerData product;

    ProductClickListener2(ActivityAdapter adapter, final int position, ServerData product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    public void onClick(View v) {
        adapter.activity.loadCount++;
        long currentTime = System.currentTimeMillis();
        // Example: taps at 1000 and 1150 ms. The first tap finds lastClickTime 0, launches and
        // records 1000. The second tap is 150 ms later, so it collects.
        if (adapter.activity.lastClickTime == 0 || currentTime - adapter.activity.lastClickTime >= 200) {
            launchTask(adapter.activity.loadCount);
            adapter.activity.lastClickTime = currentTime;
        } else {
            // Position minus one skips the header row.
            adapter.activity.collectProduct(position - 1);
            // Backdating by 200 ms makes the next tap count as a new single tap, so a third quick
            // tap opens instead of collecting again.
            adapter.activity.lastClickTime = currentTime - 200;
        }
    }

    private void launchTask(long taskId) {
        Thread runnable = new ProductOpenThread2(this, taskId);
        runnable.start();
    }
}
