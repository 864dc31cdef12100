/*
 * Opens a title-less dialog for editing the current user's name, sized to 80% of the screen width
 * and prefilled with the AVUser name. The cancel button gets a DialogCancelListener. The save
 * button gets a NameSaveClickListener that holds the text field and the dialog, so checking and
 * saving happen there.
 */
package com.evnodor.evnodor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;

class NameEditClickListener implements View.OnClickListener{
	final MeFragment fragment;

	NameEditClickListener(MeFragment fragment){
		this.fragment = fragment;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
		final Dialog dialog = new Dialog(fragment.getActivity(), R.style.dialog);
		View FeedView = inflater.inflate(R.layout.evnodor_me_name_edit_dialog,  null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(FeedView);
		WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();    
		WindowManager windowManager = (WindowManager) fragment.getActivity().getSystemService(Context.WINDOW_SERVICE);    
		Display display = windowManager.getDefaultDisplay();    
		// Display.getWidth is deprecated, hence the suppression. Multiplying before dividing keeps
		// integer precision: a 1080-pixel screen gives 864.
		int screenWidth = display.getWidth();
		lp.width=screenWidth*80/100;//窗口的宽度
		// The attributes are read, changed and written back before show, so the width takes
		// effect.
		dialog.getWindow().setAttributes(lp);
		dialog.setCancelable(true);
		final EditText edittext = (EditText) FeedView.findViewById(R.id.name_edit);
		TextView save = (TextView) FeedView.findViewById(R.id.name_save);
		TextView cancel = (TextView) FeedView.findViewById(R.id.name_cancel);
		edittext.setText(AVUser.getCurrentUser().getUsername());
		// Places the cursor after the last character of the prefilled name.
		edittext.setSelection(AVUser.getCurrentUser().getUsername().length());

		cancel.setOnClickListener(new DialogCancelListener(this,dialog));
		save.setOnClickListener(new NameSaveClickListener(this,edittext,dialog));
		dialog.show();
	}
}
