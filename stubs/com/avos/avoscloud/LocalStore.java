// Stand-in for the LeanCloud SDK (com.avos.avoscloud): the local "server" behind the replacement.
// Rows live in the app's private files, <filesDir>/avos/<className>.json (one JSON array per
// class, written through on every change); see AVOSCloud for the seed file and value encoding.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Plays the part of the LeanCloud server for the other classes in this package, using only local
 * files. Each class's rows are held in memory in insertion order, keyed by objectId. They are read
 * from <className>.json the first time that class is used, and the whole file is rewritten through
 * writeAtomically after every putRow or removeRow. open must be called first, because dir() throws
 * until it has run. Callers that need a read-check-write sequence to be atomic hold
 * LocalStore.class, the same lock these static synchronized methods use.
 */
final class LocalStore {
    static final String TAG = "AVOSCloud";

    private static File dir;
    private static final Map<String, LinkedHashMap<String, JSONObject>> tables = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private LocalStore() {}

    /** Opens the store in the app's files and forgets all state of an earlier initialize. */
    static synchronized void open(Context context) {
        dir = new File(context.getFilesDir(), "avos");
        dir.mkdirs();
        tables.clear();
        AVUser.reset();
        AVInstallation.reset();
    }

    static synchronized File dir() {
        if (dir == null) throw new IllegalStateException("AVOSCloud.initialize has not been called");
        return dir;
    }

    static synchronized boolean isOpen() {
        return dir != null;
    }

    // ---- rows (stored encoded, never mutated in place) ----

    static synchronized List<JSONObject> rows(String className) {
        return new ArrayList<>(table(className).values());
    }

    static synchronized JSONObject row(String className, String objectId) {
        return objectId == null ? null : table(className).get(objectId);
    }

    static synchronized void putRow(String className, JSONObject row) throws IOException {
        table(className).put(row.optString("objectId"), row);
        persist(className);
    }

    static synchronized boolean removeRow(String className, String objectId) throws IOException {
        boolean removed = table(className).remove(objectId) != null;
        if (removed) persist(className);
        return removed;
    }

    private static LinkedHashMap<String, JSONObject> table(String className) {
        LinkedHashMap<String, JSONObject> t = tables.get(className);
        if (t == null) {
            t = new LinkedHashMap<>();
            File f = new File(dir(), className + ".json");
            if (f.exists()) {
                try {
                    JSONArray arr = new JSONArray(readText(f));
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject row = arr.getJSONObject(i);
                        t.put(row.getString("objectId"), row);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("AVOSCloud: cannot read " + f, e);
                }
            }
            tables.put(className, t);
        }
        return t;
    }

    private static void persist(String className) throws IOException {
        JSONArray arr = new JSONArray();
        for (JSONObject row : table(className).values()) arr.put(row);
        writeAtomically(new File(dir(), className + ".json"), arr.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- seed ----

    /** Adds the seed's rows whose objectId the store does not hold yet (so a restart keeps app edits). */
    static synchronized void loadSeed(String path) {
        try {
            JSONObject root = new JSONObject(readText(new File(path)));
            Iterator<String> classes = root.keys();
            while (classes.hasNext()) {
                String className = classes.next();
                JSONArray arr = root.getJSONArray(className);
                boolean changed = false;
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject row = arr.getJSONObject(i);
                    String id = row.optString("objectId", "");
                    if (id.isEmpty()) id = hashId(className + "#" + row);
                    if (table(className).containsKey(id)) continue;
                    String now = iso(new Date());
                    row.put("objectId", id);
                    row.put("createdAt", row.has("createdAt") ? iso(toDate(decode(row.get("createdAt")))) : now);
                    row.put("updatedAt", row.has("updatedAt") ? iso(toDate(decode(row.get("updatedAt")))) : row.getString("createdAt"));
                    if (className.equals("_User") && !row.has("sessionToken")) row.put("sessionToken", randomString(25));
                    table(className).put(id, row);
                    changed = true;
                }
                if (changed) persist(className);
            }
        } catch (Exception e) {
            throw new IllegalStateException("AVOSCloud: cannot load seed file " + path, e);
        }
    }

    // ---- value encoding (see AVOSCloud's header) ----

    static Object encode(Object v) {
        if (v == null) return JSONObject.NULL;
        if (v instanceof String || v instanceof Boolean || v instanceof Integer || v instanceof Long
                || v instanceof Double || v instanceof JSONObject || v instanceof JSONArray) return v;
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            if (v instanceof Date) {
                return new JSONObject().put("__type", "Date").put("iso", iso((Date) v));
            }
            if (v instanceof AVFile) return ((AVFile) v).toJson();
            if (v instanceof AVObject) {
                AVObject o = (AVObject) v;
                return new JSONObject().put("__type", "Pointer").put("className", o.className)
                        .put("objectId", o.getObjectId());
            }
            if (v instanceof Map) {
                JSONObject j = new JSONObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) j.put(String.valueOf(e.getKey()), encode(e.getValue()));
                return j;
            }
            if (v instanceof Collection) {
                JSONArray a = new JSONArray();
                for (Object o : (Collection<?>) v) a.put(encode(o));
                return a;
            }
            if (v instanceof Object[]) {
                JSONArray a = new JSONArray();
                for (Object o : (Object[]) v) a.put(encode(o));
                return a;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return String.valueOf(v);
    }

    static Object decode(Object j) {
        if (j == null || j == JSONObject.NULL) return null;
        if (j instanceof JSONObject) {
            JSONObject o = (JSONObject) j;
            String type = o.optString("__type", "");
            if (type.equals("Date")) return toDate(o.optString("iso"));
            if (type.equals("Pointer")) return AVObject.createWithoutData(o.optString("className"), o.optString("objectId"));
            if (type.equals("File")) return AVFile.fromJson(o);
            HashMap<String, Object> m = new HashMap<>();
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                m.put(k, decode(o.opt(k)));
            }
            return m;
        }
        if (j instanceof JSONArray) {
            JSONArray a = (JSONArray) j;
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(decode(a.opt(i)));
            return l;
        }
        return j;
    }

    // ---- dates, ids ----

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** A Date, or an ISO 8601 string (with or without milliseconds / zone; a bare date is UTC). */
    static Date toDate(Object v) {
        if (v instanceof Date) return (Date) v;
        if (v == null) return null;
        String s = v.toString();
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mmX",
                "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            try {
                return f.parse(s);
            } catch (ParseException ignored) {
            }
        }
        throw new IllegalArgumentException("AVOSCloud: not an ISO date: " + s);
    }

    static String newId() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        return hex(b);
    }

    static String hashId(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))).substring(0, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomString(int n) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String smsCode() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    // ---- files, threads ----

    static String readText(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static void writeAtomically(File f, byte[] bytes) throws IOException {
        File tmp = new File(f.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        }
        if (!tmp.renameTo(f)) throw new IOException("cannot write " + f);
    }

    /** Callbacks always run later on the main thread, never inline. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
