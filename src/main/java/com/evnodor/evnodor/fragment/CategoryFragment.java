/*
 * Shows the category tab: a four-column grid with sticky section headers, filled from the
 * "categories" endpoint. The click listeners and the network callback are each given this
 * fragment, so they can reach its grid, adapter and list fields. loadCategories runs once per view
 * creation. With the cache-first mode, the callback can receive a cached response before the
 * network one.
 */
package com.evnodor.evnodor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.adapter.CategoryAdapter;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import java.util.List;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class CategoryFragment extends Fragment {


    public View rootView;
    StickyGridHeadersGridView gridView;
    CategoryAdapter adapter;
    List firstList;
    List secondList;
    List thirdList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container,
                false);
        gridView = (StickyGridHeadersGridView) rootView.findViewById(R.id.category_items);
        //设置 Item 选项数
        gridView.setNumColumns(4);
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
        gridView.setOnHeaderClickListener(new AllBrandClickListener(this));
        TextView searchText = (TextView) rootView.findViewById(R.id.search_text);
        RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(new CategorySearchClickListener(this));
        // The request starts only after the grid and listeners are set up, so an early cached
        // response finds a ready view.
        loadCategories();
        return rootView;
    }


    public void loadCategories() {
        // The tag lets OkHttpUtils cancel or group this request by fragment. The cache key equals
        // the URL, so every call reuses one cached entry.
        OkHttpUtils.get(ApiUrls.backupBaseUrl + "categories").tag(this)
                .cacheKey(ApiUrls.backupBaseUrl + "categories")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new CategoryCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onFragmentStart in onResume, so analytics times each visible stretch of
        // this page.
        AVAnalytics.onFragmentEnd("首页-分类");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("首页-分类");
    }


}
