/*
 * Second step of removing a street photo from the collection. Given the user's matching collection
 * rows, it deletes the first one by object id and hands itself to the delete callback, which
 * reaches the activity through parent.parent. An error, null list or empty list ends the chain.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class ArticlePhotoQueryCallback
        extends FindCallback<AVObject> {


    final ArticlePhotoSaveFindCallback parent;

    ArticlePhotoQueryCallback(ArticlePhotoSaveFindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {
        if (e == null && avObjects != null && !avObjects.isEmpty()) {
            AVObject collectionObject = AVObject.createWithoutData("EvnodorStreetPhotosCollection", avObjects.get(0).getObjectId());
            collectionObject.deleteInBackground(new ArticlePhotoQueryDeleteCallback(this));
        }
    }
};
