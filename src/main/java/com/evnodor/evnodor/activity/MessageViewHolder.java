/*
 * Holds the views of one item_messages row for MessageAdapter. The alert and time texts take the
 * activity's custom typeface when one is loaded. AutoUtils.autoSize adjusts the row's sizes once,
 * when the holder is created.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class MessageViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;
    TextView alertText;
    TextView timeText;
    LinearLayout itemLayout;

    public MessageViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        alertText = (TextView) itemView.findViewById(R.id.message_alert);
        timeText = (TextView) itemView.findViewById(R.id.message_create_time);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        // A null typeface leaves the layout's default font in place.
        if (adapter.activity.typeface != null) {
            alertText.setTypeface(adapter.activity.typeface);
            timeText.setTypeface(adapter.activity.typeface);
        }
        AutoUtils.autoSize(itemView);
    }
}
