package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.ui.ActionSheetListener;
import com.evnodor.evnodor.utils.PermissionUtils;

class SavePhotoListener implements ActionSheetListener {
    final PhotoLongClickListener owner;

    SavePhotoListener(PhotoLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int index) {
        // Saves the URL of the page shown now; without the storage permission it asks for it, and
        // PhotoActivity saves once it is granted.
        if (PermissionUtils.requestStoragePermission(owner.adapter.activity)) {
            owner.adapter.activity.saveImage(owner.adapter.activity.photoUrls.get(owner.adapter.activity.viewPager.getCurrentItem()));
        }
    }
}
