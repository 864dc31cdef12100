// Stand-in for the LeanCloud SDK (com.avos.avoscloud): users of the local store (class "_User").
// One current-user instance; its objectId is kept in <filesDir>/avos/currentUser so the session
// survives restarts until logOut(). SMS codes: see AVOSCloud (log tag "AVOSCloud").
package com.avos.avoscloud;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps users as rows of the local "_User" table rather than on the LeanCloud server, with no
 * network involved. The log-in, linking and verification calls do all their reads, checks and
 * writes synchronously on the caller's thread, holding the LocalStore lock, and only the callback
 * is posted to the main thread; the real SDK's InBackground calls do their request work off the
 * calling thread. The server-side rules are applied by beforeSave's scan of the local rows:
 * username, email and phone number must be unique, an email must be well formed, and a session
 * token must exist.
 */
public class AVUser extends AVObject {
    private static AVUser current;

    public AVUser() {
        super("_User");
    }

    static void reset() {
        current = null;
        AVOSCloud.pendingCodes.clear();
    }

    // ---- the current user ----

    public static AVUser getCurrentUser() {
        synchronized (LocalStore.class) {
            if (current == null && LocalStore.isOpen()) {
                File f = sessionFile();
                if (f.exists()) {
                    try {
                        JSONObject row = LocalStore.row("_User", LocalStore.readText(f).trim());
                        if (row != null) current = (AVUser) AVObject.fromRow("_User", row);
                    } catch (IOException e) {
                        Log.w(LocalStore.TAG, "cannot read the session", e);
                    }
                }
            }
            return current;
        }
    }

