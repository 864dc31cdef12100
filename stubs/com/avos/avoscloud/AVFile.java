// Stand-in for the LeanCloud SDK (com.avos.avoscloud): a file "upload". save copies the bytes into
// <filesDir>/avos/files/<objectId>-<name> (the source may be overwritten later) and getUrl() is then
// the file:// URL of that copy, which Glide loads. In rows a file is
// {"__type":"File","objectId":..,"name":..,"url":..}.
package com.avos.avoscloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AVFile {
    private String name;
    private String localPath;
    private String objectId;
    private String url;

    private AVFile() {
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        if (absoluteLocalPath == null || !new File(absoluteLocalPath).isFile()) {
            throw new FileNotFoundException(String.valueOf(absoluteLocalPath));
        }
        AVFile f = new AVFile();
        f.name = name;
        f.localPath = absoluteLocalPath;
        return f;
    }

    static AVFile fromJson(JSONObject j) {
        AVFile f = new AVFile();
        f.name = j.optString("name", null);
        f.objectId = j.optString("objectId", null);
        f.url = j.optString("url", null);
        return f;
    }

    JSONObject toJson() throws JSONException {
        JSONObject j = new JSONObject().put("__type", "File");
        if (objectId != null) j.put("objectId", objectId);
        if (name != null) j.put("name", name);
        if (url != null) j.put("url", url);
        return j;
    }

    public String getUrl() {
        return url;
    }

    void saveNow() throws AVException {
        synchronized (LocalStore.class) {
            if (url != null) return;
            try {
                File dir = new File(LocalStore.dir(), "files");
                dir.mkdirs();
                String id = LocalStore.newId();
                File copy = new File(dir, id + "-" + name);
                Files.copy(new File(localPath).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                objectId = id;
                url = "file://" + copy.getAbsolutePath();
            } catch (IOException e) {
                throw new AVException(1, "文件上传失败：" + e.getMessage());
            }
        }
    }

    /**
     * The copy runs on the calling thread and is finished when this returns; only the callback is
     * posted, whereas LeanCloud uploads in the background.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            saveNow();
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        if (callback != null) LocalStore.post(() -> callback.done(e));
    }

    /**
     * This reads the local copy, or the source path before a save, instead of downloading the URL
     * as LeanCloud does.
     */
    public void getDataInBackground(final GetDataCallback callback) {
        byte[] bytes = null;
        AVException error = null;
        try {
            String path = url != null && url.startsWith("file://") ? url.substring("file://".length()) : localPath;
            if (path == null) throw new IOException("no local data for " + url);
            bytes = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            error = new AVException(1, "文件读取失败：" + e.getMessage());
        }
        final byte[] b = bytes;
        final AVException e = error;
        LocalStore.post(() -> callback.done(b, e));
    }
}
