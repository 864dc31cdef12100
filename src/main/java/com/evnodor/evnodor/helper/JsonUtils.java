/*
 * Serializes any object to a JSON string with one Gson instance, built in the static initializer
 * and shared by every call.
 */
package com.evnodor.evnodor.helper;

import com.google.gson.Gson;

public class JsonUtils {

    private static Gson GSON = null;

    static {
        if (GSON == null) {
            GSON = new Gson();
        }
    }


    public static String toJson(Object object) {
        String result = null;
        if (GSON != null) {
            result = GSON.toJson(object);
        }
        return result;
    }

}
