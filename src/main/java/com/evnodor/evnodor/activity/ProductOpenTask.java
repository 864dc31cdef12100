package com.evnodor.evnodor.activity;

/**
 * Waits 200 ms off the UI thread, then opens the brand-page product on the UI thread unless a
 * further click came in meanwhile.
 */
class ProductOpenTask extends Thread {
    final ProductClickListener listener;
    final long clickCount;

    ProductOpenTask(ProductClickListener listener, long clickCount) {
        this.listener = listener;
        this.clickCount = clickCount;
    }

    @Override
    public void run() {
        try {
            // Same 200 ms double-tap window as ProductClickListener.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (listener.adapter.activity.resultCount == clickCount) {
            listener.adapter.activity.runOnUiThread(new ProductOpenRunnable(this));
        }
    }
}
