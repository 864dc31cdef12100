/*
 * Lists the current user's orders that are in progress and lets the user confirm receipt or open
 * logistics for them. onCreateView inflates the layout, wires the refresh, scroll, touch and
 * reload listeners, and requests page 1; ProcessOrdersCallback handles each answer. New order
 * events, tab events and any return from a started screen all clear orders and orderIds and reload
 * from page 1, and each of these resets page before calling loadOrders because loadOrders reads
 * it. Receipt confirmation sends a PUT on a separate thread through ReceiveGoodsThread.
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
import com.evnodor.evnodor.activity.WuLiuActivity;
import com.evnodor.evnodor.bean.OrderProcessingInfo;
import com.evnodor.evnodor.helper.OrderProcessTabEvent;
import com.evnodor.evnodor.helper.OrderReceivedEvent;
import android.support.v7.widget.DividerItemDecoration;
import com.lzy.okhttputils.OkHttpUtils;
import com.wang.avi.AVLoadingIndicatorView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProcessFragment extends Fragment {

    View rootView;
    RecyclerView recyclerView;
    boolean loading = false;
    ProcessOrderAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    /**
     * Kept in step with orderIds, which holds the ids already added so later pages do not repeat
     * an order.
     */
    ArrayList<OrderProcessingInfo.Order> orders = new ArrayList<>();
    RelativeLayout emptyLayout;
    boolean firstLoad = true;
    int page = 1;
    boolean hasMore;
    /**
     * Created with the fragment; the callback posts to it to finish a refresh on the main thread.
     */
    Handler handler = new ProcessHandler(this);
    AVLoadingIndicatorView loadingIndicator;
    Typeface typeface;
    ArrayList<String> orderIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment host attaches the returned view.
        rootView = View.inflate(MyApplication.getAppContext(), R.layout.fragment_process, null);
        initViews();
        loadOrders();
        return rootView;
    }

    public void initViews() {
        // Needs the fragment to be attached to an activity, which holds while onCreateView runs.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/pingfang.ttf");
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_indicator);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_list);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // One column laid out as a staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApplication.getAppContext(), 1));
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.black);
        emptyLayout.setOnClickListener(new ProcessButtonListener(this));
        refreshLayout.setOnRefreshListener(new ProcessRefreshListener(this));
        recyclerView.setOnTouchListener(new ProcessTouchListener(this));
        recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * Sends the current page with a fixed limit of 20. A signed-in AVUser is required, since both
     * the address and the header read it. Callers set page first.
     */
    public void loadOrders() {
        OkHttpUtils.get(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/processing/orders")
                .tag(this)
                .params("page", page + "")
                .params("limit", "20")
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                .execute(new ProcessOrdersCallback(this));
    }

    /**
     * position must index orders; the order id is read now, before the request is built, and
     * passed on inside it.
     */
    final void confirmReceipt(int position) {
        String orderId = orders.get(position).id;

        ResultInfo resultInfo = new ResultInfo();
        okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        // The body is the same for every order; only the address names the order.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, "{\"user_confirm\": \"true\"}");
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("User-Token", AVUser.getCurrentUser().getSessionToken())
                .url(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/processing/orders/" + orderId)
                .put(body)
                .build();
        try {
            // The PUT runs on its own thread, since Android does not allow network calls on the
            // main thread; resultInfo and position go with it.
            sendRequest(okHttpClient, request, resultInfo, position);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendRequest(okhttp3.OkHttpClient okHttpClient, okhttp3.Request request, ResultInfo resultInfo, int position) throws IOException {
        new ReceiveGoodsThread(this, okHttpClient, request, resultInfo, position).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view, so handlers that
        // touch views rely on initViews having run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both lists are cleared and page is reset, so an order that left this tab leaves the list.
     */
    @Subscribe
    public void onEventMainThread(OrderReceivedEvent event) {
        orders.clear();
        orderIds.clear();
        page = 1;
        loadOrders();
    }

    /**
     * Same reset as a new order event, but also shows the loading indicator while the first page
     * loads.
     */
    @Subscribe
    public void onEventMainThread(OrderProcessTabEvent event) {
        loadingIndicator.setVisibility(View.VISIBLE);
        orders.clear();
        orderIds.clear();
        page = 1;
        loadOrders();
    }

    /**
     * Reloads from page 1 for every request and result code, including a cancelled screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        orders.clear();
        orderIds.clear();
        page = 1;
        loadOrders();
    }

    final void openLogistics(String postCode, String postCompany, boolean running, boolean isCustom, String sourceName, String orderId) {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "查看物流");
        Intent intent = new Intent(MyApplication.getAppContext(), WuLiuActivity.class);
        intent.putExtra("post_code", postCode);
        intent.putExtra("post_company", postCompany);
        intent.putExtra("is_custom", isCustom);
        intent.putExtra("source_name", sourceName);
        intent.putExtra("order_id", orderId);
        // The activity receives the inverse of running as is_run_mode.
        intent.putExtra("is_run_mode", !running);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Start and end are reported under the same page name so the time spent on this tab can be
        // paired.
        AVAnalytics.onFragmentEnd("订单-进行中");
    }

    @Override
    public void onResume() {
        super.onResume();
        AVAnalytics.onFragmentStart("订单-进行中");
    }
}
