/*
 * Retry button handler that switches to the error-state view and restarts the search from offset 0
 * with a cleared search id, like a refresh but without setting the refreshing flag.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class BrandReloadClickListener implements View.OnClickListener {
    BrandReloadClickListener(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public void onClick(View v) {
        activity.showErrorState();
        activity.isFirstLoad = true;
        activity.pageIndex = 0;
        activity.searchInfo.setSid("");
        activity.loadProducts(activity.pageIndex);
    }
}
