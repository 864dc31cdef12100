/*
 * Selects pager page 2 and colours finishButton black as the active tab, and paidButton and
 * processButton grey. After any of the three tab clicks, exactly one button is black.
 */
package com.evnodor.evnodor.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Tab clicks.
 */
class TabTwoClickListener implements View.OnClickListener {
	final MeFragment fragment;
	TabTwoClickListener(MeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(2);
		fragment.paidButton.setTextColor(Color.parseColor("#999999"));
		fragment.processButton.setTextColor(Color.parseColor("#999999"));
		fragment.finishButton.setTextColor(Color.parseColor("#000000"));
	}
}
