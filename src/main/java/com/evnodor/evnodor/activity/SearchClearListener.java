/*
 * Clears the search history. It empties historyList, stores the empty list as the JSON "[]" under
 * "search_hostory", and redraws historyTags from that empty list.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.helper.PrefsUtils;
import com.google.gson.Gson;

class SearchClearListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        Gson gson = new Gson();
        activity.historyList.clear();
        PrefsUtils.putString("search_hostory", gson.toJson(activity.historyList));
        activity.fillTags(activity.historyTags, activity.historyList);
    }
}
