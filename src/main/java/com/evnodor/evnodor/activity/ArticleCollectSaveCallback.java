/*
 * Completion handler for saving a product to the user's collection. Only when the save reports no
 * error does it record the product id in the local collection checker and post a
 * FavoriteChangedEvent for subscribers. On error nothing is recorded.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

import com.evnodor.evnodor.helper.FavoriteChangedEvent2;

import de.greenrobot.event.EventBus;

class ArticleCollectSaveCallback
        extends SaveCallback {


    final ArticleActivity activity;
    final String value;

    ArticleCollectSaveCallback(ArticleActivity ArticleActivity, String value) {
        this.activity = ArticleActivity;
        this.value = value;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.productCollectionChecker.addCollect(value);
            EventBus.getDefault().post(new FavoriteChangedEvent2());
        }
    }
};
