/*
 * Click handler for the search results screen that finishes the activity, returning to the
 * previous screen.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    ResultBackClickListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
