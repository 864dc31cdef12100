/*
 * Starts a search for a selected keyword. It logs the keyword as an analytics event and opens
 * SearchResultActivity with a SearchSendInfo whose sentence is that keyword. Unlike the Enter-key
 * path, it neither touches the search history nor sets searchPending, and it starts the result
 * screen without a request code.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.bean.SearchSendInfo.Sentence;
import com.evnodor.evnodor.ui.SearchListener;

class SearchKeywordListener implements SearchListener {
    final SearchActivity activity;

    SearchKeywordListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onSelect(String str) {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "搜索单品", str);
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
