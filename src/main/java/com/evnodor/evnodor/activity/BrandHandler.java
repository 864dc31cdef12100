/*
 * Handles a message by clearing the refreshing flag, then shows the loading view when no products
 * are held, or otherwise shows the list and settles its refresh and load-more states.
 */
package com.evnodor.evnodor.activity;

import android.os.Handler;
import android.os.Message;

class BrandHandler extends Handler {
    BrandHandler(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public void handleMessage(Message message) {
        activity.refreshing = false;
        // A null list and an empty list are treated the same, so nothing is drawn from an empty
        // adapter.
        if (activity.products == null || activity.products.size() <= 0) {
            activity.showLoading();
        } else {
            activity.showContent();
            activity.productAdapter.notifyDataSetChanged();
            activity.refreshLayout.setRefreshing(false);
            // The search callback leaves isFirstLoad false when no more results are expected and
            // true after a page added items; the load-more state follows it.
            if (!activity.isFirstLoad) {
                activity.listView.startLoadMore();
            } else {
                activity.listView.finishLoadMore();
            }
        }
    }
}
