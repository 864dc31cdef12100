/*
 * Closes the AllBrandActivity it was built with whenever the attached view is clicked.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AllBrandActivity activity;

    BackClickListener(AllBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
