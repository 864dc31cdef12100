/*
 * Shows the signed-in user's orders in a single-column list, fetched 20 per page from the orders
 * endpoint. The fragment owns the state that its helper listeners, AllOrdersResponseCallback and
 * AllOrdersHandler share: orders, orderIds, page, the loading and refresh flags, and the adapter.
 * A full reload always clears orders and orderIds and sets page to 1 before calling loadOrders,
 * whether it comes from an OrderCreatedEvent, an AllOrdersTabEvent or a matching activity result.
 * confirmOrder sends a separate PUT for one order on a new thread.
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
import com.evnodor.evnodor.bean.OrdersInfo;
import com.evnodor.evnodor.helper.AllOrdersTabEvent;
import com.evnodor.evnodor.helper.OrderCreatedEvent;
import android.support.v7.widget.DividerItemDecoration;
import com.lzy.okhttputils.OkHttpUtils;
import com.wang.avi.AVLoadingIndicatorView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;

public class AllOrdersFragment extends Fragment {
    OrderAdapter adapter;
    AVLoadingIndicatorView loadingView;
    boolean loadingMore = false;
    boolean refreshing;
    RelativeLayout reloadLayout;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * A 1-based page number is sent with each request; reloads set it back to 1.
     */
    int page = 1;
    ArrayList<OrdersInfo.Order> orders = new ArrayList<>();
    ArrayList<String> orderIds = new ArrayList<>();
    boolean initialLoad = true;
    Typeface typeface;
    private View rootView;
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * fragment.
     */
    Handler handler = new AllOrdersHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and no parent; initViews binds the views before
        // the first request is sent.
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
        // One span in vertical orientation (1), so the grid acts as a plain vertical list.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), 1));
        this.refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.refresh_layout);
        this.refreshLayout.setProgressBackgroundColorSchemeResource(17170443);
        this.refreshLayout.setColorSchemeResources(17170444);
        this.reloadLayout.setOnClickListener(new AllOrdersRefreshListener(this));
        this.refreshLayout.setOnRefreshListener(new AllOrdersRefreshListener2(this));
        this.recyclerView.setOnTouchListener(new AllOrdersTouchListener(this));
        // setOnScrollListener keeps a single listener and replaces any earlier one.
        this.recyclerView.setOnScrollListener(new AllOrdersScrollListener(this));
    }

    public void loadOrders() {
        // Sends page and a limit of 20 as query parameters and the session token as User-Token,
        // tagged with this fragment; getCurrentUser() is dereferenced, so a logged-in AVUser is
        // required.
        OkHttpUtils.get(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/orders").tag(this).params("page", page + "").params("limit", "20").headers("User-Token", AVUser.getCurrentUser().getSessionToken()).execute(new AllOrdersResponseCallback(this));
    }

    final void confirmOrder(int position) {
        // Position indexes the current orders list, so it must still be in range when this runs.
        final String orderId = this.orders.get(position).id;
        final IntegerStringPair receiver = new IntegerStringPair();
        final MediaType jsonContentType = MediaType.parse("application/json; charset=utf-8");
        final OkHttpClient client = new OkHttpClient();
        // user_confirm is sent as the string "true", not as a JSON boolean.
        final RequestBody body = RequestBody.create(jsonContentType, "{\"user_confirm\": \"true\"}");
        final Request request = new Request.Builder().header("User-Token", AVUser.getCurrentUser().getSessionToken()).url(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/processing/orders/" + orderId).put(body).build();
        try {
            startRequest(client, request, receiver, position);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startRequest(OkHttpClient client, Request request, IntegerStringPair receiver, int position) throws IOException {
        // A new OrderRequestThread is started on each call, carrying the client, request and
        // receiver.
        new OrderRequestThread(this, client, request, receiver).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events arrive from creation until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(OrderCreatedEvent event) {
        this.orders.clear();
        this.orderIds.clear();
        this.page = 1;
        loadOrders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK reloads; any other result leaves the list unchanged.
        if (requestCode == 0 && resultCode == getActivity().RESULT_OK) {
            this.orders.clear();
            this.orderIds.clear();
            this.page = 1;
            loadOrders();
        }
    }

    @Subscribe
    public void onEventMainThread(AllOrdersTabEvent event) {
        // A tab switch also shows the loading indicator, which the other reloads leave alone.
        this.loadingView.setVisibility(View.VISIBLE);
        this.orders.clear();
        this.orderIds.clear();
        this.page = 1;
        loadOrders();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page timing opened in onResume under the same page name.
        AVAnalytics.onFragmentEnd("订单-全部");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("订单-全部");
    }
}
