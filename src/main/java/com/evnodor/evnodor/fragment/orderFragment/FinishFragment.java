/*
 * Shows the user's finished orders in a single-column list, fetched 20 per page from the
 * finished-orders endpoint. Its package fields (orders, orderIds, page, the loading and refresh
 * flags, and the adapter) are shared with its listeners, FinishOrdersCallback and
 * FinishRefreshHandler. Creating the view loads the current page, while an activity result, an
 * OrderReceivedEvent or a FinishTabEvent each clear both lists and reset page to 1 before loading.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.activity.MyApplication;
import com.evnodor.evnodor.bean.OrderProcessingInfo;
import com.evnodor.evnodor.helper.FinishTabEvent;
import com.evnodor.evnodor.helper.OrderReceivedEvent;
import android.support.v7.widget.DividerItemDecoration;
import com.lzy.okhttputils.OkHttpUtils;
import com.wang.avi.AVLoadingIndicatorView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class FinishFragment extends Fragment {
    FinishAdapter adapter;
    AVLoadingIndicatorView loadingView;
    boolean loadingMore = false;
    boolean refreshing;
    RelativeLayout reloadLayout;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * A 1-based page number, sent as the page query parameter.
     */
    int page = 1;
    ArrayList<OrderProcessingInfo.Order> orders = new ArrayList<>();
    ArrayList<String> orderIds = new ArrayList<>();
    boolean initialLoad = true;
    Typeface typeface;
    View rootView;
    /**
     * Bound to the Looper of the thread that creates the fragment, since it uses the no-argument
     * Handler constructor.
     */
    Handler handler = new FinishRefreshHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before loadOrders, so every view field is set when the first request goes
        // out.
        this.rootView = View.inflate(MyApplication.getAppContext(), R.layout.fragment_order, null);
        initViews();
        loadOrders();
        return this.rootView;
    }

    public void initViews() {
        this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfang.ttf");
        this.loadingView = (AVLoadingIndicatorView) this.rootView.findViewById(R.id.avi);
        this.reloadLayout = (RelativeLayout) this.rootView.findViewById(R.id.reload_layout);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        // One span in vertical orientation (1): a plain vertical list, with dividers between rows.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), 1));
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.refresh_layout);
        this.refreshLayout.setProgressBackgroundColorSchemeResource(17170443);
        this.refreshLayout.setColorSchemeResources(17170444);
        // The reload tap, pull-to-refresh, touch and scroll handlers each get their own listener
        // built over this fragment.
        this.reloadLayout.setOnClickListener(new ReloadClickListener2(this));
        this.refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        this.recyclerView.setOnTouchListener(new LoadingTouchListener(this));
        this.recyclerView.setOnScrollListener(new LoadMoreScrollListener2(this));
    }

    /**
     * Requests the current value of page; the reloads below reset it and clear orders and orderIds
     * first.
     */
    public void loadOrders() {
        // Sends a limit of 20 and the session token as User-Token, tagged with this fragment; a
        // logged-in AVUser is required, since getCurrentUser() is dereferenced.
        OkHttpUtils.get(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/finished/orders").tag(this).params("page", page + "").params("limit", "20").headers("User-Token", AVUser.getCurrentUser().getSessionToken()).execute(new FinishOrdersCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 on any result, whatever the request or result code.
        this.orders.clear();
        this.orderIds.clear();
        this.page = 1;
        loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(OrderReceivedEvent event) {
        // An OrderReceivedEvent refreshes this list from page 1.
        this.orders.clear();
        this.orderIds.clear();
        this.page = 1;
        loadOrders();
    }

    @Subscribe
    public void onEventMainThread(FinishTabEvent event) {
        // Only the tab switch makes the loading indicator visible before reloading.
        this.loadingView.setVisibility(View.VISIBLE);
        this.orders.clear();
        this.orderIds.clear();
        this.page = 1;
        loadOrders();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so event handling spans the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing opened in onResume, under the same page name.
        AVAnalytics.onFragmentEnd("订单-完成");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("订单-完成");
    }
}
