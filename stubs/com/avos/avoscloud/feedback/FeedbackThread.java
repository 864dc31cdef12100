// Stand-in for the LeanCloud SDK (com.avos.avoscloud.feedback): the feedback conversation, kept in
// the app's private files as <filesDir>/avos/feedback.json, a JSON array of
// {"objectId","content","type":"user"|"dev","createdAt":ISO 8601}. A "dev" entry written there shows
// as a developer reply; there is no server that adds them.
package com.avos.avoscloud.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.avos.avoscloud.AVException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Holds the single feedback conversation both in memory and in feedback.json. Unlike the LeanCloud
 * SDK's thread, sync never contacts a server. Instead it gives each new comment a local
 * 24-character id, rewrites the whole file synchronously on the caller's thread, and then reports
 * the same in-memory list as both sent and fetched, so no new replies ever arrive through it.
 */
public class FeedbackThread {
    public interface SyncCallback {
        void onCommentsSend(List<Comment> comments, AVException e);

        void onCommentsFetch(List<Comment> comments, AVException e);
    }

    private static FeedbackThread instance;

    private final File file;
    private final List<Comment> comments = new ArrayList<>();

    private FeedbackThread(File file) {
        this.file = file;
        if (!file.exists()) return;
        try {
            JSONArray arr = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject j = arr.getJSONObject(i);
                Comment c = new Comment(j.optString("content"),
                        "dev".equals(j.optString("type")) ? Comment.CommentType.DEV : Comment.CommentType.USER,
                        isoFormat().parse(j.getString("createdAt")));
                c.objectId = j.optString("objectId", null);
                comments.add(c);
            }
        } catch (Exception e) {
            throw new IllegalStateException("AVOSCloud: cannot read " + file, e);
        }
    }

    static synchronized FeedbackThread forContext(Context context) {
        File f = new File(new File(context.getFilesDir(), "avos"), "feedback.json");
        if (instance == null || !instance.file.equals(f)) instance = new FeedbackThread(f);
        return instance;
    }

    /** The live list the adapter reads. */
    public List<Comment> getCommentsList() {
        return comments;
    }

    public void add(Comment comment) {
        comments.add(comment);
    }

    /** Keeps the unsent comments, then reports them sent and the thread fetched, on the main thread. */
    public void sync(final SyncCallback callback) {
        AVException error = null;
        synchronized (FeedbackThread.class) {
            try {
                JSONArray arr = new JSONArray();
                SimpleDateFormat iso = isoFormat();
                for (Comment c : comments) {
                    if (c.objectId == null) c.objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                    arr.put(new JSONObject().put("objectId", c.objectId).put("content", c.content)
                            .put("type", c.commentType.type).put("createdAt", iso.format(c.createdAt)));
                }
                file.getParentFile().mkdirs();
                File tmp = new File(file.getPath() + ".tmp");
                try (FileOutputStream out = new FileOutputStream(tmp)) {
                    out.write(arr.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (!tmp.renameTo(file)) throw new java.io.IOException("cannot write " + file);
            } catch (Exception e) {
                Log.w("AVOSCloud", "feedback not kept", e);
                error = new AVException(1, "反馈保存失败：" + e.getMessage());
            }
        }
        final AVException e = error;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onCommentsSend(comments, e);
            callback.onCommentsFetch(comments, e);
        });
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }
}
