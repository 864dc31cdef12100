// Stand-in for the LeanCloud SDK (com.avos.avoscloud.feedback): entry point to the one feedback thread.
package com.avos.avoscloud.feedback;

import android.content.Context;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public FeedbackThread getDefaultThread() {
        return FeedbackThread.forContext(context);
    }
}
