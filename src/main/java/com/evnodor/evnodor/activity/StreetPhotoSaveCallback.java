/*
 * Completes a street photo collection. On a successful save it adds the photo id to the local
 * collected set, posts a FavoriteChangedEvent on the default EventBus, and logs two analytics
 * events, one with the id and one with the image url. A failed save changes nothing.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;

import de.greenrobot.event.EventBus;

class StreetPhotoSaveCallback extends SaveCallback {
    final StreetPhotoQueryCallback parent;
    final String objectId;
    final String imageUrl;

    StreetPhotoSaveCallback(StreetPhotoQueryCallback parent, String objectId, String imageUrl) {
        this.parent = parent;
        this.objectId = objectId;
        this.imageUrl = imageUrl;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            parent.activity.streetPhotoCollectionChecker.addCollect(objectId);
            EventBus.getDefault().post(new FavoriteChangedEvent());

            AVAnalytics.onEvent(MyApplication.getAppContext(), "双击收藏街拍", objectId);
            AVAnalytics.onEvent(MyApplication.getAppContext(), "收藏街拍图片", imageUrl);
        }
    }
}
