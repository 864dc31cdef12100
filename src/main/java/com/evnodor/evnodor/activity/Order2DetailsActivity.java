/*
 * Shows the details of one order passed in through the launching Intent and lets the user act on
 * it. onCreate loads an optional font, finds and styles the views in initViews, then bindOrderData
 * reads the "type" and "details" extras, fills the recipient, price and total fields and derives
 * two package flags before bindPackages inflates one row per package. The button handlers open the
 * logistics screen, open a customer-service chat, or show dialogs whose listeners receive this
 * activity for confirming receipt or deleting the order. EventBus registration in onCreate and
 * onDestroy keeps the service icon in step with the "kefu_message" preference.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.evnodor.evnodor.bean.OrderProcessingInfo;
import com.evnodor.evnodor.helper.KefuMessageEvent;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情页
 */

public class Order2DetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Deserialized from the "details" extra in bindOrderData; every later binding, click handler
     * and request reads it, so those must not run before bindOrderData.
     */
    OrderProcessingInfo.Order order;
    private ImageView backIv;
    private ImageView kefuIv;
    private TextView nameTv;
    private TextView mobileTv;
    private TextView cardTv;
    private TextView regionTv;
    private TextView addressTv;
    private TextView numTv;
    private TextView timeTv;
    private TextView totalFreightTv;
    private TextView freightTv;
    private TextView priceTv;
    private TextView typeTv;
    private LinearLayout packageContainerLl;

    /**
     * Read from the "type" extra; "process" and "finished" choose which action bar is shown, and
     * any other value leaves both bars at their layout defaults.
     */
    private String type;
    private LinearLayout processLayoutll;
    private LinearLayout finishedLayoutll;
    private Button processLogisticsBtn;
    private Button processReceiveBtn;
    private Button finishedLogisticsBtn;
    private Button finishedServiceBtn;
    private Button deleteBtn;

    private Typeface typeface;
    /**
     * Feeds openLogistics, which sends its negation as "is_run_mode"; a package with an empty
     * freight_source counts as non-domestic here.
     */
    private boolean hasNonDomesticFreight; // true means NOT all is domestic freight ;  false means all are domestic freight
    /**
     * Decides whether the total label mentions tariffs; a package with an empty run_mode counts as
     * non-local.
     */
    private boolean hasNonLocalPackage; // true means NOT all is local package ;  false means all are local package

    /**
     * initViews must run before bindOrderData because binding writes into the view fields it
     * assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before any view work so this activity receives KefuMessageEvent until
        // onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order2_details);
        EventBus.getDefault().register(this);

        // A failed font load is swallowed and leaves typeface null, which makes every later
        // setTypeface block skip and keeps the system font.
        try {
            //首先配置字体文件
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {
        }

        // 加载布局
        initViews();
        // 加载数据
        bindOrderData();

    }

    /**
     * Looks up the header, recipient, price and action views, wires their listeners and applies
     * the custom font when it loaded.
     */
    private void initViews() {
        backIv = (ImageView) findViewById(R.id.header_close_ivbtn);
        kefuIv = (ImageView) findViewById(R.id.header_kefu_ivbtn);
        TextView titleTv = (TextView) findViewById(R.id.header_title_tv);
        titleTv.setText("订单详情");
        backIv.setVisibility(View.VISIBLE);
        kefuIv.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        // The red icon marks an unread customer-service message; onEventMainThread repeats this
        // check when the flag changes.
        if (PrefsUtils.getBoolean("kefu_message")){
            kefuIv.setImageResource(R.drawable.iconly_message_red);
        } else {
            kefuIv.setImageResource(R.drawable.iconly_message_nr);
        }
        nameTv = (TextView) findViewById(R.id.addressee_name_tv);
        mobileTv = (TextView) findViewById(R.id.addressee_mobile_tv);
        cardTv = (TextView) findViewById(R.id.addressee_id_card_tv);
        regionTv = (TextView) findViewById(R.id.addressee_region_tv);
        addressTv = (TextView) findViewById(R.id.addressee_detail_address_tv);
        numTv = (TextView) findViewById(R.id.out_trade_no_tv);
        timeTv = (TextView) findViewById(R.id.created_at_tv);
        totalFreightTv = (TextView) findViewById(R.id.total_product_price_tv);
        freightTv = (TextView) findViewById(R.id.cny_freight);
        priceTv = (TextView) findViewById(R.id.total_price_tv);
        typeTv = (TextView) findViewById(R.id.type_tv);
        packageContainerLl = (LinearLayout) findViewById(R.id.package_container_ll);

        // Both header listeners are constructed with this activity so they can act on it.
        backIv.setOnClickListener(new OrderDetailsCloseListener(this));
        kefuIv.setOnClickListener(new OrderDetailsOnlineServiceListener(this));

        processLayoutll = (LinearLayout) findViewById(R.id.processLayout);
        finishedLayoutll = (LinearLayout) findViewById(R.id.finishedLayout);
        processLogisticsBtn = (Button) findViewById(R.id.processLogistics);
        processReceiveBtn = (Button) findViewById(R.id.processReceiveBtn);
        finishedLogisticsBtn = (Button) findViewById(R.id.finishedLogisticsBtn);
        finishedServiceBtn = (Button) findViewById(R.id.finishedServiceBtn);
        deleteBtn = (Button) findViewById(R.id.deleteBtn);

        if (null != typeface) {
            titleTv.setTypeface(typeface);
            nameTv.setTypeface(typeface);
            mobileTv.setTypeface(typeface);
            cardTv.setTypeface(typeface);
            regionTv.setTypeface(typeface);
            addressTv.setTypeface(typeface);
            numTv.setTypeface(typeface);
            timeTv.setTypeface(typeface);
            priceTv.setTypeface(typeface);
            freightTv.setTypeface(typeface);
            totalFreightTv.setTypeface(typeface);
            typeTv.setTypeface(typeface);

            processLogisticsBtn.setTypeface(typeface);
            processReceiveBtn.setTypeface(typeface);
            finishedLogisticsBtn.setTypeface(typeface);
            finishedServiceBtn.setTypeface(typeface);
            deleteBtn.setTypeface(typeface);
        }

        // All five action buttons share this activity's onClick, which dispatches on the view id.
        processLogisticsBtn.setOnClickListener(this);
        processReceiveBtn.setOnClickListener(this);
        finishedLogisticsBtn.setOnClickListener(this);
        finishedServiceBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
    }

    /**
     * Fills the screen from the Intent extras; both "type" and "details" must be present, since
     * type.equals and the order fields are used without a null check.
     */
    private void bindOrderData() {
        type = getIntent().getStringExtra("type");
        order = (OrderProcessingInfo.Order) getIntent().getSerializableExtra("details");
        // An order still in process shows its action bar only when has_stock is true; otherwise
        // neither bar is shown.
        if (type.equals("process")) {
            if (order.has_stock) {
                processLayoutll.setVisibility(View.VISIBLE);
                finishedLayoutll.setVisibility(View.GONE);
            } else {
                processLayoutll.setVisibility(View.GONE);
                finishedLayoutll.setVisibility(View.GONE);
            }
        } else if (type.equals("finished")) {
            processLayoutll.setVisibility(View.GONE);
            finishedLayoutll.setVisibility(View.VISIBLE);
        }
        // 显示收件人信息
        nameTv.setText(order.addressee.name);
        mobileTv.setText(order.addressee.mobile);
        cardTv.setVisibility(View.VISIBLE);
        // Masks all but the first and last four characters of the ID number, e.g. an 18-character
        // number keeps chars 0-3 and 14-17 around ten asterisks; a 15-character one keeps 0-3 and
        // 11-14 around seven. Any other length hides the field.
        if (order.addressee.id_card.length() == 18) {
            String idCard = order.addressee.id_card.substring(0, 4) + "**********" + order.addressee.id_card.substring(14, 18);
            cardTv.setText(idCard);
        } else if (order.addressee.id_card.length() == 15) {
            String idCard = order.addressee.id_card.substring(0, 4) + "*******" + order.addressee.id_card.substring(11, 15);
            cardTv.setText(idCard);
        } else {
            cardTv.setVisibility(View.GONE);
        }

        regionTv.setText(order.addressee.province + " " + order.addressee.city + " " + order.addressee.area);
        addressTv.setText(order.addressee.detail_address);

        // 显示订单信息

        numTv.setText("订单编号：" + order.out_trade_no);
        priceTv.setText("￥" + NumberFormatUtils.formatThousands(order.total_price));
        timeTv.setText(order.created_at);

        totalFreightTv.setText("￥" + NumberFormatUtils.formatThousands(order.total_product_price));
        freightTv.setText("￥" + NumberFormatUtils.formatThousands(order.cny_real_freight));

        // Set to true if any package has an empty or non-"local" run_mode, e.g. run modes "local"
        // and "" give true; with no packages it stays false.
        hasNonLocalPackage = false;
        for (int i = 0; i < order.packages.size(); i++) {
            if (!TextUtils.isEmpty(order.packages.get(i).run_mode)) {
                if (!order.packages.get(i).run_mode.equals("local")) {//代表有非本地跑跑的包裹
                    hasNonLocalPackage = true;
                }
            } else {
                hasNonLocalPackage = true;
            }
        }

        // Only orders with some non-local package show whether tariffs are included; all-local
        // orders get a plain total label.
        if (hasNonLocalPackage) {//订单中包含非本地包裹
            if (order.has_tariff) {
                typeTv.setText("总计(已含关税):");
            } else {
                typeTv.setText("总计(未含关税):");
            }
        } else {//订单中包含的全是本地跑跑包裹
            typeTv.setText("总计:");
        }

        // Same scan as above on freight_source: true if any package has an empty or non-"domestic"
        // value.
        hasNonDomesticFreight = false;
        for (int i = 0; i < order.packages.size(); i++) {
            if (!TextUtils.isEmpty(order.packages.get(i).freight_source)) {
                if (!order.packages.get(i).freight_source.equals("domestic")) {
                    hasNonDomesticFreight = true;
                }
            } else {
                hasNonDomesticFreight = true;
            }
        }
        bindPackages();
    }

    /**
     * Clears the container first so a repeated call does not duplicate rows, then inflates one row
     * per package in list order.
     */
    private void bindPackages() {
        packageContainerLl.removeAllViews();
        for (int i = 0; i < order.packages.size(); i++) {
            // Inflated with attachToRoot false so the row gets the container's layout params but
            // is added only after it is filled.
            View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.package_item, packageContainerLl, false);
            LinearLayout productll = (LinearLayout) view.findViewById(R.id.product_ll);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView sourceTv = (TextView) view.findViewById(R.id.source_tv);
            TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
            TextView brandTv = (TextView) view.findViewById(R.id.brand_tv);
            TextView colorTv = (TextView) view.findViewById(R.id.color_tv);
            TextView sizeTv = (TextView) view.findViewById(R.id.size_tv);
            TextView quantityTv = (TextView) view.findViewById(R.id.quantity_tv);
            TextView priceTv = (TextView) view.findViewById(R.id.price_tv);
            TextView countryTv = (TextView) view.findViewById(R.id.country_tv);
            RelativeLayout refundFlagLayout = (RelativeLayout) view.findViewById(R.id.refund_identify_layout);
            ImageView refundIv = (ImageView) view.findViewById(R.id.refund_identify_iv);

            // The listener keeps the package index so a tap refers to this row's entry in
            // order.packages.
            productll.setOnClickListener(new OrderDetailsProductClickListener(this, i));

            if (null != typeface) {
                sourceTv.setTypeface(typeface);
                nameTv.setTypeface(typeface);
                brandTv.setTypeface(typeface);
                colorTv.setTypeface(typeface);
                sizeTv.setTypeface(typeface);
                quantityTv.setTypeface(typeface);
                priceTv.setTypeface(typeface);
                countryTv.setTypeface(typeface);
            }

            // The image URL is the package's d_image with a fixed query string appended; Glide
            // caches the source image on disk.
            Glide.with(MyApplication.getAppContext())
                    .load(order.packages.get(i).d_image + "?imageView2/2/w/200")
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop().into(iv);

            // 显示退款标号
            if (order.status.equals("finished")) {
                // Later checks overwrite earlier ones, so the icon precedence is: package in
                // refund, then package refunded, then order in out-of-stock refund, then order
                // refunded out of stock.
                refundFlagLayout.setVisibility(View.VISIBLE);

                if (order.is_refunded_out_of_stock) {
                    refundIv.setImageResource(R.drawable.icon_refund_full_leeve);
                }
                if (order.is_in_refund_out_of_stock) {
                    refundIv.setImageResource(R.drawable.icon_refunding_full_leeve);
                }
                if (order.packages.get(i).is_refunded_product) {
                    refundIv.setImageResource(R.drawable.icon_refund_unbinding_leeve);
                }
                if (order.packages.get(i).is_in_refund_product) {
                    refundIv.setImageResource(R.drawable.icon_refunding_unbinding_leeve);
                }

                // With none of the four refund flags set the badge made visible above is hidden
                // again.
                if (!(order.packages.get(i).is_in_refund_product
                        || order.packages.get(i).is_refunded_product
                        || order.is_in_refund_out_of_stock || order.is_refunded_out_of_stock)) {// 不在退款中，也没有退款过
                    refundFlagLayout.setVisibility(View.GONE);
                }

            } else {
                // The badge is driven by order.status, not by the "type" extra.
                refundFlagLayout.setVisibility(View.GONE);
            }

            sourceTv.setText(order.packages.get(i).source);
            nameTv.setText(order.packages.get(i).name);
            brandTv.setText(order.packages.get(i).brand);
            colorTv.setText(order.packages.get(i).color);
            sizeTv.setText(order.packages.get(i).size);
            // Quantity shows as e.g. "×2"; prices pass through NumberFormatUtils.formatThousands
            // after the currency sign.
            quantityTv.setText("×" + order.packages.get(i).quantity);
            priceTv.setText("￥" + NumberFormatUtils.formatThousands(order.packages.get(i).price));
            countryTv.setText(order.packages.get(i).country);

            packageContainerLl.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Both logistics buttons lead to openLogistics, whichever action bar is visible.
        switch (v.getId()) {
            case R.id.processLogistics: {// 查看物流
                openLogistics();
                break;
            }
            case R.id.processReceiveBtn: {// 确认收货
                // The positive button's listener receives this activity; cancel gets the dialog so
                // it can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(Order2DetailsActivity.this);
                final AlertDialog dialog = builder.create();
                dialog.setMessage("确认已经收到该订单中的商品？");
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new OrderDetailsCancelDialogListener(this, dialog));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定收货", new OrderDetailsConfirmListener(this));
                dialog.show();
                break;
            }
            case R.id.finishedLogisticsBtn: {// 查看物流
                openLogistics();
                break;
            }
            case R.id.finishedServiceBtn: //联系客服
                // Opens the chat with client info naming this screen as the source, blank product
                // fields and the order's trade number.
                AVAnalytics.onEvent(MyApplication.getAppContext(), "在线客服", "订单详情");
                HashMap<String,String> map2 = new HashMap<>();
                map2.put("来源", "订单详情");
                map2.put("单品ID", "");
                map2.put("单品名称", "");
                map2.put("订单ID", order.out_trade_no);
                MQIntentBuilder builder = new MQIntentBuilder(Order2DetailsActivity.this);
                builder.setClientInfo(map2);
                startActivity(builder.build());
                // Opening the chat clears the unread flag, and the posted event reaches this
                // activity's own onEventMainThread, which switches the icon back to the normal
                // one.
                PrefsUtils.putBoolean("kefu_message",false);
                EventBus.getDefault().post(new KefuMessageEvent());
                break;
            case R.id.deleteBtn:
                // Deletion also goes through a confirmation dialog whose OK listener receives this
                // activity.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(Order2DetailsActivity.this);
                final AlertDialog dialog2 = builder2.create();
                dialog2.setMessage("确认删除订单？");
                dialog2.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new OrderDetailsDialogCancelListener(this, dialog2));
                dialog2.setButton(AlertDialog.BUTTON_POSITIVE, "删除订单", new OrderDetailsDialogOkListener(this));
                dialog2.show();

                break;
        }
    }

    /**
     * Reads packages.get(0), so the order must contain at least one package.
     */
    private void openLogistics() {
        AVAnalytics.onEvent(MyApplication.getAppContext(), "查看物流");
        Intent intent = new Intent(MyApplication.getAppContext(), WuLiuActivity.class);
        intent.putExtra("post_code", order.post_code);
        intent.putExtra("post_company", order.post_company);
        intent.putExtra("is_custom", order.is_custom_express_delivery);
        intent.putExtra("source_name", order.packages.get(0).source);
        intent.putExtra("order_id", order.id);
        // True only when every package's freight_source is "domestic", or when there are no
        // packages.
        intent.putExtra("is_run_mode", !hasNonDomesticFreight);
        startActivity(intent);
    }

    /**
     * 确认收货
     */
    final void confirmReceipt() {
        // Sends a PUT to the user's processing order with a user_confirm body, authenticated by
        // the current session token; a logged-in AVUser is required.
        ReceiveResultHolder receiveResultHolder = new ReceiveResultHolder();
        final okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=utf-8");
        final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        // The body sends "true" as a JSON string, not a boolean.
        okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, "{\"user_confirm\": \"true\"}");
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header("User-Token", AVUser.getCurrentUser().getSessionToken())
                .url(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/processing/orders/" + order.id)
                .put(body)
                .build();

        startReceiveGoods(client, request, receiveResultHolder);
    }

    // 删除订单
    final void deleteOrder() {
        // Sends a DELETE for the order with its current status in the body; DeleteOrderCallback
        // receives this activity and handles the response.
        String content = "{\"status\": \"" + order.status + "\"}";
        OkHttpUtils
                .delete(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/orders/" + order.id)
                .tag(this)
                .content(content)
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                .execute(new DeleteOrderCallback(this));
    }

    /**
     * Runs the receipt request on a new thread so the network call is not made on the main thread;
     * the holder object is passed along with the client and request.
     */
    private void startReceiveGoods(final okhttp3.OkHttpClient client, final okhttp3.Request request, final ReceiveResultHolder receiveResultHolder) {
        new ReceiveGoodsThread(this, client, request, receiveResultHolder).start();
    }

    /**
     * Each analytics pause and page-end call here matches a resume and page-start call in onResume
     * under the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("订单详情页");
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("订单详情页");
        MobclickAgent.onResume(this);
    }

    /**
     * Matches the register call in onCreate so the bus no longer holds this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-reads the preference rather than the event, so any poster only needs to update
     * "kefu_message" before posting.
     */
    @Subscribe()
    public void onEventMainThread(KefuMessageEvent message) {
        if (PrefsUtils.getBoolean("kefu_message")){
            kefuIv.setImageResource(R.drawable.iconly_message_red);
        } else {
            kefuIv.setImageResource(R.drawable.iconly_message_nr);
        }
    }

}
