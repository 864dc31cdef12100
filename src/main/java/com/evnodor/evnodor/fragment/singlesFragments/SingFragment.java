/*
 * Shows enabled, non-discounted, not sold-out products, newest first, in two switchable layouts: a
 * one-column list and a two-column grid, each inside its own pull-to-refresh container.
 * onCreateView builds the views through initViews and requests the first page of 20.
 * SingQueryCallback parses each result, replaces or extends products, creates both adapters on the
 * first non-empty result and sends a code to handler. The scroll listeners raise skipCount by 20
 * and request the next page; the refresh listeners reset it to 0. A bus toggle event swaps the
 * visible layout, and collectProduct saves a collection record for the signed-in user.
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
 * 新品
 * Layout: R.layout.fragment_sing
 */
public class SingFragment extends Fragment {

    /**
     * Built once, by SingQueryCallback on the first non-empty result; until then both are null,
     * and the toggle handler skips its work.
     */
    SingPrimaryAdapter singAdapter;
    SingSecondaryAdapter singGridAdapter;

    /**
     * Offset of the latest request: 0 on first load and on refresh, then raised by 20 for each
     * load-more, so the third page asks from offset 40.
     */
    int skipCount = 0;

    /**
     * SingQueryCallback sends refreshMessage after any result for offset 0, including an empty
     * one, and loadMoreMessage after a non-empty later page.
     */
    int refreshMessage = 10;
    int loadMoreMessage = 11;
    int pageIndex = 0;
    int loadedCount = 0;
    /**
     * SingQueryCallback skips any record whose id is already here; the refresh listeners clear it
     * so that refetching offset 0 is not filtered out.
     */
    ArrayList<String> loadedIds = new ArrayList<>();

    /**
     * Shown by both adapters; replaced by an offset-0 result and extended by later pages.
     * collectProduct and CollectCacheThread read it by position.
     */
    ArrayList<OfficialProduct> products = new ArrayList<>();
    /**
     * Scratch list for one result: SingQueryCallback clears it, fills it, then copies it into
     * products.
     */
    final ArrayList<OfficialProduct> pendingProducts = new ArrayList<>();
    /**
     * Set to true by both refresh listeners; while it is true, both touch listeners consume every
     * touch on the lists.
     */
    boolean refreshing = false;

    private View rootView;

    /**
     * Created with the looper of the thread that constructs the fragment; SingQueryCallback sends
     * its message codes here.
     */
    Handler handler = new SingRefreshHandler(SingFragment.this);

    /**
     * hasMore becomes false on an empty or null result and true again on a non-empty one or a
     * refresh; the scroll listeners load more only while it is true. firstLoad guards the one-time
     * creation of the adapters.
     */
    boolean hasMore = true, firstLoad = true;
    int clickCount = 0;

    long lastUpdateTime = 0;

    SwipeRefreshLayout singleRefreshLayout;
    SwipeRefreshLayout gridRefreshLayout;
    RecyclerView singleRecycler;
    RecyclerView gridRecycler;
    /**
     * Written by both scroll listeners on each scroll-state change, so it holds the position from
     * whichever list changed last; the toggle handler scrolls the newly shown list there.
     */
    int lastVisiblePosition;

    private RelativeLayout animationContainer;
    private PeriscopeLayout periscopeLayout;
    /**
     * collectProduct uses these to place the animation; nothing in this class writes them.
     */
    int touchX, touchY;
    Typeface typeface;
    int screenWidth, screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and removed in onDestroy, so a toggle event can
        // arrive before the views or adapters exist.
        EventBus.getDefault().register(this);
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
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfang.ttf");

        // Read in initViews, so the screen size is taken again each time the views are built.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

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

        // One span for the list and two for the grid; the scroll listeners take the largest of the
        // per-span last visible positions.
        singleRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        gridRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Each list gets its own listener objects, but the two refresh listeners reset the same
        // fields, and both scroll listeners advance the shared skipCount.
        singleRefreshLayout.setOnRefreshListener(new SingRefreshListener2(SingFragment.this));
        gridRefreshLayout.setOnRefreshListener(new SingRefreshListener(SingFragment.this));
        singleRecycler.setOnScrollListener(new SingLoadMoreScrollListener(SingFragment.this));
        gridRecycler.setOnScrollListener(new SingLoadMoreScrollListenerAlt(SingFragment.this));

