/*
 * Selects pager page 1 and marks processButton as the active tab in black (#000000), while the
 * paid and finish buttons turn grey (#999999).
 */
package com.evnodor.evnodor.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Tab clicks.
 */
class TabOneClickListener implements View.OnClickListener{
    final MeFragment fragment;
	TabOneClickListener(MeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(1);
		fragment.paidButton.setTextColor(Color.parseColor("#999999"));
		fragment.processButton.setTextColor(Color.parseColor("#000000"));
		fragment.finishButton.setTextColor(Color.parseColor("#999999"));
	}
}
