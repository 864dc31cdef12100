/*
 * Lists the current user's unpaid orders with pull to refresh, paging on scroll and reload on tap.
 * onCreateView inflates the shared process layout, wires the listeners and requests page 1;
 * UnpaidResponseCallback handles each answer and RefreshHandler finishes a refresh. A created
 * order event, a tab event and any return from a started screen each clear orders and orderIds,
 * reset page to 1 and reload, resetting page first because loadOrders reads it.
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
import com.evnodor.evnodor.bean.OrderPaidInfo;
import com.evnodor.evnodor.helper.OrderCreatedEvent;
import com.evnodor.evnodor.helper.OrderUnpaidTabEvent;
import android.support.v7.widget.DividerItemDecoration;
import com.lzy.okhttputils.OkHttpUtils;
import com.wang.avi.AVLoadingIndicatorView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class UnpaidFragment extends Fragment {

    View rootView;
    RecyclerView recyclerView;
    boolean loading = false;
    UnpaidOrderAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Kept in step with orderIds, whose ids keep a later page from adding an order twice.
     */
    ArrayList<OrderPaidInfo.Order> orders = new ArrayList<>();
    RelativeLayout emptyLayout;
    boolean firstLoad = true;
    int page = 1;
    boolean hasMore;
    /**
     * Created with the fragment and used by the response callback to end a refresh.
     */
    Handler handler = new RefreshHandler(this);
    Typeface typeface;
    AVLoadingIndicatorView loadingIndicator;
    ArrayList<String> orderIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the in-progress tab, so both look up identical view ids.
        rootView = View.inflate(MyApplication.getAppContext(), R.layout.fragment_process, null);
        initViews();
        loadOrders();
        return rootView;
    }

    public void initViews() {
        // getActivity must be non-null here, which holds while onCreateView runs.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfang.ttf");
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_indicator);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_list);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), 1));
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.black);

        // Each listener gets this fragment and changes its state directly.
        emptyLayout.setOnClickListener(new ReloadClickListener(this));
        refreshLayout.setOnRefreshListener(new UnpaidRefreshListener(this));
        recyclerView.setOnTouchListener(new TouchLockListener(this));
        recyclerView.setOnScrollListener(new UnpaidScrollListener(this));

    }

    /**
     * Requests the unpaid endpoint at the current page with a limit of 20; a signed-in AVUser is
     * needed for both the address and the header.
     */
    public void loadOrders() {
        OkHttpUtils.get(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/unpaid/orders")
                .tag(this)
                .params("page", page + "")
                .params("limit", "20")
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                .execute(new UnpaidResponseCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, the event handlers below can
        // run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(OrderCreatedEvent event) {
        orders.clear();
        orderIds.clear();
        page = 1;
        loadOrders();
    }

    @Subscribe
    public void onEventMainThread(OrderUnpaidTabEvent event) {
        // Shows the loading indicator, which the response callback is expected to hide, then
        // reloads from page 1.
        loadingIndicator.setVisibility(View.VISIBLE);
        orders.clear();
        orderIds.clear();
        page = 1;
        loadOrders();
    }

    /**
     * Same reset as the event handlers, so an order deleted on the detail screen leaves the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        orders.clear();
        orderIds.clear();
        page = 1;
        loadOrders();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onFragmentStart in onResume under the same page name.
        AVAnalytics.onFragmentEnd("订单-未支付");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("订单-未支付");
    }
}
