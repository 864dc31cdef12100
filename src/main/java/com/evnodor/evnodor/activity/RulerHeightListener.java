/*
 * Mirrors the height ruler into RuleActivity. On each value change it shows the new value in
 * centimetres in heightView and stores it in height. A value that is not an integer, such as
 * "170.5", throws NumberFormatException.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.ui.RuleView.RulerListener;
import com.evnodor.evnodor.ui.RuleView.RulerWheel;

class RulerHeightListener implements RulerListener<String> {
    final RuleActivity activity;

    RulerHeightListener(RuleActivity ruleActivity) {
        this.activity = ruleActivity;
    }

    @Override
    public void onScrollStart(RulerWheel rulerWheel) {
    }

    @Override
    public void onScrollStop(RulerWheel rulerWheel) {
    }

    @Override
    public void onValueChanged(RulerWheel rulerWheel, String str, String str2) {
        activity.heightView.setText("【 身高 - " + str2 + " cm 】");
        activity.height = Integer.parseInt(str2);
    }
}
