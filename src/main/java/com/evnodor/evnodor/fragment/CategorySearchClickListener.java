/*
 * Opens SearchActivity when the category fragment's search view is clicked, building the intent on
 * the application context and starting it through CategoryFragment.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.SearchActivity;

class CategorySearchClickListener implements View.OnClickListener {
    final CategoryFragment categoryFragment;

    CategorySearchClickListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    @Override
    public void onClick(View v) {
        categoryFragment.startActivity(new Intent(MyApplication.getAppContext(), SearchActivity.class));
    }
}
