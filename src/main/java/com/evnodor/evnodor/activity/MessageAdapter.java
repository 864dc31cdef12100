/*
 * Binds MessageActivity's parsed message list to a RecyclerView. The adapter reads
 * activity.messageInfo.meta.messages on every call instead of keeping a copy. That is why
 * MessageListCallback replaces messageInfo and then calls notifyDataSetChanged.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnodor.evnodor.R;

class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final MessageActivity activity;

    MessageAdapter(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_messages, viewGroup, false);
        return new MessageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder epViewHolder, final int i) {
        final MessageViewHolder viewHolder = (MessageViewHolder) epViewHolder;
        // Each row shows the message's created_at and alert text; the click listener keeps the row
        // position so MessageItemClickListener can look up that message's goto target.
        viewHolder.timeText.setText(activity.messageInfo.meta.messages.get(i).created_at);
        viewHolder.alertText.setText(activity.messageInfo.meta.messages.get(i).alert);
        viewHolder.itemLayout.setOnClickListener(new MessageItemClickListener(this, i));

    }

    @Override
    public int getItemCount() {
        // The count comes from the same list, so messageInfo, meta and messages must be non-null
        // whenever the adapter is queried.
        return activity.messageInfo.meta.messages.size();
    }
}