        // While refreshing is true, these listeners consume every touch, so neither list scrolls
        // or takes taps during a refresh.
        singleRecycler.setOnTouchListener(new SingTouchBlocker(SingFragment.this));
        gridRecycler.setOnTouchListener(new SingTouchBlockerAlt(SingFragment.this));
    }

    public void loadData() {
        queryProducts(skipCount);
    }

    /**
     * Asks for at most 20 products that are enabled, not discounted and not sold out, newest
     * first, beginning at skip; SingQueryCallback receives skip so it can tell a refresh from a
     * load-more.
     */
    final ArrayList<OfficialProduct> queryProducts(int skip) {
        AVQuery<AVObject> query = new AVQuery<>("EvnodorOfficialProducts");
        query.orderByDescending("createdAt");
        query.whereEqualTo("enable", true);
        query.whereEqualTo("is_discount", false);
        query.whereEqualTo("is_soldout", false);
        query.limit(20);
        query.skip(skip);
        // Tries the network first and falls back to the cached result for this query when the
        // network fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.findInBackground(new SingQueryCallback(SingFragment.this, skip));
        // Returns before the result arrives: the list still holds the previous result until
        // SingQueryCallback clears it.
        return pendingProducts;
    }

    final void collectProduct(int position) {
        // With no signed-in user, nothing is saved and the login screen opens instead.
        if (AVUser.getCurrentUser() != null) {
            animationContainer.removeView(periscopeLayout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(500, 500);
            // Left margin is touchX minus half the 500 width, so the view is centered horizontally
            // on the touch; a touch at (400, 1200) gives left 150 and top 350.
            params.setMargins(touchX - 250, touchY - 850, 0, 0);
            periscopeLayout.setLayoutParams(params);
            animationContainer.addView(periscopeLayout, params);
            periscopeLayout.playAnimation();
            // This must be set before the save starts, because CollectCacheThread adds the product
            // id to this field's store after a successful save.
            collectionStore = new ProductCollectDao();
            // If the product is already marked as collected, the animation still plays but no
            // record is saved.
            if (!collectionStore.isCollected(products.get(position).objectId)) {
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
                // After a successful save, the callback's thread looks up the product in products
                // at this position.
                collection.saveInBackground(new CollectSaveCallback(SingFragment.this, position));
            }
        } else {
            startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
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
        // the first page.
        if (SingleFragment.isExpanded) {
            // grid
            if (singleRefreshLayout != null && gridRefreshLayout != null && singleRecycler != null && gridRecycler != null && singGridAdapter != null) {
                singleRefreshLayout.setVisibility(View.GONE);
                gridRefreshLayout.setVisibility(View.VISIBLE);
                singleRecycler.setVisibility(View.GONE);
                gridRecycler.setVisibility(View.VISIBLE);
                singGridAdapter.notifyDataSetChanged();
                gridRecycler.scrollToPosition(lastVisiblePosition);
            }
        } else {
            // collapse
            if (singleRefreshLayout != null && gridRefreshLayout != null && singleRecycler != null && gridRecycler != null && singAdapter != null) {
                singleRefreshLayout.setVisibility(View.VISIBLE);
                gridRefreshLayout.setVisibility(View.GONE);
                singleRecycler.setVisibility(View.VISIBLE);
                gridRecycler.setVisibility(View.GONE);
                singAdapter.notifyDataSetChanged();
                singleRecycler.scrollToPosition(lastVisiblePosition);
            }
        }
    }

    /**
     * Null until the first collectProduct call, and replaced on every later call;
     * CollectCacheThread reads it after the save completes.
     */
    ProductCollectDao collectionStore;

    @Override
    public void onPause() {
        super.onPause();
        // Page timing for analytics ends on pause and starts on resume, so only the time the page
        // is visible is counted.
        AVAnalytics.onFragmentEnd("单品-新品");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("单品-新品");
    }
}
