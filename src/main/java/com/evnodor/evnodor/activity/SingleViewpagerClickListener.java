/*
 * Forwards every click on the attached view to the activity's showShareDialog.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class SingleViewpagerClickListener implements View.OnClickListener {

    final SingleViewpagerActivity activity;

    SingleViewpagerClickListener(SingleViewpagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showShareDialog();
    }
}
