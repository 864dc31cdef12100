/*
 * Receives a fetched AVObject, appends each string in serverData.keys to the caller's keyword
 * list, and writes the full list as JSON to the "search_prices" preference. When the object is
 * null, nothing is read or written.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PricesKeywordsCallback extends GetCallback<AVObject> {

    final SplashActivity activity;
    final ArrayList keywords;

    PricesKeywordsCallback(SplashActivity activity, ArrayList keywords) {
        this.activity = activity;
        this.keywords = keywords;
    }

    public void done(AVObject object, AVException e) {
        if (object != null) {
            try {
                // Any exception here is swallowed, leaving the stored preference as it was;
                // duplicates in keys are appended as they come.
                JSONObject jsonObject = new JSONObject(object.toString());
                JSONArray list = jsonObject.getJSONObject("serverData").getJSONArray("keys");
                for (int i = 0; i < list.length(); i++) {
                    String thisKey = list.getString(i);
                    keywords.add(thisKey);
                }
                String keywordString = new Gson().toJson(keywords);
                PrefsUtils.putString("search_prices", keywordString);
            } catch (Exception ex) {
            }
        }
    }

}
