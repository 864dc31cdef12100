/*
 * Shows one order from the "details" intent extra, and the "type" extra decides whether the
 * pay/cancel bar and a payment countdown are active. onCreate loads an optional font, and
 * initViews caches the views and applies that font. bindData then sets the bottom bar and
 * countdown by type, fills the addressee and total fields, and calls bindPackages to add one row
 * per package with its own subtotal, freight and tariff label. deleteOrder sends an authenticated
 * DELETE for the order. The EventBus registration, held from onCreate to onDestroy, keeps the
 * service icon in step with the stored new-message flag.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.OrderPaidInfo;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.ui.TimeTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.DeleteRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class OrderDetailsActivity extends BaseActivity {

    private ImageView backButton;
    private ImageView serviceIcon;
    private Button payButton;
    private Button cancelButton;
    private TextView nameText;
    private TextView mobileText;
    private TextView idCardText;
    private TextView addressText;
    private TextView detailAddressText;
    private TextView orderNoText;
    private TextView createdAtText;
    private TextView totalPriceText;
    private LinearLayout packagesLayout;
    private LinearLayout bottomLayout;
    /**
     * Started in bindData for "unpaid" orders, and payButton is handed to it there.
     */
    private TimeTextView countdownView;
    /**
     * Package-private and set once in bindData from the "details" extra.
     */
    OrderPaidInfo.Order order;
    /**
     * Only "unpaid" and "paid" change the bottom bar and countdown; other values keep the layout
     * defaults, although the countdown view is still made visible.
     */
    private String orderType;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_layout);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // A missing or unreadable font asset is swallowed, leaving typeface null.
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {
            // fall back to the default font
        }
        // initViews must come first, because bindData and bindPackages write to the views it looks
        // up.
        initViews();
        bindData();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_back);
        serviceIcon = (ImageView) findViewById(R.id.service_icon);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("订单详情");
        backButton.setVisibility(View.VISIBLE);
        serviceIcon.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        if (PrefsUtils.getBoolean("kefu_message")) {
            serviceIcon.setImageResource(R.mipmap.online_service_red_icon);
        } else {
            serviceIcon.setImageResource(R.mipmap.online_service_icon);
        }
        countdownView = (TimeTextView) findViewById(R.id.remain_time_text);
        nameText = (TextView) findViewById(R.id.name_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);
        idCardText = (TextView) findViewById(R.id.id_card_text);
        addressText = (TextView) findViewById(R.id.address_text);
        detailAddressText = (TextView) findViewById(R.id.detail_address_text);
        createdAtText = (TextView) findViewById(R.id.created_at_text);
        orderNoText = (TextView) findViewById(R.id.order_no_text);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        packagesLayout = (LinearLayout) findViewById(R.id.packages_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        payButton = (Button) findViewById(R.id.pay_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        // The header views get the font only when it loaded.
        if (typeface != null) {
            titleText.setTypeface(typeface);
            countdownView.setTypeface(typeface);
            nameText.setTypeface(typeface);
            mobileText.setTypeface(typeface);
            idCardText.setTypeface(typeface);
            addressText.setTypeface(typeface);
            detailAddressText.setTypeface(typeface);
            createdAtText.setTypeface(typeface);
            orderNoText.setTypeface(typeface);
            totalPriceText.setTypeface(typeface);
            payButton.setTypeface(typeface);
            cancelButton.setTypeface(typeface);
        }
        // Both handlers receive this activity.
        backButton.setOnClickListener(new OrderDetailsFinishListener(this));
        serviceIcon.setOnClickListener(new OrderDetailsServiceListener(this));
    }

    private void bindData() {
        // Read without a null check, so the caller must always pass "type".
        orderType = getIntent().getStringExtra("type");
        if (orderType.equals("unpaid")) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (orderType.equals("paid")) {
            bottomLayout.setVisibility(View.GONE);
        }
        order = (OrderPaidInfo.Order) getIntent().getSerializableExtra("details");
        countdownView.setVisibility(View.VISIBLE);
        // rest_seconds is converted to milliseconds; for example, 900 seconds left starts a 900000
        // ms countdown. For paid orders the countdown text is cleared instead.
        if (orderType.equals("unpaid")) {
            countdownView.startCountdown(order.rest_seconds * 1000, payButton);
        } else if (orderType.equals("paid")) {
            countdownView.setText("");
        }
        nameText.setText(order.addressee.name);
        mobileText.setText(order.addressee.mobile);
        idCardText.setVisibility(View.VISIBLE);
        // Same masking as for 18- and 15-character numbers: the first and last 4 characters are
        // kept, and any other length hides the field.
        if (order.addressee.id_card.length() == 18) {
            String id18 = order.addressee.id_card.substring(0, 4) + "**********" + order.addressee.id_card.substring(14, 18);
            idCardText.setText(id18);
        } else if (order.addressee.id_card.length() == 15) {
            String id15 = order.addressee.id_card.substring(0, 4) + "*******" + order.addressee.id_card.substring(11, 15);
            idCardText.setText(id15);
        } else {
            idCardText.setVisibility(View.GONE);
        }
        addressText.setText(order.addressee.province + " " + order.addressee.city + " " + order.addressee.area);
        detailAddressText.setText(order.addressee.detail_address);
        orderNoText.setText("订单编号：" + order.out_trade_no);
        // The cast to int drops any fractional part before formatting.
        totalPriceText.setText("￥" + NumberFormatUtils.formatThousands((int) order.total_price));
        createdAtText.setText(order.created_at);
        bindPackages();
        // Listeners are attached whatever the type; for paid orders the bar that holds them is
        // hidden.
        payButton.setOnClickListener(new OrderDetailsPayListener(this));
        cancelButton.setOnClickListener(new OrderDetailsDeleteListener(this));
    }

    private void bindPackages() {
        // Clears old rows so that repeated calls do not stack duplicates.
        packagesLayout.removeAllViews();
        for (int i = 0; i < order.packages.size(); i++) {
            // This row layout adds a per-package note, freight and package total next to the
            // product fields.
            View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.order_product_item_choice_layout, packagesLayout, false);
            LinearLayout productLayout = (LinearLayout) view.findViewById(R.id.product_layout);
            ImageView productImg = (ImageView) view.findViewById(R.id.product_img);
            TextView noteText = (TextView) view.findViewById(R.id.note_text);
            TextView sourceText = (TextView) view.findViewById(R.id.source_text);
            TextView nameText = (TextView) view.findViewById(R.id.product_name_text);
            TextView brandText = (TextView) view.findViewById(R.id.brand_text);
            TextView colorText = (TextView) view.findViewById(R.id.color_text);
            TextView sizeText = (TextView) view.findViewById(R.id.size_text);
            TextView priceText = (TextView) view.findViewById(R.id.price_text);
            TextView countText = (TextView) view.findViewById(R.id.count_text);
            TextView freightPriceText = (TextView) view.findViewById(R.id.freight_price_txt);
            TextView packagePriceText = (TextView) view.findViewById(R.id.package_price_txt);
            TextView countryText = (TextView) view.findViewById(R.id.country_text);
            // The index i lets the handler identify the tapped package.
            productLayout.setOnClickListener(new OrderDetailsProductListener(this, i));
            sourceText.setTypeface(typeface);
            nameText.setTypeface(typeface);
            brandText.setTypeface(typeface);
            colorText.setTypeface(typeface);
            sizeText.setTypeface(typeface);
            priceText.setTypeface(typeface);
            countText.setTypeface(typeface);
            freightPriceText.setTypeface(typeface);
            packagePriceText.setTypeface(typeface);
            noteText.setTypeface(typeface);
            countryText.setTypeface(typeface);
            // Thumbnail from d_image with a fixed query suffix, with the downloaded source data
            // disk-cached.
            Glide.with(MyApplication.getAppContext())
                    .load(order.packages.get(i).d_image + "?imageView2/2/w/200")
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(productImg);
            // The label is per package: a "local" run_mode gets a plain "subtotal:", while any
            // other or empty run_mode uses that package's own has_tariff. For example, a null
            // run_mode with has_tariff true gives "subtotal (tariff included)".
            if (!TextUtils.isEmpty(order.packages.get(i).run_mode) && order.packages.get(i).run_mode.equals("local")) {
                noteText.setText("合计:");
            } else {
                if (order.packages.get(i).has_tariff) {
                    noteText.setText("合计(已含关税):");
                } else {
                    noteText.setText("合计(未含关税):");
                }
            }
            sourceText.setText(order.packages.get(i).source);
            nameText.setText(order.packages.get(i).name);
            brandText.setText(order.packages.get(i).brand);
            colorText.setText(order.packages.get(i).color);
            sizeText.setText(order.packages.get(i).size);
            // The quantity is shown in price_text as "×N" and the unit price in count_text.
            priceText.setText("×" + order.packages.get(i).quantity);
            countText.setText("￥" + NumberFormatUtils.formatThousands(order.packages.get(i).price));
            countryText.setText(order.packages.get(i).country);
            // Each row shows its own freight and package total, not order-level amounts.
            freightPriceText.setText("￥" + NumberFormatUtils.formatThousands(order.packages.get(i).cny_freight));
            packagePriceText.setText("￥" + NumberFormatUtils.formatThousands(order.packages.get(i).total_price));
            packagesLayout.addView(view);
        }
    }

    /**
     * Sends a DELETE to users/{current user id}/orders/{order.id} with the status as a JSON body
     * and the session token header, tagged with this activity. A logged-in user is required, and
     * OrderDetailsDeleteCallback handles the response.
     */
    final void deleteOrder() {
        String json = "{\"status\": \"" + order.status + "\"}";
        DeleteRequest request = OkHttpUtils.delete(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/orders/" + order.id)
                .tag(this)
                .content(json)
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken());
        request.execute(new OrderDetailsDeleteCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        // Must use the same page name as onPageStart in onResume so the page visit is paired.
        MobclickAgent.onPageEnd("订单详情页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("订单详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(KefuMessageEvent event) {
        // Reads the stored flag again, so the icon reflects the current preference rather than the
        // event itself.
        if (PrefsUtils.getBoolean("kefu_message")) {
            serviceIcon.setImageResource(R.mipmap.online_service_red_icon);
        } else {
            serviceIcon.setImageResource(R.mipmap.online_service_icon);
        }
    }
}
