/*
 * Closes RuleActivity on tap by calling finish, without setting a result or saving the measured
 * sizes.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class RuleCloseListener implements View.OnClickListener {
    final RuleActivity activity;

    RuleCloseListener(RuleActivity ruleActivity) {
        activity = ruleActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
