/*
 * Closes SearchActivity on tap by calling finish; nothing else is saved or sent.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchCloseListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
