// Stand-in for the LeanCloud SDK (com.avos.avoscloud): the checked error of every call.
// getMessage() is the JSON body {"code":N,"error":"..."} that the app's callers parse.
package com.avos.avoscloud;

import org.json.JSONObject;

public class AVException extends Exception {
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int INVALID_EMAIL_ADDRESS = 125;
    public static final int INVALID_PHONE_NUMBER = 127;
    public static final int USERNAME_TAKEN = 202;
    public static final int EMAIL_TAKEN = 203;
    public static final int ACCOUNT_ALREADY_LINKED = 208;
    public static final int USER_MOBILE_PHONENUMBER_NOT_FOUND = 213;
    public static final int USER_MOBILE_PHONENUMBER_TAKEN = 214;
    public static final int INVALID_SMS_CODE = 603;

    private final int code;

    public AVException(int code, String error) {
        super(body(code, error));
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private static String body(int code, String error) {
        try {
            return new JSONObject().put("code", code).put("error", error).toString();
        } catch (Exception e) {
            return "{\"code\":" + code + "}";
        }
    }
}
