/*
 * Opens the search filter screen. The current searchInfo is passed as the serializable
 * "searchinfo" extra, and the screen is started for a result with request code 100.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchOpenClickListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(MyApplication.getAppContext(), SearchChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchinfo", this.activity.searchInfo);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 100);
    }
}
