/*
 * Empty click handler; MainPageChangeListener sets it on rightImage so the settings guide image
 * absorbs taps.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

class SettingGuideNoopListener implements View.OnClickListener {
    final MainPageChangeListener parent;

    SettingGuideNoopListener(MainPageChangeListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
    }
}
