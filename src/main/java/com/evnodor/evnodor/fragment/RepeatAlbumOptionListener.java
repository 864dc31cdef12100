/*
 * Action-sheet callback for the repeat avatar sheet; it ignores the index and calls the fragment's
 * gallery pick through its owner.
 */
package com.evnodor.evnodor.fragment;

import com.evnodor.evnodor.ui.ActionSheetListener;

class RepeatAlbumOptionListener implements ActionSheetListener{
	final AvatarPickerRepeatClickListener owner;
	RepeatAlbumOptionListener( AvatarPickerRepeatClickListener l){
		owner = l;
	}
	@Override
	public void onOptionSelected(int i) {
		owner.fragment.pickImageFromGallery();
	}

}
