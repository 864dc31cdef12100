/*
 * One listener class serves all the body-measurement rulers. The type given at construction picks
 * which label and RuleActivity field each value change updates: 1 height, 2 weight, 3 shoulder, 4
 * bust, 5 waistline, 6 hips. Only the new value, str2, is used.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.ui.RuleView.RulerListener;
import com.evnodor.evnodor.ui.RuleView.RulerWheel;

class RulerMeasureListener implements RulerListener<String> {
    final RuleActivity activity;
    final int type;

    RulerMeasureListener(RuleActivity ruleActivity, int i) {
        this.activity = ruleActivity;
        this.type = i;
    }

    @Override
    public void onScrollStart(RulerWheel rulerWheel) {
    }

    @Override
    public void onScrollStop(RulerWheel rulerWheel) {
    }

    @Override
    public void onValueChanged(RulerWheel rulerWheel, String str, String str2) {
        // Any other type hits the default case and changes nothing. The value must parse as an
        // int: for type 2, "65" sets weight to 65, while "65.5" throws NumberFormatException out
        // of the callback.
        switch (type) {
            case 1:
                activity.heightView.setText("【 身高 - " + str2 + " cm 】");
                activity.height = Integer.parseInt(str2);
                return;
            case 2:
                activity.weightView.setText("【 体重 - " + str2 + " kg 】");
                activity.weight = Integer.parseInt(str2);
                return;
            case 3:
                activity.shoulderView.setText("【 肩宽 - " + str2 + " cm 】");
                activity.shoulder = Integer.parseInt(str2);
                return;
            case 4:
                activity.bustView.setText("【 胸围 - " + str2 + " cm 】");
                activity.bust = Integer.parseInt(str2);
                return;
            case 5:
                activity.waistlineView.setText("【 腰围 - " + str2 + " cm 】");
                activity.waistline = Integer.parseInt(str2);
                return;
            case 6:
                activity.hipsView.setText("【 臀围 - " + str2 + " cm 】");
                activity.hips = Integer.parseInt(str2);
                return;
            default:
        }
    }
}
