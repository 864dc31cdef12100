/*
 * Click handler that closes OwnSizeActivity by calling finish.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class OwnSizeFinishListener implements View.OnClickListener
{
    final OwnSizeActivity activity;

    OwnSizeFinishListener(OwnSizeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
