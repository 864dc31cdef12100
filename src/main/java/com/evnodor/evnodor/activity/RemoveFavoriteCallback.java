package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.evnodor.evnodor.storage.PhotoCollectDao;
import com.evnodor.evnodor.helper.FavoriteChangedEvent;

import de.greenrobot.event.EventBus;

class RemoveFavoriteCallback extends DeleteCallback {
    final FavoriteQueryCallback owner;
    private final int position;

    RemoveFavoriteCallback(FavoriteQueryCallback owner) {
        this.owner = owner;
        this.position = owner.listener.activity.viewPager.getCurrentItem();
    }

    @Override
    public void done(AVException e) {
        // Runs only on a successful delete. Local removal uses the page shown when the delete started,
        // then listeners are notified.
        if (null == e) {
            new PhotoCollectDao().removeCollect(owner.listener.activity.photoIds.get(position));
            EventBus.getDefault().post(new FavoriteChangedEvent());
        }
    }
}
