/*
 * Click handler on OwnSizeActivity that opens RuleActivity with startActivityForResult and request
 * code 0, so any result comes back to OwnSizeActivity.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

class OwnSizeRuleListener implements View.OnClickListener
{
    final OwnSizeActivity activity;

    OwnSizeRuleListener(OwnSizeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent gotoRuleIntent = new Intent(MyApplication.getAppContext(),RuleActivity.class);
        activity.startActivityForResult(gotoRuleIntent,0);
    }
}
