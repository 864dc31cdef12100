/*
 * Dismisses the settings-page guide by hiding rightImage and publishButton and storing
 * is_setting_guide_show as true. MainPageChangeListener checks that flag before showing the guide
 * on page 3 again.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.PrefsUtils;

class SettingGuideCloseListener implements View.OnClickListener {
    final MainPageChangeListener parent;

    SettingGuideCloseListener(MainPageChangeListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.rightImage.setVisibility(View.GONE);
        parent.activity.publishButton.setVisibility(View.GONE);
        PrefsUtils.putBoolean("is_setting_guide_show", true);
    }
}
