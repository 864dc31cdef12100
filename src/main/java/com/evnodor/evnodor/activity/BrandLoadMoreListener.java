/*
 * Asks for the next page when the list reaches its end by moving the offset forward by 20 and
 * loading from there, so offsets run 0, 20, 40 and so on.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.ui.OnLoadMoreListener;

class BrandLoadMoreListener implements OnLoadMoreListener {
    BrandLoadMoreListener(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public void onLoadMore() {
        activity.pageIndex += 20;
        activity.loadProducts(activity.pageIndex);
    }
}
