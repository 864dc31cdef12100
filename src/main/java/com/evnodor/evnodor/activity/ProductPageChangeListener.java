/*
 * Keeps the carousel's dot indicators in step with the pager. When a page is selected, the child
 * of indicatorLayout at that index gets the selected drawable and every other child gets the
 * unselected one.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.view.ViewPager;

import com.evnodor.evnodor.R;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductActivity activity;

    ProductPageChangeListener(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        for (int i2 = 0; i2 < activity.indicatorLayout.getChildCount(); i2++) {
            // Dots are matched to pages by position. With fewer dots than pages, selecting a later
            // page leaves no dot marked.
            if (i2 == i) {
                activity.indicatorLayout.getChildAt(i2).setBackgroundResource(R.drawable.ic_slide_selected);
            } else {
                activity.indicatorLayout.getChildAt(i2).setBackgroundResource(R.drawable.ic_slide_unselected);
            }
        }
    }
}
