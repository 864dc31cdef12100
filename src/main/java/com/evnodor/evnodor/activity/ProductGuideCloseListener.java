/*
 * Dismisses the product-page guide by hiding leftImage and publishButton and storing
 * is_product_guide_show as true. MainPageChangeListener reads that flag, so the guide stays hidden
 * on later visits to page 1.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.PrefsUtils;

class ProductGuideCloseListener implements View.OnClickListener {
    final MainPageChangeListener parent;

    ProductGuideCloseListener(MainPageChangeListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.leftImage.setVisibility(View.GONE);
        parent.activity.publishButton.setVisibility(View.GONE);
        PrefsUtils.putBoolean("is_product_guide_show", true);
    }
}
