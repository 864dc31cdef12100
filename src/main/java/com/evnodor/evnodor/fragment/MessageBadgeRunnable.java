/*
 * Runnable that shows the fragment's titleText; MessageClickListener hides it again.
 */
package com.evnodor.evnodor.fragment;

import android.view.View;

class MessageBadgeRunnable implements Runnable {
	final MeFragment fragment;
	MessageBadgeRunnable(MeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.titleText.setVisibility(View.VISIBLE);
	}
}
