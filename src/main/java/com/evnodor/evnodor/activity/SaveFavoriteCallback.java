/*
 * Completes saving a favorite. After a successful server save, it adds the id to the local store,
 * notifies EventBus subscribers and logs an analytics event. A failed save changes nothing
 * locally.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;

import de.greenrobot.event.EventBus;

class SaveFavoriteCallback extends SaveCallback {

    final FavoriteClickListener outer;
    final PhotoCollectDao store;
    /**
     * FavoriteClickListener passes the photo id here, and that id is what the store records and
     * the event logs.
     */
    final String photoUrl;

    SaveFavoriteCallback(FavoriteClickListener outer, PhotoCollectDao store, String photoUrl) {
        this.outer = outer;
        this.store = store;
        this.photoUrl = photoUrl;
    }

    @Override
    public void done(AVException e) {
        if (null == e) {
            store.addCollect(photoUrl);
            EventBus.getDefault().post(new FavoriteChangedEvent());
            AVAnalytics.onEvent(MyApplication.getAppContext(), "收藏街拍图片",photoUrl);
        }
    }
}
