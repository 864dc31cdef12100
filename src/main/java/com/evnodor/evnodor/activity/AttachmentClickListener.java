package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.avos.avoscloud.feedback.Comment;

/**
 * Opens a feedback comment's image attachment, as cached by ImageCache, in the system viewer.
 */
class AttachmentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    AttachmentClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(ImageCache.getImageFile(comment.getAttachment().getUrl())), "image/*");
        // The listener has no Context of its own, so the intent is started through the adapter's
        // activity.
        adapter.activity.startActivity(intent);
    }
}
