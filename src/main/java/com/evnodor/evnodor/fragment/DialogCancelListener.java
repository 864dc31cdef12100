/*
 * Click handler for a dialog button that cancels the dialog given at construction.
 */
package com.evnodor.evnodor.fragment;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener{
	final Dialog dialog;
	final NameEditClickListener owner;
	DialogCancelListener(NameEditClickListener l,Dialog d){
		owner = l;
		dialog = d;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
