/*
 * Shows shipping tracking for one order. onCreate binds the views, applies an optional font and
 * installs a WuLiuDataAdapter. With a signed-in user it calls loadLogistics; without one it opens
 * the login screen and finishes. loadLogistics reads the order details from the intent, then hands
 * ready data to WuLiuResponseCallback, requests tracking from the server with that callback, or
 * shows a fixed waiting tip. Fields are package-private so those helpers in the same package can
 * reach them.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.WuLiuInfo;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WuLiuActivity extends BaseActivity {

    private ListView expressList;
    /**
     * Hidden directly by the tip branch of loadLogistics.
     */
    View loadingView;

    private ImageView backButton;

    LinearLayout contentLayout;
    TextView tipText;

    TextView trackNumberText;

    TextView trackCompanyText;

    WuLiuDataAdapter adapter;
    /**
     * Tracking entries; the list starts empty, not null.
     */
    ArrayList<WuLiuInfo.Data> infoList = new ArrayList<>();
    String postCode;

    private boolean isCustom;

    /**
     * Chooses which of the two fixed tip texts appears when there is no tracking to load.
     */
    boolean isRunMode;

    /**
     * Null when the font asset fails to load, in which case views keep their default font.
     */
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);

        // A missing or unreadable font file is ignored rather than failing the screen.
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {}

        expressList = (ListView) findViewById(R.id.wuliu_listView);
        loadingView = findViewById(R.id.in_progress);
        backButton = (ImageView) findViewById(R.id.express_back);
        TextView textView = (TextView) findViewById(R.id.middle_text);
        backButton.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText("查看物流");

        contentLayout = (LinearLayout) findViewById(R.id.wuliu_content_layout);
        tipText = (TextView) findViewById(R.id.wuliu_content_text);
        trackNumberText = (TextView) findViewById(R.id.wuliu_number_text);
        trackCompanyText = (TextView) findViewById(R.id.wuliu_company_text);

        if (typeface != null) {
            textView.setTypeface(typeface);
            tipText.setTypeface(typeface);
            trackNumberText.setTypeface(typeface);
            trackCompanyText.setTypeface(typeface);
        }

        backButton.setOnClickListener(new WuLiuCloseListener(this));

        adapter = new WuLiuDataAdapter(WuLiuActivity.this);
        expressList.setAdapter(adapter);

        // Tracking needs the user's id and session token, so a visitor who isn't signed in is sent
        // to login with a slide-up entry, and this screen closes.
        if (AVUser.getCurrentUser() != null) {
            loadLogistics();
        } else {
            startActivity(new Intent(MyApplication.getAppContext(), LoginActivity.class));
            overridePendingTransition(R.anim.slide_up, 0);//入场动画
            finish();
        }
    }

    /**
     * Tracking handed on in "wlinfo" (a push's lookup) is shown as it is. Else a request is sent only
     * when both post_code and post_company are non-empty. Otherwise a fixed tip replaces the list.
     */
    private void loadLogistics() {
        postCode = getIntent().getStringExtra("post_code");
        String postCompany = getIntent().getStringExtra("post_company");
        String sourceName = getIntent().getStringExtra("source_name");
        String orderId = getIntent().getStringExtra("order_id");

        // Both flags default to false when the extra is absent.
        isRunMode = getIntent().getBooleanExtra("is_run_mode", false);

        isCustom = getIntent().getBooleanExtra("is_custom", false);
        Log.i("evnodor", "wuliu---" + postCode + "---" + postCompany + "---" + sourceName + "---" + orderId + "---"  +isCustom);

        WuLiuInfo wlinfo = (WuLiuInfo) getIntent().getSerializableExtra("wlinfo");
        if (wlinfo != null) {
            new WuLiuResponseCallback(this).show(wlinfo);
        } else if (!TextUtils.isEmpty(postCode) && !TextUtils.isEmpty(postCompany)) {
            // The url nests the order's express-delivery path under the current user's id on the
            // backup base url.
            String url = ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/orders/" + orderId + "/express-delivery";

            // The session token goes in the User-Token header, and is_custom is sent as the text
            // true or false.
            OkHttpUtils.get(url)
                    .tag(this)
                    .params("source_name", sourceName)
                    .params("post_code", postCode)
                    .params("is_custom", "" + isCustom)
                    .params("post_company", postCompany)
                    .headers("User-Token", AVUser.getCurrentUser().getSessionToken())
                    .execute(new WuLiuResponseCallback(this));
        } else {
            // With nothing to look up, the spinner and content are hidden and only the tip shows.
            // Run mode gets the shorter three-working-day message; other orders get the overseas
            // delivery estimate.
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            if (isRunMode) {
                tipText.setText("商品已成功下单，除预售款外，订单会在3个工作日为您发货，请耐心等待哦。");
            } else {
                tipText.setText("商品已成功下单，海外官网1~3个工作日为您发货，一般15~20个工作日送至您的手中，请耐心等待哦。");
            }
        }
    }

    /**
     * Pause and resume pair page-end and page-start analytics under the same page name, so the two
     * names must stay matched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("物流详情页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("物流详情页");
        MobclickAgent.onResume(this);
    }
}
