/*
 * Completion handler for the collect save started by ArticlePhotoSaveFindCallback. On success it
 * marks the activity's photoObjectId as collected locally, posts a FavoriteChangedEvent and logs
 * an analytics event with the parent's image URL. Errors are ignored.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

import com.evnodor.evnodor.helper.FavoriteChangedEvent;

import de.greenrobot.event.EventBus;

class ArticlePhotoSaveCallback
        extends SaveCallback {


    final ArticlePhotoSaveFindCallback parent;

    ArticlePhotoSaveCallback(ArticlePhotoSaveFindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            //保存成功
            parent.activity.streetPhotoCollectionChecker.addCollect(parent.activity.photoObjectId);
            EventBus.getDefault().post(new FavoriteChangedEvent());


            AVAnalytics.onEvent(MyApplication.getAppContext(), "收藏街拍图片", parent.imageUrl);
        }
    }
};
