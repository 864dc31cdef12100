package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Un-favourite from the PhotoActivity long-press sheet: deletes the first matching server record; the delete
 * callback then clears the local store.
 */
class RemoveFavoriteQueryCallback extends FindCallback<AVObject> {
    final RemoveFavoriteListener listener;

    RemoveFavoriteQueryCallback(RemoveFavoriteListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {
        if (e == null && avObjects != null && avObjects.size() > 0) {
            AVObject collectionObject = AVObject.createWithoutData("EvnodorStreetPhotosCollection", avObjects.get(0).getObjectId());
            collectionObject.deleteInBackground(new RemoveCollectionCallback(this));
        }
    }
}
