/*
 * Holds a product open for 200 ms on a background thread, so a second tap can turn it into a
 * collect instead. clickTime holds the retryCount value taken at the tap.
 */
package com.evnodor.evnodor.activity;

class ProductOpenThread extends Thread {
    final ResultAdapter adapter;
    final long clickTime;
    final int position;

    ProductOpenThread(ResultAdapter resultAdapter, long j, int i) {
        this.adapter = resultAdapter;
        this.clickTime = j;
        this.position = i;
    }

    public void run() {
        try {
            // An interrupt cuts the wait short but still falls through to the check below.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // open only if no further tap came in the meantime
        if (this.adapter.activity.retryCount == this.clickTime) {
            this.adapter.activity.runOnUiThread(new ProductOpenRunnable2(this));
        }
    }
}
