/*
 * Forwards a tap to RuleActivity.saveSizes; the listener keeps no state beyond the activity
 * reference.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class RuleActionClickListener implements View.OnClickListener {
    final RuleActivity activity;

    RuleActionClickListener(RuleActivity ruleActivity) {
        activity = ruleActivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveSizes();
    }
}
