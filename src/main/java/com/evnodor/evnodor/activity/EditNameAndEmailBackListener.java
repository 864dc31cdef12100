/*
 * Finishes the owning EditNameAndEmailActivity whenever the view this listener is attached to is
 * clicked.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class EditNameAndEmailBackListener implements View.OnClickListener {
    final EditNameAndEmailActivity activity;

    EditNameAndEmailBackListener(EditNameAndEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
