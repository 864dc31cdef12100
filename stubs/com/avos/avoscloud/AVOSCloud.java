// Stand-in for the LeanCloud SDK (com.avos.avoscloud): a small working replacement that holds the
// "server's" data itself, in the app's private files (<filesDir>/avos/, never the cache dirs).
//
// Store: one JSON array of rows per class in <filesDir>/avos/<className>.json, written through on
// every change; the logged-in user's objectId in <filesDir>/avos/currentUser; saved AVFiles are
// copied to <filesDir>/avos/files/. Any appId/appKey is accepted.
//
// Seed file: if system property "avos.seed" names a JSON file, initialize() adds its rows (rows
// whose objectId the store already holds are left alone, so app edits survive a restart):
//   { "_User":             [ {"objectId":"57a0c0ffee0000000000u001","username":"13800000000",
//                             "mobilePhoneNumber":"13800000000","mobilePhoneVerified":true} ],
//     "EvnodorSearchKeys": [ {"description":"热门搜索","keys":["外套","裙子"]} ],
//     "EvnodorArticles":   [ {"objectId":"57a0c0ffee00000000000a01","title":"…","enable":true,
//                             "publish_date":{"__type":"Date","iso":"2016-07-22T10:00:00.000Z"},
//                             "article_image":{"url":"…","width":750,"height":500}, …} ],
//     "EvnodorProductCollection": [ {"user":{"__type":"Pointer","className":"_User","objectId":"…"},
//                             "product":{"__type":"Pointer","className":"EvnodorOfficialProducts","objectId":"…"}} ] }
// Keys are class names, values arrays of row objects. A row may carry objectId (24 hex chars),
// createdAt and updatedAt (ISO 8601 strings); missing ones are made (a missing objectId is derived
// from the row's content, so reloading the same seed adds nothing twice). Field values:
// strings, numbers, booleans, arrays and objects as themselves; a pointer is
// {"__type":"Pointer","className":C,"objectId":ID}; a date {"__type":"Date","iso":ISO};
// a file {"__type":"File","name":N,"url":U}. A _User row without sessionToken gets one.
//
// SMS codes: requestSMSCode (and AVUser.requestMobilePhoneVerifyInBackground) make a random
// 6-digit code, kept in memory, single-use, and write it only to android.util.Log, tag "AVOSCloud":
//   I/AVOSCloud: SMS code for 13800000000 (登录): 123456
// Callbacks of every *InBackground call are posted to the main looper, never run inline.
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AVOSCloud {
    public static Context applicationContext;

    /** Pending SMS codes by "purpose:phone": {code, phone, expiry millis}. */
    static final Map<String, String[]> pendingCodes = new LinkedHashMap<>();

    public static void initialize(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        LocalStore.open(applicationContext);
        String seed = System.getProperty("avos.seed");
        if (seed != null && !seed.isEmpty()) LocalStore.loadSeed(seed);
    }

    public static void setDebugLogEnabled(boolean enabled) {
    }

    /** Sends (that is, logs) a login code for phone, valid ttlMinutes; a new code replaces the old one. */
    public static void requestSMSCode(String phone, String appName, String operation, int ttlMinutes) throws AVException {
        if (!isPhone(phone)) throw new AVException(AVException.INVALID_PHONE_NUMBER, "无效的手机号码。");
        issueCode("login", phone, ttlMinutes);
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    static void issueCode(String purpose, String phone, int ttlMinutes) {
        String code = LocalStore.smsCode();
        synchronized (LocalStore.class) {
            pendingCodes.put(purpose + ":" + phone,
                    new String[]{code, phone, String.valueOf(System.currentTimeMillis() + ttlMinutes * 60000L)});
        }
        Log.i(LocalStore.TAG, "SMS code for " + phone + " (" + (purpose.equals("login") ? "登录" : "验证手机号") + "): " + code);
    }

    /** Uses up the matching unexpired code (phone null: any phone) and returns its phone; else error 603. */
    static String consumeCode(String purpose, String phone, String code) throws AVException {
        synchronized (LocalStore.class) {
            Iterator<Map.Entry<String, String[]>> it = pendingCodes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String[]> e = it.next();
                String[] v = e.getValue();
                if (!e.getKey().startsWith(purpose + ":") || (phone != null && !phone.equals(v[1]))) continue;
                if (v[0].equals(code) && Long.parseLong(v[2]) > System.currentTimeMillis()) {
                    it.remove();
                    return v[1];
                }
            }
        }
        throw new AVException(AVException.INVALID_SMS_CODE, "无效的短信验证码。");
    }
}
