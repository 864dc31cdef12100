/*
 * Handles the remove-favorite option of the photo action sheet. It empties the favorite icon at
 * once, then asks the server for the collection row that links the current user to the photo on
 * the current page. RemoveFavoriteQueryCallback receives the matches.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.ui.ActionSheetListener;

class RemoveFavoriteListener implements ActionSheetListener {
    final PhotoLongClickListener owner;

    RemoveFavoriteListener(PhotoLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int index) {
        owner.adapter.activity.favoriteButton.setImageResource(R.drawable.photo_favorite_empty);
        AVQuery<AVObject> query = new AVQuery<>("EvnodorStreetPhotosCollection");
        query.whereEqualTo("user", AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId()));
        // The page is read when the option is chosen, not when the sheet opened.
        query.whereEqualTo("streetPhotos", AVObject.createWithoutData("EvnodorStreetPhotos", owner.adapter.activity.photoIds.get(owner.adapter.activity.viewPager.getCurrentItem())));
        query.findInBackground(new RemoveFavoriteQueryCallback(this));
    }
}
