/*
 * Shows the search screen: an input that receives focus, a tag group of hot keywords and a tag
 * group of past searches, each with its own clear button. Hot keywords come from a JSON list
 * cached in PrefsUtils under "search_hots", or, when that is empty, from the first
 * EvnodorSearchKeys record fetched in the background; history comes from "search_hostory". Key
 * presses, tag clicks and the clear buttons are handled by listener classes that each receive this
 * activity.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.ui.FlowlayoutTags;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity {

    private Typeface typeface;
    ArrayList<String> historyList = new ArrayList<>();

    EditText searchInput;
    private TextView clearHistoryButton;
    private TextView clearHotButton;
    private FlowlayoutTags hotTags;
    FlowlayoutTags historyTags;

    boolean searchPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // If the font asset cannot be loaded, typeface stays null and the buttons keep their
        // default font.
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {}

        initSearchBox();
        loadHotTags();
        loadHistory();
    }

    private void initSearchBox() {
        searchInput = (EditText) findViewById(R.id.input_search);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // Focus is handed to SearchFocusTask 500 ms later on the Timer's own background thread;
        // the wrapper cancels the timer in finally, so its thread ends after that single run even
        // if the task throws.
        final Timer timer = new Timer(); //设置定时器
        final TimerTask focusTask = new SearchFocusTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    focusTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 500);
        searchInput.setOnKeyListener(new SearchKeyListener(this));

        clearHistoryButton = (TextView) findViewById(R.id.search_close);
        clearHistoryButton.setOnClickListener(new SearchCloseListener(this));
        hotTags = (FlowlayoutTags) findViewById(R.id.flowlayout);
        historyTags = (FlowlayoutTags) findViewById(R.id.histoyrtags);
        clearHotButton = (TextView) findViewById(R.id.search_clear);
        if (typeface != null) {
            clearHistoryButton.setTypeface(typeface);
            clearHotButton.setTypeface(typeface);
        }
        clearHotButton.setOnClickListener(new SearchClearListener(this));
    }

    private void loadHotTags() {
        String hots = PrefsUtils.getString("search_hots");
        if (!TextUtils.isEmpty(hots)) {
            Gson gson = new Gson();
            // Parsing into the raw ArrayList class gives String elements for a JSON array of
            // strings.
            historyList = gson.fromJson(hots, ArrayList.class);
            fillTags(hotTags, historyList);
            hotTags.setOnTagClickListener(new SearchSubmitListener(this));
        } else {
            // Nothing cached, so a backend query for the record with the fixed description
            // supplies the keywords; its callback gets this activity and an empty list.
            fetchHotKeywords();
        }
    }

    private void fetchHotKeywords() {
        final ArrayList<String> keys = new ArrayList<>();
        AVQuery<AVObject> query = new AVQuery<>("EvnodorSearchKeys");
        query.whereEqualTo("description", "热门搜索");
        query.getFirstInBackground(new SearchHotsCallback(this, keys));
    }

    public void fillTags(FlowlayoutTags flowlayoutTags, List<String> tags) {
        // Old tag views are removed first, so calling this again replaces the tags instead of
        // adding to them.
        flowlayoutTags.removeAllViews();
        flowlayoutTags.setTags(tags);
        flowlayoutTags.setTagsUncheckedColorAnimal(false);
    }

    final void loadHistory() {
        String history = PrefsUtils.getString("search_hostory");
        Gson gson = new Gson();
        // historyList is cleared before refilling, so repeated calls do not duplicate entries.
        // With nothing stored, Gson returns null for a null or empty string and the history tags
        // are left unchanged.
        historyList.clear();
        ArrayList<String> localHistoryList = gson.fromJson(history, ArrayList.class);
        if (localHistoryList != null) {
            historyList.addAll(localHistoryList);
            fillTags(historyTags, historyList);
            historyTags.setOnTagClickListener(new SearchKeywordListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity, whatever its request or result code, clears searchPending.
        searchPending = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same page name that onResume starts, pairing the two analytics calls for this
        // screen.
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("搜索页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("搜索页");
        MobclickAgent.onResume(this);
    }
}
