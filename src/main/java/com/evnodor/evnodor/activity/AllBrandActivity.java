/*
 * Shows every brand whose enable flag is true in an indexable sticky list. onCreate attaches a
 * BrandAdapter, sets up the title bar and calls loadBrands, which queries the EvnodorProductBrands
 * class in the background and passes the results to BrandQueryCallback. showBrands hides the
 * progress view, binds whatever the brands list holds at that moment and sets the item click
 * listener.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.adapter.BrandAdapter;
import com.evnodor.evnodor.bean.BrandEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.yokeyword.indexablelistview.IndexableStickyListView;

public class AllBrandActivity extends BaseActivity {
    private BrandAdapter brandAdapter;
    private IndexableStickyListView brandList;
    private View progressView;
    /**
     * Starts empty; showBrands passes its contents to bindDatas.
     */
    ArrayList<BrandEntity> brands = new ArrayList<>();
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_brand);
        try {
            this.typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {
        }
        this.brandList = (IndexableStickyListView) findViewById(R.id.lv_brand);
        this.progressView = findViewById(R.id.view_progress);
        this.brandAdapter = new BrandAdapter(this);
        this.brandList.setAdapter(this.brandAdapter);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        if (this.typeface != null) {
            title.setTypeface(this.typeface);
        }
        title.setText("全部品牌");
        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackClickListener(this));
        loadBrands();
    }

    final void showBrands() {
        this.progressView.setVisibility(View.GONE);
        this.brandList.bindDatas(this.brands);
        this.brandList.setOnItemContentClickListener(new BrandItemClickListener(this));
    }

    private void loadBrands() {
        AVQuery<AVObject> query = new AVQuery<>("EvnodorProductBrands");
        // Only brands with enable equal to true are fetched; findInBackground runs the query off
        // the main thread and reports to BrandQueryCallback, which receives this activity.
        query.whereEqualTo("enable", Boolean.valueOf(true));
        query.findInBackground(new BrandQueryCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("全部品牌页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("全部品牌页");
        MobclickAgent.onResume(this);
    }
}
