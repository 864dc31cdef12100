/*
 * Shows the products returned by a search request, under a list header holding a cover image and
 * an expandable description. onCreate builds the views, reading the search filter, cover image URL
 * and description from the launching Intent, then posts the filter as JSON. The reply goes to
 * BrandSearchCallback, and the screen switches between loading, error and list views. The
 * swipe-refresh, load-more, touch and click listeners are separate classes that each get this
 * activity. Collecting a product saves a collection record for a logged-in user, or opens the
 * login screen otherwise.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.SearchSendInfo;
import com.evnodor.evnodor.bean.ServerData;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.evnodor.evnodor.ui.RefreshListView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.yifeiyuan.library.PeriscopeLayout;

public class BrandActivity extends BaseActivity {

    SwipeRefreshLayout refreshLayout;
    RefreshListView listView;
    BrandResultAdapter productAdapter;
    PeriscopeLayout periscopeView;
    RelativeLayout periscopeContainer;
    Typeface typeface;
    private View loadingView;
    private View errorView;

    private ImageView backButton;
    private ImageView actionButton;

    int screenWidth, screenHeight;

    /**
     * Cleared whenever loadProducts is called with page 0, and indexed by list position in
     * collectProduct.
     */
    ArrayList<ServerData> products = new ArrayList<>();

    /**
     * Comes from the "search" Intent extra, is replaced by the "search_choose" result in
     * onActivityResult, and is serialized as the request body.
     */
    SearchSendInfo searchInfo;

    int touchY;
    int touchX;
    private int loadState = 0;
    int page = 1;
    private int pendingPage = 0;
    int resultCount = 0;
    long lastRequestTime = 0;
    int pageIndex = 0;
    int scrollOffset = 0;

    private String coverImageUrl;
    private String description;

    boolean isFirstLoad = true;
    boolean descriptionCollapsed = false;

    ProductCollectDao collectionDao;

    Handler uiHandler = new BrandHandler(this);
    boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        try {
            // A failed font load is swallowed, so typeface stays null and the header text keeps
            // its default font.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");// 获得字体库
        } catch (Exception e){}

        // initViews must run first because it reads searchInfo from the Intent, and loadProducts
        // serializes that value.
        initViews();
        pageIndex = 0;
        loadProducts(pageIndex);
    }

    private void initViews() {

        // The periscope layout is inflated with the application context and added to its container
        // inside this screen's layout.
        periscopeView = (PeriscopeLayout) View.inflate(MyApplication.getAppContext(), R.layout.layout_periscope, null);
        periscopeContainer = (RelativeLayout) findViewById(R.id.periscopeContainer);
        periscopeContainer.addView(periscopeView);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // Missing extras leave these fields null.
        searchInfo = (SearchSendInfo)getIntent().getSerializableExtra("search");
        coverImageUrl = getIntent().getStringExtra("cover_image");
        description = getIntent().getStringExtra("desc");

        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);

        backButton = (ImageView) findViewById(R.id.backIcon);
        actionButton = (ImageView) findViewById(R.id.searchIcon);

        actionButton.setImageResource(R.drawable.search);
        backButton.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.VISIBLE);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        listView = (RefreshListView) findViewById(R.id.list_view);
        productAdapter = new BrandResultAdapter(this);
        listView.setAdapter(productAdapter);

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.black);

        refreshLayout.setOnRefreshListener(new BrandRefreshListener(this));

        backButton.setOnClickListener(new BrandCloseClickListener(this));
        actionButton.setOnClickListener(new BrandSearchClickListener(this));

        loadingView.setOnClickListener(new BrandReloadClickListener(this));

        View headerView = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.list_header_description, null, false);

        LinearLayout descriptionHeader = (LinearLayout) headerView.findViewById(R.id.header_container);

        TextView descriptionFull = (TextView) headerView.findViewById(R.id.description_full);
        TextView descriptionShort = (TextView) headerView.findViewById(R.id.description_short);
        ImageView descriptionExpand = (ImageView) headerView.findViewById(R.id.description_expand);

        LinearLayout headerContainer = (LinearLayout) headerView.findViewById(R.id.header_full_container);
        LinearLayout descriptionControl = (LinearLayout) headerView.findViewById(R.id.description_control);
        ImageView descriptionPicture = (ImageView) headerView.findViewById(R.id.description_picture);
        TextView chiMaHint = (TextView) headerView.findViewById(R.id.chima_hint);

        if (typeface != null) {
            descriptionFull.setTypeface(typeface);
            descriptionShort.setTypeface(typeface);
            chiMaHint.setTypeface(typeface);
        }

        // A null or empty description hides the whole description block, though the cover image
        // below is still loaded.
        if (!TextUtils.isEmpty(description)) {
            // The hint text is set only when the description contains this phrase, so otherwise
            // the layout's own text stays.
            if (description.contains("尺码参考")) {
                chiMaHint.setText("尺码参考");
            }
            descriptionShort.setText(description);
            descriptionFull.setText(description);
            // The global layout listener is given the short text and the control row, so it can
            // act once the short text has been laid out.
            descriptionShort.getViewTreeObserver().addOnGlobalLayoutListener(new TextLineCountListener(this, descriptionShort, descriptionControl));
            descriptionControl.setOnClickListener(new ExpandToggleListener(this, descriptionFull, descriptionShort, descriptionExpand));
        } else {
            descriptionHeader.setVisibility(View.GONE);
        }

        // SOURCE caching keeps the original download on disk, so the cover is not fetched again on
        // a later visit.
        Glide.with(MyApplication.getAppContext()).load(coverImageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(descriptionPicture);

        listView.addHeaderView(headerView);
        listView.setOnRefreshListener(new BrandLoadMoreListener(this));
        listView.setOnTouchListener(new BrandTouchBlocker(this));
    }


    /**
     * The page argument only decides whether existing results are cleared, so 0 starts a new list
     * and any other value keeps earlier items. The request itself is built entirely from
     * searchInfo.
     */
    final void loadProducts(int page) {
        if (page == 0) {
            products.clear();
        }
        String sendjson = new Gson().toJson(searchInfo);
        // the search service expects the color filter under "color.name"
        sendjson = sendjson.replace("\"color\":", "\"color.name\":");
        // Tagging the request with this activity lets onDestroy cancel it through cancelTag.
        OkHttpUtils
                .post(ApiUrls.backupBaseUrl + "evnodor-product/search")
                .tag(this)
                .postJson(sendjson)
                .execute(new BrandSearchCallback(this));
    }

    /**
     * Each of the three view-state methods makes exactly one of the list, error and loading views
     * visible.
     */
    final void showLoading() {
        refreshLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    final void showErrorState() {
        refreshLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    final void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }


    /**
     * position indexes products, so it must be a valid index into the current results. Nothing is
     * saved when ProductCollectDao already reports the product as collected.
     */
    final void collectProduct(final int position) {
        if (AVUser.getCurrentUser() != null) {
            runOnUiThread(new BrandPopupPositioner(this));
            collectionDao = new ProductCollectDao();
            if (!collectionDao.isCollected(products.get(position).id)) {
                // The product and user records are referenced by id only, so no data is fetched to
                // build the pointers.
                AVObject testObject = AVObject.createWithoutData("EvnodorOfficialProducts", products.get(position).id);
                AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
                AVObject collection = new AVObject("EvnodorProductCollection");
                collection.put("product", testObject);
                collection.put("user", user);
                // Anyone can read the record, but only the current user can change it.
                AVACL acl = new AVACL();
                acl.setPublicReadAccess(true);
                acl.setPublicWriteAccess(false);
                acl.setWriteAccess(AVUser.getCurrentUser(), true);
                collection.setACL(acl);
                // The callback receives the position so it knows which product was saved.
                collection.saveInBackground(new ProductSaveCallback(this, position));
            }
        } else {
            // With no logged-in user, the login screen opens with a slide-in from the right.
            startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
            overridePendingTransition(R.anim.push_in_from_right, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending search requests tagged in loadProducts are cancelled before the activity is torn
        // down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with both request and result code 100 applies a new filter. The sid is
        // cleared and paging resets to 0, so the results are replaced rather than appended.
        if (requestCode == 100 && resultCode == 100) {
            showErrorState();
            searchInfo = (SearchSendInfo) data.getSerializableExtra("search_choose");
            isFirstLoad = true;
            pageIndex = 0;
            searchInfo.setSid("");
            loadProducts(pageIndex);
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        AVAnalytics.onPause(this);
        // The page name matches the one started in onResume, so the analytics can pair the two
        // calls.
        MobclickAgent.onPageEnd("品牌页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("品牌页");
        MobclickAgent.onResume(this);
    }
}
