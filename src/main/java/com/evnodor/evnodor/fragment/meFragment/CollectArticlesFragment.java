/*
 * Shows the signed-in user's collected articles in a one-column list that can be pulled to
 * refresh. The fragment registers with EventBus in onCreate and unregisters in onDestroy, so
 * events arrive only between the two. onCreateView inflates the layout, wires the adapter and
 * listeners in initViews, then starts the first query with a skip of 0. Query results go to
 * ArticleIdsCallback, and CollectArticlesHandler later clears the refreshing flag and redraws.
 * Paging and list fields are package-visible so those helper classes can read and change them.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.helper.ArticleChangedEvent;
import com.evnodor.evnodor.helper.CollectionChangedEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * Lists the current user's collected articles from EvnodorArticleCollection, newest first, 20 rows
 * per query, and reloads from the start on ArticleChangedEvent.
 */
public class CollectArticlesFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    int screenWidth;

    int offset = 0;
    boolean loading = false;
    private int messageCode = 0;
    int page = 1;
    private boolean initialLoad = true;

    /**
     * Set while a reload from the start runs, and cleared by CollectArticlesHandler when it
     * handles a message.
     */
    boolean refreshing = false;
    ArrayList<ArticleImageInfo> articles = new ArrayList<ArticleImageInfo>();
    int articleCount = 0;
    int touchX = 0;
    Handler handler = new CollectArticlesHandler(this);
    ArticleAdapter adapter;
    ArrayList<String> collectedIds = new ArrayList<String>();
    boolean hasMore = true;
    private int pageCount = 0;
    private long lastTime = 0L;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.articles.clear();
        EventBus.getDefault().register(this);
        // Width in pixels of the default display, read once per fragment instance.
        this.screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = View.inflate(MyApplication.getAppContext(), R.layout.refresh_list_view, null);
        initViews();
        // Paging state is reset whenever the view is rebuilt, so a recreated view starts again at
        // the newest row.
        this.offset = 0;
        this.hasMore = true;
        loadArticles(this.offset);
        
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        adapter = new ArticleAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.black);
        // One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so items form
        // a single vertical column.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new ArticlesRefreshListener(this));
        recyclerView.setOnScrollListener(new ArticlesScrollListener(this));
        recyclerView.setOnTouchListener(new ArticlesTouchBlocker(this));
    }

    /**
     * The argument is a row offset, not a page number: 0 fetches rows 1–20 and 20 fetches rows
     * 21–40. With no signed-in user nothing is queried and no callback runs.
     */
    final void loadArticles(int page) {
        if (AVUser.getCurrentUser() != null) {
            // Emptied before each query so that ids gathered for an earlier page don't carry over.
            collectedIds.clear();
            AVQuery<AVObject> query = new AVQuery<AVObject>("EvnodorArticleCollection");
            query.orderByDescending("createdAt");
            // A pointer to the current user by id only; the user row itself isn't fetched.
            AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
            query.whereEqualTo("user", user);
            query.limit(20);
            query.skip(page);
            query.findInBackground(new ArticleIdsCallback(this, page));
        }
    }

    @Subscribe
    public void onEventMainThread(ArticleChangedEvent event) {
        // Reloads from offset 0 with paging switched back on; refreshing stays true until the
        // handler clears it.
        this.refreshing = true;
        this.hasMore = true;
        offset = 0;
        loadArticles(offset);
    }
    @Subscribe
    public void onEventMainThread(CollectionChangedEvent event) {
        // Only the backing list is emptied and the adapter told; no reload is started here.
        this.articles.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // The label must match the one in onResume so the analytics service can pair the start and
        // end of this page.
        AVAnalytics.onFragmentEnd("个人-文章收藏");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("个人-文章收藏");
    }
}
