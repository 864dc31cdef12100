/*
 * Receives the downloaded bytes of a comment's attachment and caches them as a thumbnail through
 * the feedback activity's shared ImageCache. It then shows that thumbnail in the row's holder.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetDataCallback;
import com.avos.avoscloud.feedback.Comment;

class AttachmentImageCallback extends GetDataCallback {
  final CommentAdapter adapter;
  final Comment comment;
  final CommentViewHolder holder;
  final View.OnClickListener listener;

  AttachmentImageCallback(CommentAdapter adapter, Comment comment, CommentViewHolder holder, View.OnClickListener listener) {
    super();
    this.adapter = adapter;
    this.comment = comment;
    this.holder = holder;
    this.listener = listener;
  }

  @Override
  public void done(byte[] bytes, AVException e) {
    // On error nothing changes, so the image keeps the null click listener that CommentAdapter set
    // before starting the download.
    if (e == null) {
      Bitmap bitmap = FeedbackActivity.contextHolder.cacheImage(this.comment.getAttachment().getUrl(), bytes);
      this.holder.image.setImageBitmap(bitmap);
      this.holder.image.setOnClickListener(this.listener);
    }
  }
}
