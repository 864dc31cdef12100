/*
 * Closes SearchChooseActivity on tap via finish, without opening results for the chosen filters.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class SearchChooseCloseListener implements View.OnClickListener {
    final SearchChooseActivity activity;

    SearchChooseCloseListener(SearchChooseActivity searchChooseActivity) {
        this.activity = searchChooseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
