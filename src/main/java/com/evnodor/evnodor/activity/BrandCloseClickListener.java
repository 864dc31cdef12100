/*
 * Click handler that closes the brand screen by finishing its activity, with no cleanup of its
 * own.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class BrandCloseClickListener implements View.OnClickListener {
    BrandCloseClickListener(BrandActivity activity) {
        super();
        this.activity = activity;
    }

    final BrandActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
