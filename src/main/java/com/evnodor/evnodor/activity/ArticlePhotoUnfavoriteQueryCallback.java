/*
 * Handles the query for the user's collection row of the current street photo. When it succeeds
 * with at least one row, it deletes the first row by object id, and
 * ArticlePhotoUnfavoriteDeleteCallback then clears the photo from the local checker.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class ArticlePhotoUnfavoriteQueryCallback
        extends FindCallback<AVObject> {


    final ArticlePhotoActivity activity;

    ArticlePhotoUnfavoriteQueryCallback(ArticlePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {
        if (e == null && !avObjects.isEmpty()) {
            //先删除LeanCloud上的
            AVObject collectionObject = AVObject.createWithoutData("EvnodorStreetPhotosCollection", avObjects.get(0).getObjectId());
            collectionObject.deleteInBackground(new ArticlePhotoUnfavoriteDeleteCallback(this));
        }
    }
};
