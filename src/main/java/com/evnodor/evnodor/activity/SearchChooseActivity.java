/*
 * Shows a filter screen with three tag groups, price, source and colour, each built from a JSON
 * string list cached in PrefsUtils. The SearchSendInfo passed in the "searchinfo" extra is kept in
 * searchInfo with its sid cleared. The confirm and cancel buttons and each group's tag listener
 * receive this activity. A group whose cached string is empty or whose parsed list is empty stays
 * unpopulated and gets no click listener.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.ui.FlowlayoutTags;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchChooseActivity extends BaseActivity {

    SearchSendInfo searchInfo;
    String pendingSid = "";

    private Typeface typeface;

    private TextView confirmButton;
    private TextView cancelButton;

    FlowlayoutTags priceTags;
    FlowlayoutTags sourceTags;
    FlowlayoutTags colorTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_choose);

        try {
            // If the font asset cannot be loaded, typeface stays null and the top bar keeps its
            // default font.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {}

        searchInfo = (SearchSendInfo)getIntent().getSerializableExtra("searchinfo");
        // Clears the sid on the received object before any listener is attached, so the filter
        // starts without one.
        searchInfo.setSid("");

        priceTags = (FlowlayoutTags) findViewById(R.id.price_tags);
        sourceTags = (FlowlayoutTags) findViewById(R.id.source_tags);
        colorTags = (FlowlayoutTags) findViewById(R.id.color_tags);

        confirmButton = (TextView) findViewById(R.id.top_action);
        cancelButton = (TextView) findViewById(R.id.top_close);
        TextView title = (TextView) findViewById(R.id.top_label);
        if (typeface != null) {
            confirmButton.setTypeface(typeface);
            cancelButton.setTypeface(typeface);
            title.setTypeface(typeface);
        }
        title.setText("筛选");
        confirmButton.setText("确认");
        cancelButton.setText("取消");
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);

        loadPrices();
        loadSources();
        loadColors();

        cancelButton.setOnClickListener(new SearchChooseCloseListener(this));
        confirmButton.setOnClickListener(new SearchChooseConfirmListener(this));
    }

    private void loadPrices() {
        String prices = PrefsUtils.getString("search_prices");
        // Tags and listener are set only when the cached JSON is non-empty and parses to a
        // non-empty list; the listener receives the same list the tags were built from.
        if (!TextUtils.isEmpty(prices)) {
            Gson gson = new Gson();
            ArrayList<String> pricesList = gson.fromJson(prices, ArrayList.class);
            if (pricesList != null && pricesList.size() > 0) {
                fillTags(priceTags, pricesList);
                priceTags.setOnTagClickListener(new PriceFilterListener(this, pricesList));
            }
        }
    }

    private void loadSources() {
        String sources = PrefsUtils.getString("search_sources");
        // Same steps as loadPrices, reading the "search_sources" key.
        if (!TextUtils.isEmpty(sources)) {
            Gson gson = new Gson();
            ArrayList<String> sourcesList = gson.fromJson(sources, ArrayList.class);
            if (sourcesList != null && sourcesList.size() > 0) {
                fillTags(sourceTags, sourcesList);
                sourceTags.setOnTagClickListener(new SourceFilterListener(this, sourcesList));
            }
        }
    }

    private void loadColors() {
        String colors = PrefsUtils.getString("search_colors");
        // Same steps as loadPrices, reading the "search_colors" key.
        if (!TextUtils.isEmpty(colors)) {
            Gson gson = new Gson();
            ArrayList<String> colorsList = gson.fromJson(colors, ArrayList.class);
            if (colorsList != null && colorsList.size() > 0) {
                fillTags(colorTags, colorsList);
                colorTags.setOnTagClickListener(new ColorFilterListener(this, colorsList));
            }
        }
    }

    public void fillTags(FlowlayoutTags clothtags, List<String> tags) {
        // Existing tag views are removed before the new list is set, so a repeated call replaces
        // the tags.
        clothtags.removeAllViews();
        clothtags.setTags(tags);
        clothtags.setTagsUncheckedColorAnimal(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same page name that onResume starts, pairing the two analytics calls for this
        // screen.
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("筛选页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("筛选页");
        MobclickAgent.onResume(this);
    }
}
