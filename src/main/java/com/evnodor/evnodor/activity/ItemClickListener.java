/*
 * Click handler bound to one result row's position. It shares lastClickTime and retryCount with
 * the activity and ProductOpenThread to tell single taps from double taps.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ResultAdapter adapter;
    final int position;

    ItemClickListener(ResultAdapter resultAdapter, int i) {
        this.adapter = resultAdapter;
        this.position = i;
    }

    // a second tap within 200 ms collects the product, a single tap opens it after a delay
    public void onClick(View view) {
        // Taps on a position no longer inside results, for example after a refresh emptied the
        // list, are ignored.
        if (this.adapter.activity.results.size() > this.position) {
            // Every tap bumps retryCount. A pending ProductOpenThread opens the product only if
            // the count still matches, so a second tap cancels the open.
            this.adapter.activity.retryCount++;
            long currentTimeMillis = System.currentTimeMillis();
            if (this.adapter.activity.lastClickTime == 0 || currentTimeMillis - this.adapter.activity.lastClickTime >= 200) {
                this.adapter.scheduleProductOpen(this.adapter.activity.retryCount, this.position);
                this.adapter.activity.lastClickTime = currentTimeMillis;
                return;
            }
            this.adapter.activity.collectProduct(this.position);
            // Moving lastClickTime back 200 ms makes the next tap count as a fresh single tap
            // rather than another double tap.
            this.adapter.activity.lastClickTime = currentTimeMillis - 200;
        }
    }
}
