/*
 * Handles the Enter key in the search box. It adds the typed text to the stored search history if
 * it is not already there, reloads the history view, logs an analytics event, and opens
 * SearchResultActivity for a result. The SearchSendInfo it sends holds the text as its sentence.
 * This listener sets searchPending but never clears it.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.bean.SearchSendInfo.Sentence;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // 66 is KeyEvent.KEYCODE_ENTER. The key action is not checked, so both key down and key up
        // match; searchPending lets only the first one submit.
        if (i == 66 && !activity.searchPending) {
            activity.searchPending = true;
            String string2 = PrefsUtils.getString("search_hostory");
            // With no stored history, a one-item list is started. Otherwise the stored JSON list
            // is loaded and the text is appended only if absent: stored ["a","b"] with input "a"
            // stays the same, while input "c" gives ["a","b","c"].
            if (TextUtils.isEmpty(string2)) {
                Gson gson = new Gson();
                activity.historyList.clear();
                activity.historyList.add(activity.searchInput.getText().toString());
                PrefsUtils.putString("search_hostory", gson.toJson(activity.historyList));
            } else {
                Gson gson2 = new Gson();
                activity.historyList.clear();
                activity.historyList.addAll(gson2.fromJson(string2, ArrayList.class));
                if (!activity.historyList.contains(activity.searchInput.getText().toString())) {
                    activity.historyList.add(activity.searchInput.getText().toString());
                }
                PrefsUtils.putString("search_hostory", gson2.toJson(activity.historyList));
            }
            activity.loadHistory();
            String obj = activity.searchInput.getText().toString();
            AVAnalytics.onEvent(MyApplication.getAppContext(), "搜索单品", obj);
            SearchSendInfo searchSendInfo = new SearchSendInfo();
            Sentence sentence = new Sentence();
            sentence.setValue(activity.searchInput.getText().toString());
            searchSendInfo.setSentence(sentence);
            Intent intent = new Intent(MyApplication.getAppContext(), SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("search", searchSendInfo);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        }
        // Returning false leaves the key event to the view's default handling.
        return false;
    }
}
