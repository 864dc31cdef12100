/*
 * Receives a fetched AVObject, appends every string in its serverData.keys array to the caller's
 * keyword list, and stores the whole list as JSON under the "search_hots" preference. A null
 * object leaves both the list and the preference unchanged.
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

class HotKeywordsCallback extends GetCallback<AVObject> {

    final SplashActivity activity;
    final ArrayList keywords;

    HotKeywordsCallback(SplashActivity activity, ArrayList keywords) {
        this.activity = activity;
        this.keywords = keywords;
    }

    public void done(AVObject object, AVException e) {
        if (object != null) {
            try {
                // Every failure in this block is caught silently, so the preference keeps its
                // previous value; entries appended before the failure stay in the list.
                JSONObject jsonObject = new JSONObject(object.toString());
                JSONArray list = jsonObject.getJSONObject("serverData").getJSONArray("keys");
                for (int i = 0; i < list.length(); i++) {
                    String thisKey = list.getString(i);
                    keywords.add(thisKey);
                }
                String keywordString = new Gson().toJson(keywords);
                PrefsUtils.putString("search_hots", keywordString);
            } catch (Exception ex) {
            }
        }
    }

}
