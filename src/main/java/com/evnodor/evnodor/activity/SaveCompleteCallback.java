/*
 * Runs after a save finishes. Only on success, meaning a null exception, does it start
 * SaveFollowupThread with the saved product. On failure nothing is recorded locally.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.evnodor.evnodor.bean.ServerData;

class SaveCompleteCallback extends SaveCallback {

    final SingleViewpagerActivity activity;

    final ServerData serverData;

    SaveCompleteCallback(SingleViewpagerActivity activity, ServerData serverData) {
        this.activity = activity;
        this.serverData = serverData;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            SaveFollowupThread followupThread = new SaveFollowupThread(this);
            followupThread.start();
        }
    }
}
