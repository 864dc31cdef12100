/*
 * Selects pager page 0 and colours paidButton black and the other two grey. The page and the
 * colours change together, so the highlight matches the page shown.
 */
package com.evnodor.evnodor.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Tab clicks.
 */
class TabZeroClickListener implements View.OnClickListener{
    final MeFragment fragment;
	TabZeroClickListener(MeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(0);
		fragment.paidButton.setTextColor(Color.parseColor("#000000"));
		fragment.processButton.setTextColor(Color.parseColor("#999999"));
		fragment.finishButton.setTextColor(Color.parseColor("#999999"));
	}
}
