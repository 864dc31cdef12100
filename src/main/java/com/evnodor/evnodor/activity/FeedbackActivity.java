/*
 * The feedback screen sets up the shared attachment cache, takes the default thread from
 * FeedbackAgent and binds a CommentAdapter to the list. It then wires the send and back listeners,
 * starts a sync of the thread and asks the list to scroll to its last row.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.feedback.FeedbackAgent;
import com.avos.avoscloud.feedback.FeedbackThread;
import com.evnodor.evnodor.R;

/**
 * 意见反馈: the user's LeanCloud feedback thread. Sent comments show at once; replies come with
 * the thread's sync.
 */
public class FeedbackActivity extends BaseActivity {

    // Attachment thumbnails, shared by the comment rows.
    static ImageCache contextHolder;

    FeedbackThread thread;
    CommentAdapter adapter;
    FeedbackThread.SyncCallback syncCallback;
    EditText messageInput;
    ListView messageList;
    View sendLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        contextHolder = new ImageCache(this);
        // The thread is the user's single default one, so every send and every sync on this screen
        // goes to the same conversation.
        thread = new FeedbackAgent(this).getDefaultThread();

        messageList = (ListView) findViewById(R.id.feedback_message_list);
        messageInput = (EditText) findViewById(R.id.feedback_message_input);
        sendLabel = findViewById(R.id.feedback_send_label);
        TextView titleView = (TextView) findViewById(R.id.feedback_title);
        // If the font asset fails to load, the title and input keep their default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
            titleView.setTypeface(typeface);
            messageInput.setTypeface(typeface);
        } catch (Exception e) {
        }

        adapter = new CommentAdapter(this, this);
        messageList.setAdapter(adapter);
        syncCallback = new FeedbackSyncCallback(this);
        sendLabel.setOnClickListener(new FeedbackSendListener(this));
        findViewById(R.id.feedback_back_button).setOnClickListener(new FeedbackBackListener(this));

        // Fetches the replies; the callback redraws the list.
        thread.sync(syncCallback);
        // Called right after the sync starts, so it runs before any replies arrive.
        scrollToBottom();
    }

    final void scrollToBottom() {
        // View.post queues the scroll to run later on the UI thread, after the current work, so
        // the list already has its rows.
        messageList.post(new ScrollToBottomTask(this));
    }
}
