/*
 * Closes the owning ChiMaActivity on any click of the view this listener is attached to.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class ChiMaBackListener implements View.OnClickListener {
    final ChiMaActivity activity;

    ChiMaBackListener(ChiMaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