    private static void becomeCurrent(AVUser user) throws IOException {
        synchronized (LocalStore.class) {
            current = user;
            LocalStore.writeAtomically(sessionFile(), user.getObjectId().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void logOut() {
        synchronized (LocalStore.class) {
            current = null;
            if (LocalStore.isOpen()) sessionFile().delete();
        }
    }

    private static File sessionFile() {
        return new File(LocalStore.dir(), "currentUser");
    }

    // ---- fields ----

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public String getEmail() {
        return getString("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public void setMobilePhoneNumber(String phone) {
        put("mobilePhoneNumber", phone);
    }

    public boolean isMobilePhoneVerified() {
        return Boolean.TRUE.equals(get("mobilePhoneVerified"));
    }

    public String getSessionToken() {
        return getString("sessionToken");
    }

    @Override
    JSONObject toJson() {
        JSONObject j = super.toJson();
        try {
            j.put("sessionToken", getSessionToken());
            j.put("username", getUsername());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return j;
    }

    // ---- save checks ----

    @Override
    void beforeSave(JSONObject stored) throws AVException {
        if (dirty.contains("email") && "".equals(data.get("email"))) data.put("email", null);
        String email = dirty.contains("email") ? (String) data.get("email") : null;
        if (email != null && !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            throw new AVException(AVException.INVALID_EMAIL_ADDRESS, "电子邮箱地址无效。");
        }
        String phone = dirty.contains("mobilePhoneNumber") ? (String) data.get("mobilePhoneNumber") : null;
        if (phone != null && !AVOSCloud.isPhone(phone)) {
            throw new AVException(AVException.INVALID_PHONE_NUMBER, "无效的手机号码。");
        }
        String username = dirty.contains("username") ? (String) data.get("username") : null;
        for (JSONObject row : LocalStore.rows("_User")) {
            if (row.optString("objectId").equals(objectId)) continue;
            if (username != null && username.equals(row.optString("username", null))) {
                throw new AVException(AVException.USERNAME_TAKEN, "用户名已经被占用。");
            }
            if (email != null && email.equals(row.optString("email", null))) {
                throw new AVException(AVException.EMAIL_TAKEN, "电子邮箱已经被占用。");
            }
            if (phone != null && phone.equals(row.optString("mobilePhoneNumber", null))) {
                throw new AVException(AVException.USER_MOBILE_PHONENUMBER_TAKEN, "手机号码已经被注册。");
            }
        }
        if (phone != null && !dirty.contains("mobilePhoneVerified")
                && (stored == null || !phone.equals(stored.optString("mobilePhoneNumber", null)))) {
            put("mobilePhoneVerified", false);
        }
        // The session token is 25 random lowercase letters and digits, made here when a user is
        // first saved; in the real SDK the LeanCloud server issues the token.
        if (getSessionToken() == null) put("sessionToken", LocalStore.randomString(25));
    }

    @Override
    void save() throws AVException {
        super.save();
        // keep the one current-user instance in step when another instance of it is saved
        synchronized (LocalStore.class) {
            if (current != null && current != this && objectId.equals(current.objectId)) {
                current.load(LocalStore.row("_User", objectId));
            }
        }
    }

    private static AVUser findBy(String key, String value) {
        for (JSONObject row : LocalStore.rows("_User")) {
            if (value.equals(row.optString(key, null))) return (AVUser) AVObject.fromRow("_User", row);
        }
        return null;
    }

    // ---- log-in ----

    public static void signUpOrLoginByMobilePhoneInBackground(String phone, String smsCode, final LogInCallback<AVUser> callback) {
        AVUser user = null;
        AVException error = null;
        try {
            synchronized (LocalStore.class) {
                AVOSCloud.consumeCode("login", phone, smsCode);
                user = findBy("mobilePhoneNumber", phone);
                if (user == null) {
                    user = new AVUser();
                    user.put("username", phone);
                    user.put("mobilePhoneNumber", phone);
                }
                user.put("mobilePhoneVerified", true);
                user.save();
                becomeCurrent(user);
            }
        } catch (AVException e) {
            error = e;
        } catch (IOException e) {
            error = new AVException(1, "登录失败：" + e.getMessage());
        }
        final AVUser u = error == null ? user : null;
        final AVException e = error;
        LocalStore.post(() -> callback.done(u, e));
    }

    public static void loginWithAuthData(AVThirdPartyUserAuth auth, final LogInCallback<AVUser> callback) {
        AVUser user = null;
        AVException error = null;
        try {
            synchronized (LocalStore.class) {
                user = findByAuth(auth);
                if (user == null) {
                    user = new AVUser();
                    user.put("username", LocalStore.randomString(25));
                }
                user.put("authData", withAuth(user, auth));
                user.save();
                becomeCurrent(user);
            }
        } catch (AVException e) {
            error = e;
        } catch (IOException e) {
            error = new AVException(1, "登录失败：" + e.getMessage());
        }
        final AVUser u = error == null ? user : null;
        final AVException e = error;
        LocalStore.post(() -> callback.done(u, e));
    }

    public static void associateWithAuthData(AVUser user, AVThirdPartyUserAuth auth, final SaveCallback callback) {
        AVException error = null;
        try {
            synchronized (LocalStore.class) {
                AVUser holder = findByAuth(auth);
                if (holder != null && !holder.getObjectId().equals(user.getObjectId())) {
                    throw new AVException(AVException.ACCOUNT_ALREADY_LINKED, "这个第三方帐号已经绑定了其他用户。");
                }
                user.put("authData", withAuth(user, auth));
                user.save();
            }
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LocalStore.post(() -> callback.done(e));
    }

    private static String uidKey(String platform) {
        return platform.equals("weibo") ? "uid" : "openid";
    }

    private static AVUser findByAuth(AVThirdPartyUserAuth auth) {
        for (JSONObject row : LocalStore.rows("_User")) {
            JSONObject authData = row.optJSONObject("authData");
            JSONObject entry = authData == null ? null : authData.optJSONObject(auth.snsType);
            if (entry != null && auth.userId.equals(entry.optString(uidKey(auth.snsType), null))) {
                return (AVUser) AVObject.fromRow("_User", row);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> withAuth(AVUser user, AVThirdPartyUserAuth auth) {
        Object old = user.get("authData");
        HashMap<String, Object> authData = old instanceof Map ? new HashMap<>((Map<String, Object>) old) : new HashMap<>();
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("access_token", auth.accessToken);
        entry.put("expires_at", auth.expiredAt);
        entry.put(uidKey(auth.snsType), auth.userId);
        authData.put(auth.snsType, entry);
        return authData;
    }

    // ---- phone verification ----

    public static void requestMobilePhoneVerifyInBackground(String phone, final RequestMobileCodeCallback callback) {
        AVException error = null;
        try {
            if (!AVOSCloud.isPhone(phone)) throw new AVException(AVException.INVALID_PHONE_NUMBER, "无效的手机号码。");
            if (findBy("mobilePhoneNumber", phone) == null) {
                throw new AVException(AVException.USER_MOBILE_PHONENUMBER_NOT_FOUND, "找不到电话号码对应的用户。");
            }
            AVOSCloud.issueCode("verify", phone, 10);
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LocalStore.post(() -> callback.done(e));
    }

    public static void verifyMobilePhoneInBackground(String code, final AVMobilePhoneVerifyCallback callback) {
        AVException error = null;
        try {
            synchronized (LocalStore.class) {
                String phone = AVOSCloud.consumeCode("verify", null, code);
                AVUser user = findBy("mobilePhoneNumber", phone);
                if (user == null) {
                    throw new AVException(AVException.USER_MOBILE_PHONENUMBER_NOT_FOUND, "找不到电话号码对应的用户。");
                }
                user.put("mobilePhoneVerified", true);
                user.save();
            }
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LocalStore.post(() -> callback.done(e));
    }

    /** Third-party sign-in data: platform "weixin" (uid kept as openid) or "weibo" (uid kept as uid). */
    public static class AVThirdPartyUserAuth {
        final String accessToken;
        final String expiredAt;
        final String snsType;
        final String userId;

        public AVThirdPartyUserAuth(String accessToken, String expiredAt, String snsType, String userId) {
            this.accessToken = accessToken;
            this.expiredAt = expiredAt;
            this.snsType = snsType;
            this.userId = userId;
        }
    }
}
