/*
 * Shows the results of a product search whose criteria arrive as a serialized SearchSendInfo extra
 * under "search". onCreate builds the layout, adds a PeriscopeLayout animation layer to the
 * container, and wires the list, refresh, scroll and touch listeners. It then requests the first
 * page with loadData(0). The POST is tagged with the activity so onDestroy can cancel it, and
 * SearchResponseCallback receives the page number along with the response. collectProduct saves a
 * favourite on the backend for a logged-in user, or sends the user to the login screen.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.storage.ProductCollectDao;
import android.support.v7.widget.DividerItemDecoration;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.yifeiyuan.library.PeriscopeLayout;

/**
 * 搜索结果
 */

public class SearchResultActivity extends BaseActivity {

    private ImageView backButton;

    private ImageView filterButton;

    SearchSendInfo searchInfo;

    SwipeRefreshLayout swipeRefresh;

    private RecyclerView resultList;

    ResultAdapter adapter;

    LinearLayoutManager layoutManager;

    private View loadingView;

    private View emptyView;

    int screenWidth;

    int screenHeight;

    Typeface fontTypeface;

    PeriscopeLayout periscopeLayout;

    RelativeLayout container;

    int offsetX;

    int offsetY;

    boolean canLoadMore = true;

    boolean isLoading = false;

    boolean isRefreshing = false;

    int requestId = 0;

    ArrayList<ServerData> results = new ArrayList<ServerData>();

    private int selectedPosition = 0;

    int page = 1;

    int itemCount = 0;

    int lastPosition = 0;

    boolean isSearching = false;

    ArrayList<String> keywords = new ArrayList<String>();

    int retryCount = 0;

    long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        try {
            // The font is optional: if the asset cannot be loaded, the exception is swallowed and
            // fontTypeface stays null.
            fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {

        }

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The pixel size of the default display is read once here and is not read again anywhere
        // in this class.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // It is inflated with the application context and no parent, then appended to the
        // container, so it is drawn after the container's existing children.
        periscopeLayout = (PeriscopeLayout) View.inflate(MyApplication.getAppContext(), R.layout.player, null);//初始化炫酷动画的容器
        container = (RelativeLayout) findViewById(R.id.container);
        container.addView(periscopeLayout);

        // This must be read before loadData(0), because loadData serializes this object as the
        // request body.
        searchInfo = (SearchSendInfo) getIntent().getSerializableExtra("search");

        initViews();

        loadData(0);
    }

    /**
     * Field initializers run when the instance is constructed, so this handler exists before
     * onCreate even though it is declared after it.
     */
    Handler handler = new ResultHandler(this);

    /**
     * 初始化页面
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.headView_back);
        backButton.setVisibility(View.VISIBLE);//返回按钮
        backButton.setOnClickListener(new ResultBackClickListener(this));
        filterButton = (ImageView) findViewById(R.id.headView_screen);
        filterButton.setVisibility(View.VISIBLE);//筛选按钮
        filterButton.setImageResource(R.drawable.ic_search_sneaker);
        //如果在选择状态 搜索页面不显示筛选按钮
        String type = getIntent().getStringExtra("type");
        // An intent extra "type" equal to "choose" changes only the button's visibility; the click
        // listener below is still attached.
        if (type != null && type.equals("choose")) {
            filterButton.setVisibility(View.GONE);
        }
        filterButton.setOnClickListener(new SearchOpenClickListener(this));

        loadingView = findViewById(R.id.search_result_loading);
        loadingView.setOnClickListener(new ResetSearchClickListener(this));
        emptyView = findViewById(R.id.search_result_empty);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.search_result_refresh);
        resultList = (RecyclerView) findViewById(R.id.search_result_list);

        resultList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        resultList.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), 1));
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeResources(android.R.color.black);

        // This LinearLayoutManager is the one the list ends up with, since setLayoutManager
        // replaces the manager assigned a few lines above.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultList.setLayoutManager(layoutManager);

        adapter = new ResultAdapter(this);
        resultList.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new ResultRefreshListener(this));

        resultList.setOnScrollListener(new ResultScrollListener(this));

        resultList.setOnTouchListener(new ResultTouchLockListener(this));

    }

    /**
     * 收藏商品
     */
    final void collectProduct(int position) {
        // Only a logged-in user can collect a product; otherwise the else branch opens
        // LoginActivity with a fade-in and nothing is saved.
        if (AVUser.getCurrentUser() != null) {
            runOnUiThread(new ButtonPositionRunnable(this));
            ProductCollectDao dao = new ProductCollectDao();
            // The local ProductCollectDao decides whether the product is already collected, so a
            // tap on a collected item sends no request. position must be a valid index into
            // results.
            if (!dao.isCollected(results.get(position).id)) {
                // createWithoutData builds pointers from object ids without fetching anything, so
                // the new EvnodorProductCollection row links product and user by id alone.
                AVObject product = AVObject.createWithoutData("EvnodorOfficialProducts", results.get(position).id);
                AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
                AVObject collect = new AVObject("EvnodorProductCollection");
                collect.put("product", product);
                collect.put("user", user);

                // Anyone may read the collection row, but only the current user may modify it.
                AVACL acl = new AVACL();
                acl.setPublicReadAccess(true);
                acl.setPublicWriteAccess(false);
                acl.setWriteAccess(AVUser.getCurrentUser(), true);
                collect.setACL(acl);

                // The save is asynchronous; FavoriteSaveCallback is given the dao and position so
                // it can act on the same item when the server answers.
                collect.saveInBackground(new FavoriteSaveCallback(this, dao, position));
            }
        } else { //未登录
            Intent intent = new Intent(MyApplication.getAppContext(), LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, 0);
        }

    }

    final void loadData(int pageNumber) {
        // Page 0 means a fresh search, so earlier results are dropped before the request goes out;
        // any other page number keeps them.
        if (pageNumber == 0) {
            results.clear();
        }
        // Every "color": key in the serialized JSON, nested ones included, is renamed by plain
        // text replacement. For example, {"color":"red"} becomes {"color.name":"red"}.
        String jsonString = new Gson().toJson(searchInfo).replace("\"color\":", "\"color.name\":");
        // The page number is not part of the body; it only travels to SearchResponseCallback.
        // Tagging with this is what lets cancelTag in onDestroy find the request.
        OkHttpUtils.post(ApiUrls.backupBaseUrl + "evnodor-product/search").tag(this)
                .postJson(jsonString).execute(new SearchResponseCallback(this, pageNumber));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * 显示正在加载
     */
    final void showLoading() {
        // Each of the three show methods leaves exactly one of the refresh container, the empty
        // view and the loading view visible.
        swipeRefresh.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示页面空了
     */
    final void showEmpty() {
        swipeRefresh.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 显示页面有内容
     */
    final void showContent() {
        swipeRefresh.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 友盟
     */
    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        // The page name must match the one passed to onPageStart in onResume so Umeng can pair the
        // start and the end.
        MobclickAgent.onPageEnd("搜索结果页");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("搜索结果页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request still running under this activity's tag, including the search
        // posted by loadData, before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
