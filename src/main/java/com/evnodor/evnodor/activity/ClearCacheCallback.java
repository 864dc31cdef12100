/*
 * When a delete succeeds, starts a ClearCacheThread off this callback's thread. A failed delete
 * does nothing further.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class ClearCacheCallback extends DeleteCallback {
    final FindCollectionCallback owner;

    ClearCacheCallback(FindCollectionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void done(AVException e) {
        if (null == e) {
            new ClearCacheThread(this).start();
        }
    }
}
