/*
 * Maps the four bottom-tab radio buttons to ViewPager pages 0–3 and records the last reachable tab
 * in currentTabIndex. The fourth tab requires a signed-in AVUser. Without one, the selection rolls
 * back to the previous tab, and LoginActivity is opened for a result when needsRefresh is set.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.widget.RadioGroup;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.FavoriteChangedEvent2;

import de.greenrobot.event.EventBus;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.button_1:
                // Passing false switches pages without scrolling; only the first three tabs update
                // currentTabIndex, so it stays in 0..2 and can index the rollback array below.
                activity.viewPager.setCurrentItem(0, false);
                activity.currentTabIndex = 0;
                break;
            case R.id.button_2:
                activity.viewPager.setCurrentItem(1, false);
                activity.currentTabIndex = 1;
                break;
            case R.id.button_3:
                activity.viewPager.setCurrentItem(2, false);
                activity.currentTabIndex = 2;
                break;


            case R.id.button_4:
                if (AVUser.getCurrentUser() != null) {
                    activity.viewPager.setCurrentItem(3, false);
                    if (MyApplication.initialized) {
                        // The event is posted only once MyApplication.initialized is true.
                        EventBus.getDefault().post(new FavoriteChangedEvent2());
                    }
                } else {
                    activity.viewPager.setCurrentItem(activity.currentTabIndex, false);
                    // Re-checking the previous button fires this listener again with that button's
                    // id, which selects the same page. Example: from button_2 (index 1), a
                    // signed-out tap on button_4 checks button_2 again and page 1 stays shown.
                    radioGroup.check(new int[]{R.id.button_1, R.id.button_2, R.id.button_3}[activity.currentTabIndex]);
                    if (activity.needsRefresh) {
                        Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
                        activity.startActivityForResult(intent, 1);
                        activity.overridePendingTransition(R.anim.activity_open, 0);
                        // With the flag cleared, later signed-out taps only roll the tab back,
                        // without opening LoginActivity again, until needsRefresh is true again.
                        activity.needsRefresh = false;
                    }
                }
                break;
        }
    }
}
