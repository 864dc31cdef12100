/*
 * Runnable that picks the order entry's left drawable. It uses the red variant if any of the four
 * order_message flags (paid, unpaid, process, finish) is true, and the plain one only when all
 * four are false.
 */
package com.evnodor.evnodor.fragment;

import android.graphics.drawable.Drawable;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.PrefsUtils;

class OrderIconRunnable implements Runnable {
	final MeFragment fragment;
	OrderIconRunnable(MeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The || chain stops at the first true flag, so later flags are not read.
		if (PrefsUtils.getBoolean("order_message_paid")|| PrefsUtils.getBoolean("order_message_unpaid")|| PrefsUtils.getBoolean("order_message_process")|| PrefsUtils.getBoolean("order_message_finish")) {
			Drawable drawableLeft = fragment.getResources().getDrawable(R.drawable.evnodor_me_order_red_ic);
			drawableLeft.setBounds(9, 0, 0, 0);
			fragment.orderText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
		}else{
			Drawable drawableLeft = fragment.getResources().getDrawable(R.drawable.evnodor_me_order_ic);
			drawableLeft.setBounds(9, 0, 0, 0);
			fragment.orderText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
		}
	}
}
