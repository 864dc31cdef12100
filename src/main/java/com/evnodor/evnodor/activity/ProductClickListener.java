package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.bean.ServerData;

class ProductClickListener implements View.OnClickListener {
    ProductClickListener(BrandResultAdapter t13129, int t13130, ServerData t13131) {
        super();
        mSelf = t13129;
        position = t13130;
        data = t13131;
    }

    final BrandResultAdapter mSelf;
    final ServerData data;
    final int position;

    @Override
    public void onClick(View v) {
        if (mSelf.mSelf.products.size() > position) {
            ++mSelf.mSelf.resultCount;
            long now = System.currentTimeMillis();
            // A first click, or one at least 200 ms after the last, opens the product. A click
            // within 200 ms collects it instead.
            if ((mSelf.mSelf.lastRequestTime == 0L) || now - mSelf.mSelf.lastRequestTime >= 200L) {
                this.scheduleProductOpen(mSelf.mSelf.resultCount);
                mSelf.mSelf.lastRequestTime = now;
            } else {
                mSelf.mSelf.collectProduct(position);
                // Moves lastRequestTime back so the next click counts as a first click. Clicks at
                // 1000 and 1150 collect and store 950, so a click at 1160 opens.
                mSelf.mSelf.lastRequestTime = now - 200L;
            }
        }
    }

    private void scheduleProductOpen(final long clickCount) {
        // Passes the running click count to the task.
        ProductOpenTask timer = new ProductOpenTask(this, clickCount);
        timer.start();
    }
}
