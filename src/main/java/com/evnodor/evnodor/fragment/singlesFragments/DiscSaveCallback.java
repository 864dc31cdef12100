/*
 * After a save succeeds, starts a FavoriteSyncThread that receives this callback, mode included; a
 * failed save does nothing further.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

// 保存更改事件的回调函数
class DiscSaveCallback extends SaveCallback {
    final DiscFragment fragment;
    final int mode;

    DiscSaveCallback(DiscFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            new FavoriteSyncThread(this).start();
        }
    }
}
