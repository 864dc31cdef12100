/*
 * Click handler that closes the single view-pager screen by finishing the activity.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class SingleViewpagerCloseListener implements View.OnClickListener {
    final SingleViewpagerActivity activity;

    SingleViewpagerCloseListener(SingleViewpagerActivity singleViewpagerActivity) {
        this.activity = singleViewpagerActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
