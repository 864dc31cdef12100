/*
 * Receives the hot-search object, reads serverData.keys from its JSON form, and appends each key
 * to the shared hotKeys list. It then saves the whole list as JSON under "search_hots". A null
 * object changes nothing.
 */
package com.evnodor.evnodor.activity;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchHotsCallback extends GetCallback<AVObject> {
    final SearchActivity activity;
    final ArrayList hotKeys;

    SearchHotsCallback(SearchActivity searchActivity, ArrayList arrayList) {
        this.activity = searchActivity;
        this.hotKeys = arrayList;
    }

    @Override
    public void done(AVObject aVObject, AVException e) {
        if (aVObject != null) {
            try {
                JSONArray jSONArray = new JSONObject(aVObject.toString()).getJSONObject("serverData").getJSONArray("keys");
                // Keys are appended, so anything hotKeys already held is kept and saved along with
                // them.
                for (int i = 0; i < jSONArray.length(); i++) {
                    hotKeys.add(jSONArray.getString(i));
                }
                String json = new Gson().toJson(hotKeys);
                if (TextUtils.isEmpty(json)) {
                    ToastUtils.showToast("请检查您的网络");
                }
                PrefsUtils.putString("search_hots", json);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
