package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Un-favourite from the PhotoActivity heart: deletes the first matching server record; the delete
 * callback then clears the local store.
 */
class FavoriteQueryCallback extends FindCallback<AVObject> {
    final FavoriteClickListener listener;

    FavoriteQueryCallback(FavoriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {
        if (e == null && avObjects != null && avObjects.size() > 0) {
            AVObject collectionObject = AVObject.createWithoutData("EvnodorStreetPhotosCollection", avObjects.get(0).getObjectId());
            collectionObject.deleteInBackground(new RemoveFavoriteCallback(this));
        }
    }
}
