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
        // Asks for storage permission, then, in the same call, saves the URL of the page shown
        // now.
        PermissionUtils.requestStoragePermission(owner.adapter.activity);
        owner.adapter.activity.saveImage(owner.adapter.activity.photoUrls.get(owner.adapter.activity.viewPager.getCurrentItem()));
    }
}
