/*
 * Shows enabled, discounted, not sold-out products, newest first, in two switchable layouts: a
 * one-column list and a two-column grid, each inside its own pull-to-refresh container.
 * onCreateView builds the views through initViews and then requests the page at skipCount.
 * queryProducts hands each result to DiscProductsFindCallback along with the offset. DiscHandler,
 * on any message, redraws both adapters and stops both spinners once the adapters exist. A bus
 * toggle event swaps the visible layout. collectProduct plays the periscope animation and saves a
 * collection record for the signed-in user, or opens login when nobody is signed in.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.LoginActivity;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.OfficialProduct;
import com.evnodor.evnodor.fragment.SingleFragment;
import com.evnodor.evnodor.helper.FilterToggleEvent;
import com.evnodor.evnodor.storage.ProductCollectDao;
import com.evnodor.evnodor.ui.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import me.yifeiyuan.library.PeriscopeLayout;

/**
 * 折扣
 * Layout: R.layout.fragment_sing
 */
public class DiscFragment extends Fragment {

    /**
     * Both adapters stay null until something assigns them after a page arrives, so DiscHandler
     * and the toggle handler check for null before using them.
     */
    DiscAdapter discAdapter;
    DiscGridAdapter discGridAdapter;
    /**
     * Offset given to queryProducts; with the limit of 20, an offset of 40 asks for the 41st to
     * 60th newest matching products.
     */
    int skipCount = 0;

    /**
     * Message code for handler; DiscHandler never reads msg.what, so any code gets the same
     * handling.
     */
    int refreshMessage = 0;
    int loadedCount = 0;
    ArrayList<String> loadedIds = new ArrayList<>();

    /**
     * collectProduct reads the tapped product from this list by position, so the position must be
     * below its size.
     */
    ArrayList<OfficialProduct> products = new ArrayList<>();
    /**
     * Final so queryProducts and its callback always share one instance; queryProducts returns it.
     */
    final ArrayList<OfficialProduct> pendingProducts = new ArrayList<>();
    /**
     * DiscHandler sets this back to false once the adapters exist and a message arrives.
     */
    boolean refreshing = false;

    private View rootView;

    /**
     * Created with the looper of the thread that constructs the fragment, so its messages are
     * handled on that thread.
     */
    Handler handler = new DiscHandler(DiscFragment.this);

    boolean hasMore = true, firstLoad = true;
    int clickCount = 0;

    long lastUpdateTime = 0;

    SwipeRefreshLayout singleRefreshLayout;
    SwipeRefreshLayout gridRefreshLayout;
    RecyclerView singleRecycler;
    RecyclerView gridRecycler;
    /**
     * collectProduct uses these to place the animation; nothing in this class writes them.
     */
    int touchX, touchY;
    private RelativeLayout animationContainer;
    private PeriscopeLayout periscopeLayout;
    Typeface typeface;
    /**
     * Replaced by a new store on each collectProduct call.
     */
    ProductCollectDao collectionStore;
    /**
     * Both layouts scroll to this position when the toggle swaps them; this class only reads it.
     */
    int scrollPosition;
    int screenWidth, screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and removed in onDestroy, so a toggle event can
        // arrive before the views or adapters exist.
        EventBus.getDefault().register(this);

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfang.ttf");

