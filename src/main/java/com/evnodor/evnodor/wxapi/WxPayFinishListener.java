/*
 * Back-arrow handler that finishes the WXPayEntryActivity it holds, closing the payment result
 * screen.
 */
package com.evnodor.evnodor.wxapi;

import android.view.View;

class WxPayFinishListener implements View.OnClickListener {
	final WXPayEntryActivity activity;

	WxPayFinishListener(WXPayEntryActivity wXPayEntryActivity) {
		this.activity = wXPayEntryActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
