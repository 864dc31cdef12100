/*
 * Action-sheet callback that ignores the index it gets and, through its owner, starts the
 * fragment's camera capture.
 */
package com.evnodor.evnodor.fragment;

import com.evnodor.evnodor.ui.ActionSheetListener;

class CameraOptionListener implements
ActionSheetListener {
	final AvatarPickerClickListener owner;
	CameraOptionListener( AvatarPickerClickListener l){
		owner = l;
	}
	@Override
	public void onOptionSelected(int i) {
		owner.fragment.captureImage();
	}
}