        // Screen size in pixels from the default display, read once in onCreate; a later rotation
        // does not change these fields.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews needs rootView set, and loadData needs the recyclers and
        // listeners that initViews sets up.
        rootView = View.inflate(MyApplication.getAppContext(), R.layout.fragment_sing, null);
        initViews();
        loadData();
        return rootView;
    }

    public void initViews() {
        // The animation view starts out inside the container; collectProduct later removes it and
        // adds it back.
        periscopeLayout = (PeriscopeLayout) View.inflate(MyApplication.getAppContext(), R.layout.include_periscope, null);
        animationContainer = (RelativeLayout) rootView.findViewById(R.id.animation_container);
        animationContainer.addView(periscopeLayout);

        singleRecycler = (RecyclerView) rootView.findViewById(R.id.single_recycler);
        gridRecycler = (RecyclerView) rootView.findViewById(R.id.grid_recycler);

        singleRecycler.setItemAnimator(new DefaultItemAnimator());
        gridRecycler.setItemAnimator(new DefaultItemAnimator());
        singleRecycler.addItemDecoration(new SpaceItemDecoration(7));
        gridRecycler.addItemDecoration(new SpaceItemDecoration(7));

        singleRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.single_refresh_layout);
        gridRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.grid_refresh_layout);
        singleRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        gridRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        singleRefreshLayout.setColorSchemeResources(android.R.color.black);
        gridRefreshLayout.setColorSchemeResources(android.R.color.black);

        // The same data is shown in one span or two; both use a vertical staggered layout.
        singleRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        gridRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        singleRefreshLayout.setOnRefreshListener(new DiscRefreshListener(DiscFragment.this));
        gridRefreshLayout.setOnRefreshListener(new DiscSwipeRefreshListener(DiscFragment.this));
        singleRecycler.setOnScrollListener(new DiscLoadMoreScrollListener(DiscFragment.this));
        gridRecycler.setOnScrollListener(new DiscScrollLoadListener(DiscFragment.this));

        singleRecycler.setOnTouchListener(new DiscTouchBlocker(DiscFragment.this));
        gridRecycler.setOnTouchListener(new DiscTouchLockListener(DiscFragment.this));
    }

    public void loadData() {
        queryProducts(skipCount);
    }

    /**
     * Asks for at most 20 products that are enabled, discounted and not sold out, newest first,
     * beginning at skip; the call returns before the result arrives.
     */
    final ArrayList<OfficialProduct> queryProducts(int skip) {
        AVQuery<AVObject> query = new AVQuery<>("EvnodorOfficialProducts");
        query.orderByDescending("createdAt");
        query.whereEqualTo("enable", true);
        query.whereEqualTo("is_discount", true);
        query.whereEqualTo("is_soldout", false);
        query.limit(20);
        query.skip(skip);
        // Tries the network first and falls back to the cached result for this query when the
        // network fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.findInBackground(new DiscProductsFindCallback(DiscFragment.this, skip));
        // Because the query is asynchronous, the returned list holds whatever was in it before
        // this request completes.
        return pendingProducts;
    }

    final void collectProduct(int position) {
        // With no signed-in user, nothing is saved and the login screen opens instead.
        if (AVUser.getCurrentUser() != null) {
            // Removing the view and adding it back with new params restarts the animation at the
            // latest touch point on every collect.
            animationContainer.removeView(periscopeLayout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(500, 500);
            // Left margin is touchX minus half the 500 width, so the view is centered horizontally
            // on the touch; a touch at (400, 1200) gives left 150 and top 350.
            params.setMargins(touchX - 250, touchY - 850, 0, 0);
            periscopeLayout.setLayoutParams(params);
            animationContainer.addView(periscopeLayout, params);
            periscopeLayout.playAnimation();
            // If the product is already marked as collected in the store, the animation still
            // plays but nothing is sent to the server.
            collectionStore = new ProductCollectDao();
            if (!collectionStore.isCollected(products.get(position).objectId)) {
                // These are references to the existing product and user by id; nothing is fetched
                // from the server here.
                AVObject product = AVObject.createWithoutData("EvnodorOfficialProducts", products.get(position).objectId);
                AVObject user = AVObject.createWithoutData("_User", AVUser.getCurrentUser().getObjectId());
                AVObject collection = new AVObject("EvnodorProductCollection");
                collection.put("product", product);
                collection.put("user", user);
                // Anyone may read the record, but only the current user may write it.
                AVACL acl = new AVACL();
                acl.setPublicReadAccess(true);
                acl.setPublicWriteAccess(false);
                acl.setWriteAccess(AVUser.getCurrentUser(), true);
                collection.setACL(acl);
                // The save runs in the background; DiscSaveCallback receives the tapped position.
                collection.saveInBackground(new DiscSaveCallback(DiscFragment.this, position));
            }
        } else {
            startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
            // The login screen enters with right_in; 0 means this screen gets no exit animation.
            getActivity().overridePendingTransition(R.anim.right_in, 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEventMainThread(FilterToggleEvent ev) {
        // isExpanded chooses the grid, otherwise the one-column list. Each branch does nothing
        // while a view or its adapter is still null, for example when the toggle arrives before
        // any page has built the adapters.
        if (SingleFragment.isExpanded) {
            // grid
            if (singleRefreshLayout != null && gridRefreshLayout != null && singleRecycler != null && gridRecycler != null && discGridAdapter != null) {
                singleRefreshLayout.setVisibility(View.GONE);
                gridRefreshLayout.setVisibility(View.VISIBLE);
                singleRecycler.setVisibility(View.GONE);
                gridRecycler.setVisibility(View.VISIBLE);
                discGridAdapter.notifyDataSetChanged();
                gridRecycler.scrollToPosition(scrollPosition);
            }
        } else {
            // collapse
            if (singleRefreshLayout != null && gridRefreshLayout != null && singleRecycler != null && gridRecycler != null && discAdapter != null) {
                singleRefreshLayout.setVisibility(View.VISIBLE);
                gridRefreshLayout.setVisibility(View.GONE);
                singleRecycler.setVisibility(View.VISIBLE);
                gridRecycler.setVisibility(View.GONE);
                discAdapter.notifyDataSetChanged();
                singleRecycler.scrollToPosition(scrollPosition);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing for analytics ends on pause and starts on resume, so only the time the page
        // is visible is counted.
        AVAnalytics.onFragmentEnd("单品-折扣");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("单品-折扣");
    }
}
