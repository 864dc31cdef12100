// Stand-in for the LeanCloud SDK (com.avos.avoscloud): a row of a class in the local store.
// toString() gives {"className","objectId","createdAt","updatedAt","serverData":{fields}} with the
// value encoding described in AVOSCloud; get() gives maps back as java.util.HashMap, lists as
// ArrayList, pointers as AVObject, files as AVFile, dates as Date.
package com.avos.avoscloud;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AVObject {
    final String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    final HashMap<String, Object> data = new HashMap<>();
    final Set<String> dirty = new HashSet<>();
    private AVACL acl;

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject o = new AVObject(className);
        o.objectId = objectId;
        return o;
    }

    /** Builds the typed object for a stored row. */
    static AVObject fromRow(String className, JSONObject row) {
        AVObject o = className.equals("_User") ? new AVUser() : new AVObject(className);
        o.load(row);
        return o;
    }

    void load(JSONObject row) {
        objectId = row.optString("objectId", null);
        createdAt = row.has("createdAt") ? LocalStore.toDate(LocalStore.decode(row.opt("createdAt"))) : null;
        updatedAt = row.has("updatedAt") ? LocalStore.toDate(LocalStore.decode(row.opt("updatedAt"))) : null;
        data.clear();
        dirty.clear();
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            if (k.equals("objectId") || k.equals("createdAt") || k.equals("updatedAt") || k.equals("ACL")) continue;
            data.put(k, LocalStore.decode(row.opt(k)));
        }
    }

    public String getObjectId() {
        return objectId;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        dirty.add(key);
    }

    public Object get(String key) {
        if (key.equals("objectId")) return objectId;
        if (key.equals("createdAt")) return createdAt;
        if (key.equals("updatedAt")) return updatedAt;
        return data.get(key);
    }

    public String getString(String key) {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    public Date getDate(String key) {
        Object v = get(key);
        return v instanceof Date ? (Date) v : null;
    }

    /** A map (or JSONObject) field as org.json; anything else is an error, as with the SDK. */
    public JSONObject getJSONObject(String key) {
        Object v = get(key);
        if (v instanceof JSONObject) return (JSONObject) v;
        if (v instanceof Map) return (JSONObject) LocalStore.encode(v);
        throw new IllegalStateException("AVObject " + className + "/" + objectId + ": field '" + key + "' is not an object");
    }

    public void setACL(AVACL acl) {
        this.acl = acl;
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /**
     * save() runs on the calling thread and is done when this returns; only the callback is posted
     * to the main looper, whereas LeanCloud saves in the background.
     */
    public void saveInBackground(final SaveCallback callback) {
        AVException error = null;
        try {
            save();
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        if (callback != null) LocalStore.post(() -> callback.done(e));
    }

    /**
     * The store read and load() happen on the calling thread before this returns, not in the
     * background as in LeanCloud.
     */
    public void fetchInBackground(final GetCallback<AVObject> callback) {
        JSONObject row = LocalStore.row(className, objectId);
        AVException error = null;
        if (row == null) error = new AVException(AVException.OBJECT_NOT_FOUND, "对象不存在。");
        else load(row);
        final AVException e = error;
        LocalStore.post(() -> callback.done(e == null ? AVObject.this : null, e));
    }

    /**
     * The row is removed on the calling thread before this returns, not in the background as in
     * LeanCloud.
     */
    public void deleteInBackground(final DeleteCallback callback) {
        AVException error = null;
        try {
            LocalStore.removeRow(className, objectId);
        } catch (IOException ex) {
            error = new AVException(1, "删除失败：" + ex.getMessage());
        }
        final AVException e = error;
        if (callback != null) LocalStore.post(() -> callback.done(e));
    }

    /** Checks run before a save, inside the store lock; AVUser adds its field checks. */
    void beforeSave(JSONObject stored) throws AVException {
    }

    /** Writes the changed fields (uploading unsaved files first), then reloads this object from the row. */
    void save() throws AVException {
        synchronized (LocalStore.class) {
            try {
                for (String k : dirty) {
                    Object v = data.get(k);
                    if (v instanceof AVFile && ((AVFile) v).getUrl() == null) ((AVFile) v).saveNow();
                }
                JSONObject stored = LocalStore.row(className, objectId);
                beforeSave(stored);
                Date now = new Date();
                if (objectId == null) objectId = LocalStore.newId();
                JSONObject row = stored == null ? new JSONObject() : new JSONObject(stored.toString());
                row.put("objectId", objectId);
                if (!row.has("createdAt")) row.put("createdAt", LocalStore.iso(now));
                row.put("updatedAt", LocalStore.iso(now));
                for (String k : dirty) {
                    Object v = data.get(k);
                    if (v == null) row.remove(k);
                    else row.put(k, LocalStore.encode(v));
                }
                // The ACL is only written into the row: load() skips it and no read or write
                // checks it, whereas LeanCloud enforces ACLs on the server.
                if (acl != null) row.put("ACL", acl.json);
                LocalStore.putRow(className, row);
                load(row);
            } catch (IOException | org.json.JSONException ex) {
                throw new AVException(1, "保存失败：" + ex.getMessage());
            }
        }
    }

    JSONObject toJson() {
        try {
            JSONObject j = new JSONObject();
            j.put("className", className);
            if (objectId != null) j.put("objectId", objectId);
            if (createdAt != null) j.put("createdAt", LocalStore.iso(createdAt));
            if (updatedAt != null) j.put("updatedAt", LocalStore.iso(updatedAt));
            j.put("serverData", LocalStore.encode(data));
            return j;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
