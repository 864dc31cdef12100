/*
 * Action-sheet callback that ignores the index it gets and, through its owner, starts the
 * fragment's gallery image pick.
 */
package com.evnodor.evnodor.fragment;

import com.evnodor.evnodor.ui.ActionSheetListener;

class AlbumOptionListener implements ActionSheetListener{
	final AvatarPickerClickListener owner;
	AlbumOptionListener( AvatarPickerClickListener l){
		owner = l;
	}
	@Override
	public void onOptionSelected(int i) {
		owner.fragment.pickImageFromGallery();
	}
}
