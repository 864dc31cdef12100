/*
 * Click handler that opens a non-cancelable avatar action sheet with two items. Their Repeat
 * option listeners hold this listener and call the fragment's gallery or camera method.
 */
package com.evnodor.evnodor.fragment;

import android.view.View;

import com.evnodor.evnodor.ui.ActionSheetBuilder;
import com.evnodor.evnodor.ui.SheetColor;

class AvatarPickerRepeatClickListener implements View.OnClickListener{
	final MeFragment fragment;
	AvatarPickerRepeatClickListener(MeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		new ActionSheetBuilder(fragment.getActivity()).builder().setTitle("更改头像").setCancelable(false)
		.setCanceledOnTouchOutside(false)
		.addSheetItem("相机", SheetColor.Blue, 
				new RepeatAlbumOptionListener(this)).addSheetItem("在相册中选择", SheetColor.Blue,
						new RepeatCameraOptionListener(this)).show();
	}
}
