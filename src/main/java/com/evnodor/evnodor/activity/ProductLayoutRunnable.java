/*
 * Sets the activity's periscopeLayout to a height of 167 dp, converted to pixels by DensityUtils,
 * then calls refresh on it.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.helper.DensityUtils;

class ProductLayoutRunnable implements Runnable {
    final ProductActivity activity;

    ProductLayoutRunnable(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void run() {
        activity.periscopeLayout.setHeight(DensityUtils.dip2px(167));
        activity.periscopeLayout.setHeight(DensityUtils.dip2px(167));
        activity.periscopeLayout.refresh();
    }
}
