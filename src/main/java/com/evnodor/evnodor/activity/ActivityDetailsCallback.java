/*
 * Turns the activity-details response into the screen. Gson parses the response into
 * activity.activityInfo and the loading view is hidden. When the payload code is 200, it sets the
 * title, logs an analytics event and attaches a two-column staggered grid backed by
 * ActivityAdapter. Any exception during parsing or setup only hides the loading view.
 */
package com.evnodor.evnodor.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.ActivityDetailsInfo;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class ActivityDetailsCallback extends StringCallback {

    final SingleViewpagerActivity activity;

    ActivityDetailsCallback(SingleViewpagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response) {
        parseDetails(isFromCache, s, request, response);
    }

    public void parseDetails(boolean isFromCache, String s, okhttp3.Request request, okhttp3.Response response) {
        try {
            Gson gson = new Gson();
            // Stored before the adapter is created, because the adapter reads this field for its
            // count and its binding.
            activity.activityInfo = gson.fromJson(s, ActivityDetailsInfo.class);
            activity.loadingView.setVisibility(View.GONE);
            // Any other code leaves the list empty and shows no message.
            if (activity.activityInfo.code == 200) {
                activity.titleText.setText(activity.activityInfo.meta.activity.title);
                AVAnalytics.onEvent(MyApplication.getAppContext(), "查看单品活动", activity.activityId + "_" + activity.activityInfo.meta.activity.title);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);             //init StaggeredGridLayoutManager
                ActivityAdapter adapter = new ActivityAdapter(activity);
                adapter.setHeaderLayout(R.layout.rv_header_home_cover_normal);
                activity.recyclerView.setLayoutManager(staggeredGridLayoutManager);
                activity.recyclerView.setAdapter(adapter);
            }
        } catch (Exception ex) {
            // The loading view is hidden on failure too, so it does not stay on screen.
            activity.loadingView.setVisibility(View.GONE);
        }
    }

}
