/*
 * Toggles whether the photo on the current pager page is a favorite, reading the current state
 * from the local PhotoCollectDao. For a collected photo, it asks the server for the collection row
 * of the current user and that photo, and FavoriteQueryCallback gets the result. For an
 * uncollected photo, it saves a new collection row, and SaveFavoriteCallback records it locally
 * once the save succeeds. The icon changes at once, before the server answers.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.storage.PhotoCollectDao;

class FavoriteClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    FavoriteClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String photoId = activity.photoIds.get(activity.viewPager.getCurrentItem());
        if (new PhotoCollectDao().isCollected(photoId)) {
            activity.favoriteButton.setImageResource(R.drawable.photo_favorite_empty);
            AVQuery<AVObject> query = new AVQuery<>("EvnodorStreetPhotosCollection");
            query.whereEqualTo("user", AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId()));
            query.whereEqualTo("streetPhotos", AVObject.createWithoutData("EvnodorStreetPhotos", activity.photoIds.get(activity.viewPager.getCurrentItem())));
            query.findInBackground(new FavoriteQueryCallback(this));
        } else {
            activity.favoriteButton.setImageResource(R.drawable.photo_favorite);
            PhotoCollectDao store = new PhotoCollectDao();
            if (!store.isCollected(photoId)) {
                AVObject photoObject = AVObject.createWithoutData("EvnodorStreetPhotos", photoId);
                AVObject userObject = AVObject.createWithoutData("_User",AVUser.getCurrentUser().getObjectId());
                // The row links photo and user as pointers and stores the image URL of the same
                // page with a fixed size of 500 by 500.
                AVObject postObject = new AVObject("EvnodorStreetPhotosCollection");
                postObject.put("streetPhotos", photoObject);
                postObject.put("user", userObject);
                postObject.put("imageHeight", 500);
                postObject.put("imageUrl",activity.photoUrls.get(activity.viewPager.getCurrentItem()));
                postObject.put("imageWidth", 500);
                // Anyone may read the row, and write access is granted to the current user alone.
                AVACL acl = new AVACL();
                acl.setPublicReadAccess(true);
                acl.setWriteAccess(AVUser.getCurrentUser(), true);
                postObject.setACL(acl);
                // The photo id, not its URL, is what the callback later adds to the local store.
                postObject.saveInBackground(new SaveFavoriteCallback(this, store, photoId));
            }
        }
    }
}
