/*
 * Shows a pull-to-refresh list of articles from the EvnodorArticles table, fetched ten at a time
 * and optionally filtered by the category in its "key" argument. Creating the view builds it and
 * loads the first page. Pulling down, or scrolling to the footer, starts later loads.
 * ArticleFindCallback fills the shared fields and ArticleListHandler then redraws. Helper classes
 * read and write skip, hasMore and refreshing directly.
 */
package com.evnodor.evnodor.fragment.shouyeFragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.ArticleInfo;

import java.util.ArrayList;

public class ArticleListFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    ArticleAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<ArticleInfo> articles = new ArrayList<>();
    /**
     * Object ids of articles already added, used to drop duplicates across pages. A reload
     * clears it.
     */
    ArrayList<String> articleIds = new ArrayList<>();
    /**
     * True only after the first page comes back empty; the footer then shows nothing.
     */
    boolean emptyList = false;
    int baseOffset = 0;
    /**
     * Offset of the latest page requested. It is advanced by 10 on scroll and reset to 0 on
     * reload.
     */
    int skip = 0;
    /**
     * Gates loading on scroll, and is cleared when a page comes back empty.
     */
    boolean hasMore = true;
    /**
     * True during a pull-to-refresh. While it is set, the touch listener consumes list touches;
     * the handler clears it.
     */
    boolean refreshing = false;
    Handler handler = new ArticleListHandler(this);
    int pageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(MyApplication.getAppContext(), R.layout.fragment_shouye_fragment_layout, null);
        initViews();
        reload();
        return rootView;
    }

    public void initViews() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        adapter = new ArticleAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.black);
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(new ArticleRefreshListener(this));
        recyclerView.setOnScrollListener(new ArticleScrollListener(this));
        recyclerView.setOnTouchListener(new ArticleTouchListener(this));
    }

    /**
     * Resets paging and de-duplication state without clearing articles; the result for offset 0
     * replaces them.
     */
    public void reload() {
        hasMore = true;
        skip = 0;
        articleIds.clear();
        loadArticles(skip);
    }

    // Starts an asynchronous query for one page of articles; results arrive in ArticleFindCallback.
    public ArrayList<ArticleInfo> loadArticles(final int offset) {
        final AVQuery<AVObject> query = new AVQuery<>("EvnodorArticles");
        // A page size of 10 matches the step of 10 that the scroll listener and callback use for
        // skip.
        query.limit(10);
        query.skip(offset);
        query.orderByDescending("publish_date");
        query.addDescendingOrder("createdAt");
        query.whereEqualTo("enable", true);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Requires a "key" string argument. An empty key or 全部 leaves the query without a category
        // filter.
        if (!getArguments().getString("key").equals("全部") && !TextUtils.isEmpty(getArguments().getString("key"))) {
            query.whereEqualTo("category", getArguments().getString("key"));
        }
        query.findInBackground(new ArticleFindCallback(this, offset));
        // Returns the list as it is now, before this query's results have arrived.
        return articles;
    }

    @Override
    public void onPause() {
        super.onPause();
        AVAnalytics.onFragmentEnd("首页-文章列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("首页-文章列表");

    }

}
