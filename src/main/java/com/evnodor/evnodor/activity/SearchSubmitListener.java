/*
 * Runs a search for a chosen string. It logs an analytics event, records the string in the stored
 * search history and reloads the history view. It then opens SearchResultActivity with a
 * SearchSendInfo holding the string. The history update matches the Enter-key path, but there is
 * no searchPending guard.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.bean.SearchSendInfo.Sentence;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.ui.SearchListener;
import com.google.gson.Gson;

import java.util.ArrayList;

class SearchSubmitListener implements SearchListener {
    final SearchActivity activity;

    SearchSubmitListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onSelect(String str) {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "搜索单品", str);
        // Empty or missing stored history starts a fresh one-item list. Otherwise the stored JSON
        // array replaces historyList's contents and the string is appended only if absent, so
        // existing order is kept and no duplicate is added.
        String string2 = PrefsUtils.getString("search_hostory");
        if (TextUtils.isEmpty(string2)) {
            Gson gson = new Gson();
            activity.historyList.clear();
            activity.historyList.add(str);
            PrefsUtils.putString("search_hostory", gson.toJson(activity.historyList));
        } else {
            Gson gson2 = new Gson();
            activity.historyList.clear();
            activity.historyList.addAll(gson2.fromJson(string2, ArrayList.class));
            if (!activity.historyList.contains(str)) {
                activity.historyList.add(str);
            }
            PrefsUtils.putString("search_hostory", gson2.toJson(activity.historyList));
        }
        activity.loadHistory();
        SearchSendInfo searchSendInfo = new SearchSendInfo();
        Sentence sentence = new Sentence();
        sentence.setValue(str);
        searchSendInfo.setSentence(sentence);
        Intent intent = new Intent(MyApplication.getAppContext(), SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("search", searchSendInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
