package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class ArticlePhotoUnfavoriteDeleteCallback
        extends DeleteCallback {


    final ArticlePhotoUnfavoriteQueryCallback parent;

    ArticlePhotoUnfavoriteDeleteCallback(ArticlePhotoUnfavoriteQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        // Removes the photo from the local cache once the delete has succeeded.
        if (e == null) {
            parent.activity.streetPhotoCollectionChecker.removeCollect(parent.activity.photoObjectId);
        }
    }
};
