/*
 * Sets MainActivity's header icons and one-time guide overlays each time the ViewPager selects a
 * page. Pages 0 and 2 hide leftImage, rightImage and publishButton. Page 1 shows the product guide
 * and page 3 the settings guide, each until the matching close listener stores its PrefsUtils flag
 * as true. publishButton is the close target for both guides, so its click listener is set again
 * every time page 1 or 3 is selected.
 */
package com.evnodor.evnodor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.helper.PrefsUtils;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            activity.rightImage.setVisibility(View.GONE);
            activity.leftImage.setVisibility(View.GONE);
            activity.publishButton.setVisibility(View.GONE);
        } else if (i == 1) {
            activity.rightImage.setVisibility(View.GONE);
            activity.publishButton.setVisibility(View.GONE);
            // While the flag reads false the product guide hasn't been dismissed, so leftImage and
            // publishButton appear; once ProductGuideCloseListener stores true they stay hidden on
            // later visits.
            if (!PrefsUtils.getBoolean("is_product_guide_show")) {
                activity.leftImage.setVisibility(View.VISIBLE);
                activity.publishButton.setVisibility(View.VISIBLE);
            } else {
                activity.leftImage.setVisibility(View.GONE);
                activity.publishButton.setVisibility(View.GONE);
            }
            activity.publishButton.setOnClickListener(new ProductGuideCloseListener(this));
            // Setting a click listener makes leftImage clickable, so taps on the guide image are
            // consumed instead of reaching views beneath it.
            activity.leftImage.setOnClickListener(new ProductGuideNoopListener(this));
        } else if (i == 2) {
            activity.rightImage.setVisibility(View.GONE);
            activity.leftImage.setVisibility(View.GONE);
            activity.publishButton.setVisibility(View.GONE);
        } else if (i == 3) {
            activity.leftImage.setVisibility(View.GONE);
            activity.publishButton.setVisibility(View.GONE);
            // The settings guide is shown only to a signed-in user; when signed out, leftImage and
            // publishButton are already hidden above and no listener is changed.
            if (AVUser.getCurrentUser() != null) {
                if (!PrefsUtils.getBoolean("is_setting_guide_show")) {
                    activity.rightImage.setVisibility(View.VISIBLE);
                    activity.publishButton.setVisibility(View.VISIBLE);
                } else {
                    activity.rightImage.setVisibility(View.GONE);
                    activity.publishButton.setVisibility(View.GONE);
                }
                activity.publishButton.setOnClickListener(new SettingGuideCloseListener(this));
                activity.rightImage.setOnClickListener(new SettingGuideNoopListener(this));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
