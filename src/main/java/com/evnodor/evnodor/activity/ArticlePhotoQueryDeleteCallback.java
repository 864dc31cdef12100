/*
 * Last step of the uncollect chain. Once the server delete succeeds, it removes the activity's
 * current photoObjectId from the local street photo checker; on failure the local state stays as
 * it was.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class ArticlePhotoQueryDeleteCallback
        extends DeleteCallback {


    final ArticlePhotoQueryCallback parent;

    ArticlePhotoQueryDeleteCallback(ArticlePhotoQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            parent.parent.activity.streetPhotoCollectionChecker.removeCollect(parent.parent.activity.photoObjectId);
        }
    }
}
