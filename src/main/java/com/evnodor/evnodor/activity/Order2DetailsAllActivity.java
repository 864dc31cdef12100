/*
 * Shows one order's full details, read from the serializable "details" intent extra, and uses the
 * "type" extra to choose which action buttons appear. onCreate loads an optional font, initViews
 * caches the views and applies that font, then bindData fills the addressee, price and total
 * fields and calls bindPackages to add one row per package. Click handlers are separate classes
 * that receive this activity; deleteOrder and confirmReceipt are package-private, so classes in
 * this package can call them, and both build authenticated requests from the current user's id and
 * session token. The activity stays on the EventBus from onCreate to onDestroy so the service icon
 * can follow the stored new-message flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.OrdersInfo;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.DeleteRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Order2DetailsAllActivity extends BaseActivity {

    private ImageView backButton;
    private ImageView serviceIcon;
    private Button refundButton;
    private Button logisticsButton;
    private Button confirmButton;
    private TextView nameText;
    private TextView mobileText;
    private TextView idCardText;
    private TextView addressText;
    private TextView detailAddressText;
    private TextView orderNoText;
    private TextView createdAtText;
    private TextView totalPriceText;
    private TextView productPriceText;
    private TextView freightText;
    private TextView totalLabel;
    private LinearLayout packagesLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout priceLayout;
    /**
     * Package-private, so other classes in this package can read the order being shown; bindData
     * sets it once from the intent.
     */
    OrdersInfo.Order order;
    /**
     * Holds the "type" extra. "processing" and "finished" each pick a button set in bindData; any
     * other value leaves the buttons as the layout declares them.
     */
    private String orderType;
    /**
     * Stays null when the font asset fails to load, and every use in this class checks for null
     * first.
     */
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order2_details_all_layout);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // A missing or unreadable font asset is swallowed here, which leaves typeface null so the
        // views keep the system font.
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {
            // fall back to the default font
        }
        // initViews must run first, because it applies typeface and sets every view field that
        // bindData and bindPackages write to.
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
        // The stored "kefu_message" flag picks the red icon variant; onEventMainThread repeats the
        // same check later.
        if (PrefsUtils.getBoolean("kefu_message")) {
            serviceIcon.setImageResource(R.mipmap.online_service_red_icon);
        } else {
            serviceIcon.setImageResource(R.mipmap.online_service_icon);
        }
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
        priceLayout = (RelativeLayout) findViewById(R.id.price_layout);
        // The price breakdown block is shown unconditionally on this screen.
        priceLayout.setVisibility(View.VISIBLE);
        freightText = (TextView) findViewById(R.id.freight_price_txt);
        productPriceText = (TextView) findViewById(R.id.product_price_text);
        refundButton = (Button) findViewById(R.id.refund_button);
        logisticsButton = (Button) findViewById(R.id.logistics_button);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        totalLabel = (TextView) findViewById(R.id.note_text);
        if (typeface != null) {
            titleText.setTypeface(typeface);
            nameText.setTypeface(typeface);
            mobileText.setTypeface(typeface);
            idCardText.setTypeface(typeface);
            addressText.setTypeface(typeface);
            detailAddressText.setTypeface(typeface);
            orderNoText.setTypeface(typeface);
            createdAtText.setTypeface(typeface);
            totalPriceText.setTypeface(typeface);
            freightText.setTypeface(typeface);
            productPriceText.setTypeface(typeface);
            refundButton.setTypeface(typeface);
            logisticsButton.setTypeface(typeface);
            confirmButton.setTypeface(typeface);
        }
        // Both handlers get this activity as their only argument.
        backButton.setOnClickListener(new AllOrdersCloseListener(this));
        serviceIcon.setOnClickListener(new AllOrdersOnlineServiceListener(this));
    }

    private void bindData() {
        orderType = getIntent().getStringExtra("type");
        // Neither extra is null-checked, so callers must supply both "type" and "details".
        order = (OrdersInfo.Order) getIntent().getSerializableExtra("details");
        nameText.setText(order.addressee.name);
        mobileText.setText(order.addressee.mobile);
        idCardText.setVisibility(View.VISIBLE);
        // Masks the ID number but keeps its length. 18 characters keep the first 4 and last 4 with
        // 10 asterisks between (4+10+4=18). 15 characters keep 4 and 4 with 7 asterisks
        // (4+7+4=15). Any other length hides the field.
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
        // total_price is cast to int, so any fraction is truncated before formatting; for example,
        // 1234.9 is formatted as 1234.
        totalPriceText.setText("￥" + NumberFormatUtils.formatThousands((int) order.total_price));
        productPriceText.setText("￥" + NumberFormatUtils.formatThousands(order.total_product_price));
        freightText.setText("￥" + NumberFormatUtils.formatThousands(order.cny_real_freight));
        createdAtText.setText(order.created_at);
        // Becomes true if any package has an empty run_mode or one other than "local"; for
        // example, run modes "local" and null give true. An empty package list leaves it false.
        boolean isAbroadProduct = false;
        for (int i = 0; i < order.packages.size(); i++) {
            if (!TextUtils.isEmpty(order.packages.get(i).run_mode) && order.packages.get(i).run_mode.equals("local")) {
            } else {
                isAbroadProduct = true;
            }
        }
        // Non-local orders get a "total (tariff included)" or "total (tariff not included)" label
        // from the order-level has_tariff flag. Orders whose packages are all local get a plain
        // "total:".
        if (isAbroadProduct) {
            if (order.has_tariff) {
                totalLabel.setText("总计(已含关税):");
            } else {
                totalLabel.setText("总计(未含关税):");
            }
        } else {
            totalLabel.setText("总计:");
        }
        bindPackages();
        // For "processing", has_stock chooses between showing the view-logistics and
        // confirm-receipt buttons and hiding the whole bottom bar. "finished" shows the return,
        // logistics and delete-order buttons, and each handler is built with this activity.
        if (orderType.equals("processing")) {
            if (order.has_stock) {
                refundButton.setVisibility(View.GONE);
                logisticsButton.setVisibility(View.VISIBLE);
                logisticsButton.setText("查看物流");
                logisticsButton.setOnClickListener(new OrderLogisticsClickListener(this));
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText("确认收货");
                confirmButton.setOnClickListener(new ConfirmReceiptClickListener(this));
            } else {
                refundButton.setVisibility(View.GONE);
                logisticsButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        } else if (orderType.equals("finished")) {
            refundButton.setVisibility(View.VISIBLE);
            refundButton.setText("申请退货");
            refundButton.setOnClickListener(new AllOrdersKefuClickListener(this));
            logisticsButton.setVisibility(View.VISIBLE);
            logisticsButton.setText("查看物流");
            logisticsButton.setOnClickListener(new AllOrdersLogisticsClickListener(this));
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText("删除订单");
            confirmButton.setOnClickListener(new DeleteOrderClickListener(this));
        }
    }

    private void bindPackages() {
        // Clears earlier rows so that a second call does not duplicate packages.
        packagesLayout.removeAllViews();
        for (int i = 0; i < order.packages.size(); i++) {
            // Inflated against packagesLayout with attachToRoot false so its layout params apply;
            // the row is added at the end of the loop.
            View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.order_product_item_layout, packagesLayout, false);
            LinearLayout productLayout = (LinearLayout) view.findViewById(R.id.product_item_layout);
            ImageView productImg = (ImageView) view.findViewById(R.id.product_img);
            TextView sourceText = (TextView) view.findViewById(R.id.source_text);
            TextView nameText = (TextView) view.findViewById(R.id.product_name_text);
            TextView brandText = (TextView) view.findViewById(R.id.brand_text);
            TextView colorText = (TextView) view.findViewById(R.id.color_text);
            TextView sizeText = (TextView) view.findViewById(R.id.size_text);
            TextView priceText = (TextView) view.findViewById(R.id.price_text);
            TextView countText = (TextView) view.findViewById(R.id.count_text);
            TextView countryText = (TextView) view.findViewById(R.id.country_text);
            RelativeLayout choiceLayout = (RelativeLayout) view.findViewById(R.id.choice_layout);
            ImageView choiceView = (ImageView) view.findViewById(R.id.choice_view);
            // The row index i goes to the handler so it can tell which package was tapped.
            productLayout.setOnClickListener(new AllOrdersProductClickListener(this, i));
            if (typeface != null) {
                sourceText.setTypeface(typeface);
                nameText.setTypeface(typeface);
                brandText.setTypeface(typeface);
                colorText.setTypeface(typeface);
                sizeText.setTypeface(typeface);
                priceText.setTypeface(typeface);
                countText.setTypeface(typeface);
                countryText.setTypeface(typeface);
            }
            // Loads a thumbnail by appending a fixed query suffix to d_image;
            // DiskCacheStrategy.SOURCE caches the downloaded source data.
            Glide.with(MyApplication.getAppContext())
                    .load(order.packages.get(i).d_image + "?imageView2/2/w/200")
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(productImg);
            sourceText.setText(order.packages.get(i).source);
            nameText.setText(order.packages.get(i).name);
            brandText.setText(order.packages.get(i).brand);
            colorText.setText(order.packages.get(i).color);
            sizeText.setText(order.packages.get(i).size);
            // The quantity goes into price_text as "×N" and the unit price into count_text.
            priceText.setText("×" + order.packages.get(i).quantity);
            countText.setText("￥" + NumberFormatUtils.formatThousands(order.packages.get(i).price));
            countryText.setText(order.packages.get(i).country);
            // The refund badge shows only for orders whose status is "finished". Later checks
            // overwrite earlier ones, so the priority is package refund in progress, then package
            // refunded, then whole-order refund in progress, then whole-order refunded. For
            // example, is_refunded_out_of_stock together with a package's is_in_refund_product
            // shows the part-refund-in-progress icon. With no flag set, the badge is hidden.
            if (order.status.equals("finished")) {
                choiceLayout.setVisibility(View.VISIBLE);
                if (order.is_refunded_out_of_stock) {
                    choiceView.setImageResource(R.mipmap.whole_refund_icon);
                }
                if (order.is_in_refund_out_of_stock) {
                    choiceView.setImageResource(R.mipmap.whole_refund_ing_icon);
                }
                if (order.packages.get(i).is_refunded_product) {
                    choiceView.setImageResource(R.mipmap.part_refund_icon);
                }
                if (order.packages.get(i).is_in_refund_product) {
                    choiceView.setImageResource(R.mipmap.part_refund_ing_icon);
                }
                if (order.packages.get(i).is_in_refund_product || order.packages.get(i).is_refunded_product || order.is_in_refund_out_of_stock || order.is_refunded_out_of_stock) {

                } else {
                    choiceLayout.setVisibility(View.GONE);
                }
            } else {
                choiceLayout.setVisibility(View.GONE);
            }
            packagesLayout.addView(view);
        }
    }

    /**
     * Sends a DELETE to users/{current user id}/orders/{order.id} with the order's status as a
     * JSON body and the session token in the User-Token header. Tagging with this activity lets
     * OkHttpUtils cancel it by tag. It needs a logged-in user, because getCurrentUser is
     * dereferenced twice. DeleteOrderAllCallback receives the response.
     */
    final void deleteOrder() {
        String json = "{\"status\": \"" + order.status + "\"}";
        DeleteRequest request = OkHttpUtils.delete(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/orders/" + order.id)
                .tag(this)
                .content(json)
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken());
        request.execute(new DeleteOrderAllCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        // The page name given to onPageEnd must match the one in onResume's onPageStart so the
        // visit is paired.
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
        // Matches the register in onCreate, so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(KefuMessageEvent event) {
        // Re-reads the stored flag rather than using the event's contents, so the icon mirrors the
        // preference.
        if (PrefsUtils.getBoolean("kefu_message")) {
            serviceIcon.setImageResource(R.mipmap.online_service_red_icon);
        } else {
            serviceIcon.setImageResource(R.mipmap.online_service_icon);
        }
    }

    /**
     * Builds a PUT to users/{id}/processing/orders/{orderId} with the body {"user_confirm":
     * "true"} (the value is a string) and the session token header, using a new OkHttpClient for
     * each call. The request runs on a separate thread, so this method returns before any response
     * arrives.
     */
    final void confirmReceipt(String orderId) {
        ReceiveAllResultHolder resultHolder = new ReceiveAllResultHolder();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, "{\"user_confirm\": \"true\"}");
        Request request = new Request.Builder()
                .header("User-Token", AVUser.getCurrentUser().getSessionToken())
                .url(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/processing/orders/" + orderId)
                .put(body)
                .build();
        try {
            executeRequest(client, request, resultHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts ReceiveAllGoodsThread with the client, request and result holder; no network I/O
     * happens on the calling thread.
     */
    private void executeRequest(OkHttpClient client, Request request, ReceiveAllResultHolder resultHolder) throws IOException {
        new ReceiveAllGoodsThread(this, client, request, resultHolder).start();
    }
}
