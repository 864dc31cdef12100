/*
 * Recolors the two tab buttons whenever the content pager selects a page, turning the selected
 * tab's text black and the other gray. Only onPageSelected does any work, and the scroll callbacks
 * are empty.
 */
package com.evnodor.evnodor.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.Button;

class TabColorPageListener implements ViewPager.OnPageChangeListener {
    final SingleFragment singleFragment;
    final Button firstTabButton;
    final Button secondTabButton;

    TabColorPageListener(SingleFragment singleFragment, Button firstTabButton, Button secondTabButton) {
        this.singleFragment = singleFragment;
        this.firstTabButton = firstTabButton;
        this.secondTabButton = secondTabButton;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int pixelsOffset) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 leave the colors as they are; the pager it is attached to
        // in SingleFragment has two pages.
        if (position == 0) {
            firstTabButton.setTextColor(Color.parseColor("#000000"));
            secondTabButton.setTextColor(Color.parseColor("#a1a1a1"));
        } else if (position == 1) {
            firstTabButton.setTextColor(Color.parseColor("#a1a1a1"));
            secondTabButton.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
