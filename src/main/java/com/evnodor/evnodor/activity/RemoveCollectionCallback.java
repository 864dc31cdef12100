package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;

import de.greenrobot.event.EventBus;

class RemoveCollectionCallback extends DeleteCallback {
    final RemoveFavoriteQueryCallback owner;

    RemoveCollectionCallback(RemoveFavoriteQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void done(AVException e) {
        if (null == e) {
            // Runs only after a successful delete. The id is read from the pager now, so it is the
            // page shown when the delete finishes.
            new PhotoCollectDao().removeCollect(owner.listener.owner.adapter.activity.photoIds.get(owner.listener.owner.adapter.activity.viewPager.getCurrentItem()));
            EventBus.getDefault().post(new FavoriteChangedEvent());
        }
    }
}
