/*
 * Click handler that opens a non-cancelable action sheet with a camera item and a gallery item.
 * Each item's callback holds this listener so it can reach the fragment.
 */
package com.evnodor.evnodor.fragment;

import android.view.View;

import com.evnodor.evnodor.ui.ActionSheetBuilder;
import com.evnodor.evnodor.ui.SheetColor;

class AvatarPickerClickListener implements View.OnClickListener{
	final MeFragment fragment;
	AvatarPickerClickListener(MeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		new ActionSheetBuilder(fragment.getActivity()).builder().setTitle("更改头像").setCancelable(false)
		.setCanceledOnTouchOutside(false)
		.addSheetItem("相机", SheetColor.Blue, 
				new CameraOptionListener(this)).addSheetItem("在相册中选择", SheetColor.Blue,
						new AlbumOptionListener(this)).show();
	}
}
