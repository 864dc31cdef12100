/*
 * Submits the filter screen. It joins the selected colour values and source values into
 * comma-separated lists for an analytics event, then opens SearchResultActivity with the
 * activity's searchInfo and the type "choose".
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;

class SearchChooseConfirmListener implements View.OnClickListener {
    final SearchChooseActivity activity;

    SearchChooseConfirmListener(SearchChooseActivity searchChooseActivity) {
        activity = searchChooseActivity;
    }

    @Override
    public void onClick(View view) {
        String str;
        int i = 0;
        String str2 = "";
        // A null colour or a null value list leaves str2 empty. Otherwise every value except the
        // last is followed by a comma, so a, b, c gives "a,b,c".
        if (!(activity.searchInfo.color == null || activity.searchInfo.color.value == null)) {
            for (int i2 = 0; i2 < activity.searchInfo.color.value.size(); i2++) {
                if (i2 == activity.searchInfo.color.value.size() - 1) {
                    str2 = new StringBuilder(String.valueOf(str2)).append(activity.searchInfo.color.value.get(i2)).toString();
                } else {
                    str2 = new StringBuilder(String.valueOf(str2)).append(activity.searchInfo.color.value.get(i2)).append(",").toString();
                }
            }
        }
        str = "";
        // Source values are joined the same way into str, using i, which starts at 0.
        if (!(activity.searchInfo.source == null || activity.searchInfo.source.value == null)) {
            while (i < activity.searchInfo.source.value.size()) {
                if (i == activity.searchInfo.source.value.size() - 1) {
                    str = new StringBuilder(String.valueOf(str)).append(activity.searchInfo.source.value.get(i)).toString();
                } else {
                    str = new StringBuilder(String.valueOf(str)).append(activity.searchInfo.source.value.get(i)).append(",").toString();
                }
                i++;
            }
        }
        // The event label is pendingSid followed by both lists in parentheses. For example,
        // pendingSid 12 with colours red and blue and no sources gives "12(red,blue)()".
        AVAnalytics.onEvent(MyApplication.getAppContext(), "筛选",
                new StringBuilder(String.valueOf(activity.pendingSid)).append("(").append(str2).append(")").append("(").append(str).append(")").toString());
        Intent intent = new Intent(MyApplication.getAppContext(), SearchResultActivity.class);
        Bundle bundle = new Bundle();
        // The whole searchInfo goes in as a Serializable, and the "type" extra is set to "choose"
        // for the result screen.
        bundle.putSerializable("search", activity.searchInfo);
        intent.putExtras(bundle);
        intent.putExtra("type", "choose");
        activity.startActivity(intent);
    }
}
