/*
 * Runnable that reads the stored yjfk_message flag and sets the feedback icon to the red variant
 * when it is true, and to the plain one otherwise.
 */
package com.evnodor.evnodor.fragment;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.PrefsUtils;

class FeedbackIconRunnable implements Runnable {
	final MeFragment fragment;
	FeedbackIconRunnable(MeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (PrefsUtils.getBoolean("yjfk_message")) {
			fragment.feedbackIcon.setImageResource(R.drawable.evnodor_me_opinion_red_ic);
		}else{
			fragment.feedbackIcon.setImageResource(R.drawable.evnodor_me_opinion_ic);
		}
	}
}
