/*
 * Receives a fetched AVObject, merges the strings in serverData.keys into the caller's keyword
 * list without repeats, and saves the list as JSON under the "search_sources" preference. A null
 * object changes nothing.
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

class SourcesKeywordsCallback extends GetCallback<AVObject> {

    final SplashActivity activity;
    final ArrayList keywords;

    SourcesKeywordsCallback(SplashActivity activity, ArrayList keywords) {
        this.activity = activity;
        this.keywords = keywords;
    }

    public void done(AVObject object, AVException e) {
        if (object != null) {
            try {
                // Any exception is swallowed, leaving the preference unchanged.
                JSONObject jsonObject = new JSONObject(object.toString());
                JSONArray list = jsonObject.getJSONObject("serverData").getJSONArray("keys");
                for (int i = 0; i < list.length(); i++) {
                    String thisKey = list.getString(i);
                    // Only new keys are added: with the list [a] and keys [a, b, a], the list
                    // becomes [a, b].
                    if (!keywords.contains(thisKey)) {
                        keywords.add(thisKey);
                    }
                }
                String keywordString = new Gson().toJson(keywords);
                PrefsUtils.putString("search_sources", keywordString);
            } catch (Exception ex) {
            }
        }
    }

}
