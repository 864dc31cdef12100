/*
 * Refreshes the FeedbackActivity list after a feedback-thread sync sends or fetches comments by
 * telling its adapter to redraw. Neither method inspects the list or the exception, so a failed
 * sync also triggers a redraw.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.feedback.Comment;
import com.avos.avoscloud.feedback.FeedbackThread;

import java.util.List;

class FeedbackSyncCallback implements FeedbackThread.SyncCallback {
    final FeedbackActivity activity;

    FeedbackSyncCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentsSend(List<Comment> list, AVException e) {
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentsFetch(List<Comment> list, AVException e) {
        activity.adapter.notifyDataSetChanged();
    }
}
