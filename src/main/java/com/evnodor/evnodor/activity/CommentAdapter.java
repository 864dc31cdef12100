/*
 * Adapts the feedback activity's comment thread to a list view. Count and items are read from
 * activity.thread on every call, so they follow the current list. Rows use one of two layouts
 * chosen by getItemViewType, and a CommentViewHolder kept in the view tag saves repeated lookups
 * on recycled views. Attachments show a thumbnail from the shared ImageCache, or start a
 * background download finished by AttachmentImageCallback when none is found. Text comments show
 * their content, and every row gets a relative timestamp.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.feedback.Comment;
import com.avos.avoscloud.feedback.Resources;

public class CommentAdapter extends BaseAdapter {

  Context context;
  LayoutInflater inflater;

  final FeedbackActivity activity;

  public CommentAdapter(FeedbackActivity activity, Context context) {
    super();
    this.activity = activity;
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public int getCount() {
    return activity.thread.getCommentsList().size();
  }

  public Object getItem(int position) {
    return activity.thread.getCommentsList().get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View itemView;
    CommentViewHolder holder;
    // Holders are built only for freshly inflated views. A recycled view arrives with its holder
    // in the tag and with a matching layout, because the list recycles views by the type
    // getItemViewType reports.
    if (convertView == null) {
      // user comments and developer replies use different layouts
      if (this.getItemViewType(position) == 0) {
        itemView = inflater.inflate(Resources.layout.avoscloud_feedback_user_reply(activity), null);
      } else {
        itemView = inflater.inflate(Resources.layout.avoscloud_feedback_dev_reply(activity), null);
      }
      holder = new CommentViewHolder(activity);
      holder.content = (TextView) itemView.findViewById(Resources.id.avoscloud_feedback_content(activity));
      holder.timestamp = (TextView) itemView.findViewById(Resources.id.avoscloud_feedback_timestamp(activity));
      holder.image = (ImageView) itemView.findViewById(Resources.id.avoscloud_feedback_image(activity));
      itemView.setTag(holder);
    } else {
      itemView = convertView;
      holder = (CommentViewHolder) convertView.getTag();
    }

    Comment comment = (Comment) getItem(position);
    if (comment.getAttachment() != null && comment.getAttachment().getUrl() != null) {
      // Both visibilities are set on every path because a recycled view may last have shown the
      // other kind of comment.
      holder.content.setVisibility(View.GONE);
      holder.image.setVisibility(View.VISIBLE);
      View.OnClickListener listener = new AttachmentClickListener(this, comment);
      Bitmap bitmap = FeedbackActivity.contextHolder.getCachedBitmap(comment.getAttachment().getUrl());
      if (bitmap != null) {
        holder.image.setImageBitmap(bitmap);
        holder.image.setOnClickListener(listener);
      } else {
        // no cached thumbnail yet: download the attachment and attach the listener once loaded
        holder.image.setOnClickListener(null);
        comment.getAttachment().getDataInBackground(new AttachmentImageCallback(this, comment, holder, listener));
      }
    } else {
      holder.content.setVisibility(View.VISIBLE);
      holder.content.setText(comment.getContent());
      holder.image.setVisibility(View.GONE);
    }

    // Comments created within 10 seconds of now, in either direction, show the just-now string.
    // For example, a difference of 4000 ms qualifies and 12000 ms does not.
    if (Math.abs(comment.getCreatedAt().getTime() - System.currentTimeMillis()) < 10000L) {
      holder.timestamp.setText(activity.getResources().getString(Resources.string.avoscloud_feedback_just_now(activity)));
    } else {
      // Older comments get a relative span with abbreviated units, measured against a reference
      // time one millisecond before now.
      holder.timestamp.setText(DateUtils.getRelativeTimeSpanString(comment.getCreatedAt().getTime(),
              System.currentTimeMillis() - 1L, 0L, DateUtils.FORMAT_ABBREV_ALL));
    }
    return itemView;
  }

  public int getViewTypeCount() {
    return 2;
  }

  public int getItemViewType(int position) {
    Comment comment = (Comment) getItem(position);
    // USER comments map to type 0 (the user layout) and all others to type 1; getViewTypeCount
    // returns 2 to cover both.
    return comment.getCommentType().equals(Comment.CommentType.USER) ? 0 : 1;
  }
}
