package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;

import de.greenrobot.event.EventBus;

class RemoveCollectionCallback extends DeleteCallback {
    final RemoveFavoriteQueryCallback owner;
    private final int position;

    RemoveCollectionCallback(RemoveFavoriteQueryCallback owner) {
        this.owner = owner;
        this.position = owner.listener.owner.adapter.activity.viewPager.getCurrentItem();
    }

    @Override
    public void done(AVException e) {
        if (null == e) {
            // Runs only after a successful delete. The page was taken from the pager when this
            // callback was created, so it is the page shown when the delete was requested.
            new PhotoCollectDao().removeCollect(owner.listener.owner.adapter.activity.photoIds.get(position));
            EventBus.getDefault().post(new FavoriteChangedEvent());
        }
    }
}
