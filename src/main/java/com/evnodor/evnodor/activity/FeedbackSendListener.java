/*
 * Sends the text typed in the feedback activity as a new comment. It adds the comment to the
 * thread, refreshes and scrolls the list, then syncs the thread with the activity's callback.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.avos.avoscloud.AVUtils;
import com.avos.avoscloud.feedback.Comment;

class FeedbackSendListener
        implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSendListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The send label's listener is removed while the handler runs and restored at the end.
        // Blank input is cleared from the field without adding a comment.
        activity.sendLabel.setOnClickListener(null);

        String s = activity.messageInput.getText().toString();
        activity.messageInput.setText("");

        if (!AVUtils.isBlankString(s)) {
            activity.thread.add(new Comment(s));
            activity.adapter.notifyDataSetChanged();
            activity.messageList.setSelection(
                    activity.messageList.getAdapter().getCount());
            activity.scrollToBottom();
            activity.thread.sync(activity.syncCallback);
        }

        activity.sendLabel.setOnClickListener(this);
    }

}
