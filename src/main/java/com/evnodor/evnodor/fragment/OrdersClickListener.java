/*
 * Click handler that starts the orders activity for a result with request code 1001, so the
 * fragment's onActivityResult gets that code back.
 */
package com.evnodor.evnodor.fragment;

import android.content.Intent;
import android.view.View;

import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.activity.OrdersActivity;

class OrdersClickListener implements View.OnClickListener{
    final MeFragment fragment;
	OrdersClickListener(MeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.startActivityForResult(new Intent(MyApplication.getAppContext(), OrdersActivity.class), 1001);
	}
}
