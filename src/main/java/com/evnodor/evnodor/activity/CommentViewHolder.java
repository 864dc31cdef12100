/*
 * Holds the three views of one feedback row so CommentAdapter can reuse them from a recycled
 * view's tag.
 */
package com.evnodor.evnodor.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder {

    ImageView image;
    TextView content;
    TextView timestamp;
    final FeedbackActivity activity;

    public CommentViewHolder(FeedbackActivity activity) {
        this.activity = activity;
    }
}
