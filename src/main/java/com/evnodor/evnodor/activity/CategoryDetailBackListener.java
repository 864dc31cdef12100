/*
 * Back button handler for the category detail screen that finishes the activity, returning to the
 * previous screen.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class CategoryDetailBackListener implements View.OnClickListener {
    CategoryDetailBackListener(CategoryDetailActivity activity) {
        super();
        this.activity = activity;
    }

    final CategoryDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
