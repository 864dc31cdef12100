/*
 * Save handler for the name dialog. It trims the entered text and, if the text is not blank, shows
 * it in the username view, sets it on the current AVUser and saves in the background. It then logs
 * an analytics event and closes the dialog.
 */
package com.evnodor.evnodor.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.ToastUtils;

class NameSaveClickListener implements View.OnClickListener{
	final EditText text;
	final Dialog dialog;
	final NameEditClickListener owner;

	NameSaveClickListener(NameEditClickListener l, EditText edittext,
			Dialog dialog2) {
		owner = l;
		text = edittext;
		dialog = dialog2;
	}

	@Override
	public void onClick(View arg0) {

		// Only an empty or blank field is rejected, with a toast, and the dialog stays open.
		if (TextUtils.isEmpty(text.getText().toString().trim())) {
			ToastUtils.showToast("请输入你要修改的姓名");
		}else{
			// The success toast and closing happen right after the background save starts, without
			// waiting for its result.
			owner.fragment.usernameView.setText(text.getText().toString().trim());
			AVUser.getCurrentUser().setUsername(text.getText().toString().trim());
			AVUser.getCurrentUser().saveInBackground();
			ToastUtils.showToast("姓名修改成功");
			AVAnalytics.onEvent(MyApplication.getAppContext(), "个人页面点击修改用户名");
			dialog.cancel();
		}
	}
}
