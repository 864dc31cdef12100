/*
 * After a successful save of a collection record, starts a CollectCacheThread that adds the
 * product at the stored list position to the local collection store; a failed save does nothing.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class CollectSaveCallback extends SaveCallback {

    final SingFragment fragment;

    final int requestPage;

    CollectSaveCallback(SingFragment fragment, int index) {
        super();
        this.fragment = fragment;
        requestPage = index;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Thread th = new CollectCacheThread(CollectSaveCallback.this);
            th.start();
        }
    }
}
