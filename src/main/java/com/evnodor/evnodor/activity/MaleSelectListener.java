/*
 * Whatever the index, shows the male value on the activity and saves it as the current user's sex
 * in the background, with no callback to report failure.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ui.ActionSheetListener;

class MaleSelectListener implements ActionSheetListener {
    final PersonInfoActivity activity;

    MaleSelectListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.sexText.setText("男");
        AVUser.getCurrentUser().put("sex", "男");
        AVUser.getCurrentUser().saveInBackground();
    }
}
