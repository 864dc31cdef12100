/*
 * Parses the message list response into activity.messageInfo and switches MessageActivity between
 * the empty state and the list. Any exception while parsing or reading the result lands in the
 * empty state, including a missing meta object.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.bean.MessageInfo;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class MessageListCallback extends StringCallback {
    final MessageActivity activity;

    MessageListCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean b, String data, okhttp3.Request request, okhttp3.Response response) {
        handleMessageResponse(b, data, request, response);
    }

    public void handleMessageResponse(boolean b, String s, okhttp3.Request request, okhttp3.Response response) {
        try {
            // "goto" is a Java keyword, so the bean field is named "gotos"
            String data = s.replaceAll("goto", "gotos");
            Gson gson = new Gson();
            activity.messageInfo = gson.fromJson(data, MessageInfo.class);
            // A null or zero-length message list counts as empty; the refresh spinner is stopped
            // only on the list branch.
            if (activity.messageInfo.meta.messages == null || activity.messageInfo.meta.messages.size() == 0) {
                activity.showEmptyState();
            } else {
                activity.showList();
                // Needed because the adapter reads messageInfo directly and has no other signal
                // that the object was replaced.
                activity.messageAdapter.notifyDataSetChanged();
                activity.refreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            activity.showEmptyState();
        }
    }
}
