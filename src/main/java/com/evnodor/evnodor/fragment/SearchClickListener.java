/*
 * Opens SearchActivity from the home single screen, attached there to the search layout, building
 * the intent on the application context.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final SingleFragment singleFragment;

    SearchClickListener(SingleFragment singleFragment) {
        this.singleFragment = singleFragment;
    }

    @Override
    public void onClick(View v) {
        singleFragment.startActivity(new Intent(MyApplication.getAppContext(), SearchActivity.class));
    }
}
