/*
 * Hosts five order list tabs in a ViewPager, with one tab button and, for four of them, an unread
 * badge each. Badges mirror four "order_message_*" boolean preferences: refreshBadges shows every
 * flagged badge, then clears the flag and badge of the tab on screen, and starts
 * OrdersRefreshThread. Tab clicks post a tab event, switch the page and clear that tab's flag; a
 * cleared flag also posts CartRefreshEvent, which this activity itself subscribes to and answers
 * with refreshBadges. The "ispaid" extra picks the starting tab. Without a logged-in user the
 * screen hands over to LoginActivity and closes.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.adapter.MainAdapter;
import com.evnodor.evnodor.fragment.orderFragment.AllOrdersFragment;
import com.evnodor.evnodor.fragment.orderFragment.FinishFragment;
import com.evnodor.evnodor.fragment.orderFragment.PaidFragment;
import com.evnodor.evnodor.fragment.orderFragment.ProcessFragment;
import com.evnodor.evnodor.fragment.orderFragment.UnpaidFragment;
import com.evnodor.evnodor.helper.AllOrdersTabEvent;
import com.evnodor.evnodor.helper.CartRefreshEvent;
import com.evnodor.evnodor.helper.FinishTabEvent;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.OrderPaidTabEvent;
import com.evnodor.evnodor.helper.OrderProcessTabEvent;
import com.evnodor.evnodor.helper.OrderUnpaidTabEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class OrdersActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private Typeface typeface;
    private ArrayList<Fragment> fragments;
    private ImageView backImage;
    private ImageView serviceImage;
    /**
     * Button to page index: all is 0, unpaid 1, paid 2, process 3, finish 4; the badges match the
     * last four.
     */
    Button allButton, unpaidButton, paidButton, processButton, finishButton;
    View unpaidBadge, paidBadge, processBadge, finishBadge;
    private String type;
    private ArrayList<Integer> badgeIds = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        // Registration comes before the login check and is undone in onDestroy, whichever branch
        // runs.
        EventBus.getDefault().register(this);

        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {
        }

        // 检测登录状态
        if (AVUser.getCurrentUser() != null) {
            // Stored before initFragments, which reads it to pick the starting tab.
            this.type = getIntent().getStringExtra("ispaid");
            // Order matters: initViews binds the views, initFragments sets the adapter and current
            // page, and refreshBadges then reads the current page to decide which badge to clear.
            this.initViews();
            this.initFragments();
            refreshBadges();
        } else {
            // This branch skips all view setup, so the activity closes right after starting the
            // login screen.
            startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
            overridePendingTransition(R.anim.activity_fade_in, 0);
            finish();
        }
    }

    private void initViews() {
        paidBadge = findViewById(R.id.view_orders_badge_paid);
        unpaidBadge = findViewById(R.id.view_orders_badge_unpaid);
        processBadge = findViewById(R.id.view_orders_badge_process);
        finishBadge = findViewById(R.id.view_orders_badge_finish);
        allButton = (Button) findViewById(R.id.button_orders_all);
        unpaidButton = (Button) findViewById(R.id.button_orders_dispay);
        paidButton = (Button) findViewById(R.id.button_orders_dispatch);
        processButton = (Button) findViewById(R.id.button_orders_deliver);
        finishButton = (Button) findViewById(R.id.button_orders_receive);
        viewPager = (ViewPager) findViewById(R.id.viewpager_main);
        backImage = (ImageView) findViewById(R.id.imageview_orderdetail_back);
        serviceImage = (ImageView) findViewById(R.id.imageview_orderdetail_service);
        TextView titleText = (TextView) findViewById(R.id.textview_orderdetail_title);
        if (typeface != null) {
            titleText.setTypeface(typeface);
        }
        titleText.setText("我的订单");
        backImage.setVisibility(View.VISIBLE);
        serviceImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        if (PrefsUtils.getBoolean("kefu_message")) {
            serviceImage.setImageResource(R.drawable.service_red);
        } else {
            serviceImage.setImageResource(R.drawable.service);
        }

        // Every button and both header icons route to the single onClick below, which switches on
        // the view id.
        allButton.setOnClickListener(this);
        unpaidButton.setOnClickListener(this);
        paidButton.setOnClickListener(this);
        processButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        serviceImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.button_orders_all:
                EventBus.getDefault().post(new AllOrdersTabEvent());
                viewPager.setCurrentItem(0);
                break;

            // Each tab case posts that tab's event before moving the pager, and the badge is
            // hidden at once even if its flag was already false.
            case R.id.button_orders_dispay:
                EventBus.getDefault().post(new OrderUnpaidTabEvent());
                viewPager.setCurrentItem(1);
                unpaidBadge.setVisibility(View.GONE);

                // A flag is cleared only if set, and only then is CartRefreshEvent posted; this
                // activity also receives it and reruns refreshBadges, which now finds the flag
                // false and leaves the badge hidden.
                if (PrefsUtils.getBoolean("order_message_unpaid")) {
                    PrefsUtils.putBoolean("order_message_unpaid", false);
                    EventBus.getDefault().post(new CartRefreshEvent());
                }
                break;

            case R.id.button_orders_receive:
                EventBus.getDefault().post(new FinishTabEvent());
                viewPager.setCurrentItem(4);
                finishBadge.setVisibility(View.GONE);
                if (PrefsUtils.getBoolean("order_message_finish")) {
                    PrefsUtils.putBoolean("order_message_finish", false);
                    EventBus.getDefault().post(new CartRefreshEvent());
                }
                break;

            case R.id.button_orders_deliver:
                EventBus.getDefault().post(new OrderProcessTabEvent());
                viewPager.setCurrentItem(3);
                processBadge.setVisibility(View.GONE);
                if (PrefsUtils.getBoolean("order_message_process")) {
                    PrefsUtils.putBoolean("order_message_process", false);
                    EventBus.getDefault().post(new CartRefreshEvent());
                }
                break;

            case R.id.button_orders_dispatch:
                EventBus.getDefault().post(new OrderPaidTabEvent());
                viewPager.setCurrentItem(2);
                paidBadge.setVisibility(View.GONE);
                if (PrefsUtils.getBoolean("order_message_paid")) {
                    PrefsUtils.putBoolean("order_message_paid", false);
                    EventBus.getDefault().post(new CartRefreshEvent());
                }
                break;

            case R.id.imageview_orderdetail_back:
                finish();
                break;

            // Opens the chat screen with client info naming this source; the product and order
            // entries are sent as empty strings because no single order is selected here.
            case R.id.imageview_orderdetail_service:
                AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "订单详情");
                HashMap<String, String> attr = new HashMap<String, String>();
                attr.put("来源", "我的订单");
                attr.put("单品ID", "");
                attr.put("单品名称", "");
                attr.put("订单ID", "");
                MQIntentBuilder builder = new MQIntentBuilder(this);
                builder.setClientInfo(attr);
                Intent intent = builder.build();
                startActivity(intent);
                // Clearing the flag and posting KefuMessageEvent makes every subscriber, this
                // activity included, switch back to the plain service icon.
                if (PrefsUtils.getBoolean("kefu_message")) {
                    PrefsUtils.putBoolean("kefu_message", false);
                    EventBus.getDefault().post(new KefuMessageEvent());
                }
                break;
        }
    }

    private void initFragments() {
        // The add order defines the page indices used by the buttons, by setCurrentItem and by
        // refreshBadges.
        fragments = new ArrayList<Fragment>();
        fragments.add(new AllOrdersFragment());
        fragments.add(new UnpaidFragment());
        fragments.add(new PaidFragment());
        fragments.add(new ProcessFragment());
        fragments.add(new FinishFragment());

        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mainAdapter);
        // A limit of 5 pages per side covers all four neighbours of any page, so none of the
        // fragments is destroyed when the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());

        // A null or empty "ispaid" opens the all tab; "unpaid", "paid", "processing" and "finish"
        // open pages 1 to 4, highlighting the chosen button in black and greying the rest.
        if (TextUtils.isEmpty(type)) {
            EventBus.getDefault().post(new AllOrdersTabEvent());
            viewPager.setCurrentItem(0);
            allButton.setTextColor(Color.parseColor("#000000"));
            unpaidButton.setTextColor(Color.parseColor("#999999"));
            paidButton.setTextColor(Color.parseColor("#999999"));
            processButton.setTextColor(Color.parseColor("#999999"));
            finishButton.setTextColor(Color.parseColor("#999999"));

        } else if (type.equals("unpaid")) {
            EventBus.getDefault().post(new OrderUnpaidTabEvent());
            viewPager.setCurrentItem(1);
            allButton.setTextColor(Color.parseColor("#999999"));
            unpaidButton.setTextColor(Color.parseColor("#000000"));
            paidButton.setTextColor(Color.parseColor("#999999"));
            processButton.setTextColor(Color.parseColor("#999999"));
            finishButton.setTextColor(Color.parseColor("#999999"));

            // The flag is cleared without posting CartRefreshEvent; refreshBadges, called right
            // after in onCreate, then finds it false and keeps this tab's badge hidden.
            if (PrefsUtils.getBoolean("order_message_unpaid")) {
                PrefsUtils.putBoolean("order_message_unpaid", false);
            }

        } else if (type.equals("paid")) {
            EventBus.getDefault().post(new OrderPaidTabEvent());
            viewPager.setCurrentItem(2);
            allButton.setTextColor(Color.parseColor("#999999"));
            unpaidButton.setTextColor(Color.parseColor("#999999"));
            paidButton.setTextColor(Color.parseColor("#000000"));
            processButton.setTextColor(Color.parseColor("#999999"));
            finishButton.setTextColor(Color.parseColor("#999999"));

            if (PrefsUtils.getBoolean("order_message_paid")) {
                PrefsUtils.putBoolean("order_message_paid", false);
            }

        } else if (type.equals("processing")) {
            EventBus.getDefault().post(new OrderProcessTabEvent());
            viewPager.setCurrentItem(3);
            allButton.setTextColor(Color.parseColor("#999999"));
            unpaidButton.setTextColor(Color.parseColor("#999999"));
            paidButton.setTextColor(Color.parseColor("#999999"));
            processButton.setTextColor(Color.parseColor("#000000"));
            finishButton.setTextColor(Color.parseColor("#999999"));

            if (PrefsUtils.getBoolean("order_message_process")) {
                PrefsUtils.putBoolean("order_message_process", false);
            }

        } else if (type.equals("finish")) {
            EventBus.getDefault().post(new FinishTabEvent());
            viewPager.setCurrentItem(4);
            allButton.setTextColor(Color.parseColor("#999999"));
            unpaidButton.setTextColor(Color.parseColor("#999999"));
            paidButton.setTextColor(Color.parseColor("#999999"));
            processButton.setTextColor(Color.parseColor("#999999"));
            finishButton.setTextColor(Color.parseColor("#000000"));

            if (PrefsUtils.getBoolean("order_message_finish")) {
                PrefsUtils.putBoolean("order_message_finish", false);
            }
        }

        // Added after the initial setCurrentItem call above.
        viewPager.addOnPageChangeListener(new OrdersPageChangeListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("订单页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("订单页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(KefuMessageEvent event) {
        if (PrefsUtils.getBoolean("kefu_message")) {
            serviceImage.setImageResource(R.drawable.service_red);
        } else {
            serviceImage.setImageResource(R.drawable.service);
        }
    }

    @Subscribe
    public void onEventMainThread(CartRefreshEvent event) {
        refreshBadges();
    }

    /**
     * Badges are only ever shown here, never hidden, except for the tab on screen, so a badge
     * hidden elsewhere stays hidden until its flag is set again.
     */
    private void refreshBadges() {
        // Becomes true only when the tab on screen had its flag cleared in this call.
        boolean win = false;
        if (PrefsUtils.getBoolean("order_message_unpaid")) {
            unpaidBadge.setVisibility(View.VISIBLE);
        }
        if (PrefsUtils.getBoolean("order_message_paid")) {
            paidBadge.setVisibility(View.VISIBLE);
        }
        if (PrefsUtils.getBoolean("order_message_process")) {
            processBadge.setVisibility(View.VISIBLE);
        }
        if (PrefsUtils.getBoolean("order_message_finish")) {
            finishBadge.setVisibility(View.VISIBLE);
        }

        // Clear the badge of the tab that is currently shown
        switch (viewPager.getCurrentItem()) {
            // Page 0, the all tab, has no badge, so it matches no case and clears nothing.
            case 1:
                if (PrefsUtils.getBoolean("order_message_unpaid")) {
                    unpaidBadge.setVisibility(View.GONE);
                    PrefsUtils.putBoolean("order_message_unpaid", false);
                    win = true;
                }
                break;
            case 2:
                if (PrefsUtils.getBoolean("order_message_paid")) {
                    paidBadge.setVisibility(View.GONE);
                    PrefsUtils.putBoolean("order_message_paid", false);
                    win = true;
                }
                break;
            case 3:
                if (PrefsUtils.getBoolean("order_message_process")) {
                    processBadge.setVisibility(View.GONE);
                    PrefsUtils.putBoolean("order_message_process", false);
                    win = true;
                }
                break;
            case 4:
                if (PrefsUtils.getBoolean("order_message_finish")) {
                    finishBadge.setVisibility(View.GONE);
                    PrefsUtils.putBoolean("order_message_finish", false);
                    win = true;
                }
                break;
        }

        // A new thread is started on each call, receiving this activity and whether a flag was
        // cleared.
        new OrdersRefreshThread(this, win).start();
    }
}
