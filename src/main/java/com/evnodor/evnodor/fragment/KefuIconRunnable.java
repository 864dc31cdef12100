/*
 * Runnable that picks the service entry's left drawable from the kefu_message preference flag: the
 * red variant when the flag is true, the plain one otherwise.
 */
package com.evnodor.evnodor.fragment;

import android.graphics.drawable.Drawable;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.PrefsUtils;

class KefuIconRunnable implements Runnable {
	final MeFragment fragment;
	KefuIconRunnable(MeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Each run rereads the flag, so the icon reflects the preference at the moment of running.
		if (PrefsUtils.getBoolean("kefu_message")) {
			Drawable drawableLeft = fragment.getResources().getDrawable(R.drawable.evnodor_me_online_service_red_ic);
			drawableLeft.setBounds(9, 0, 0, 0);
			fragment.serviceText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
		}else{
			Drawable drawableLeft = fragment.getResources().getDrawable(R.drawable.evnodor_me_online_service_ic);
			drawableLeft.setBounds(9, 0, 0, 0);
			fragment.serviceText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
		}
	}
}
