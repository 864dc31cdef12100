/*
 * Shows the current user's saved addresses in a swipe list with a footer row for adding a new one,
 * and returns the chosen position and address id to the caller. onCreate reads the caller's
 * extras, then initViews builds the footer and starts AddressLoadThread2. loadAddresses fetches
 * the list from the backend and hands the reply to AddressListCallback, and deleteAddress removes
 * one address through DeleteAddressCallback. The back button and the system back key both end with
 * result code 10 and store selectedPosition under addressPosition in preferences. Results for
 * request 20 reload the list from AddressDao.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.AddressInfo;
import com.evnodor.evnodor.helper.DensityUtils;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.storage.AddressDao;
import com.evnodor.evnodor.ui.SwipeListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener {
    AddressAdapter adapter;
    AddressDao addressStore;
    SwipeListView listView;
    View progressView;
    ArrayList<AddressInfo> addresses = new ArrayList<>();
    boolean needPersonNumber;
    boolean needUpdate;
    private ImageView backButton;
    /**
     * Index into addresses of the selected entry; it starts from the posit extra, default 0, and
     * is returned to the caller on exit.
     */
    int selectedPosition;
    LinearLayout addressContainer;
    boolean isPersonInfo;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        try {
            this.typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {
        }
        this.isPersonInfo = getIntent().getBooleanExtra("ispersoninfo", false);
        this.needPersonNumber = getIntent().getBooleanExtra("need_person_number", false);
        this.selectedPosition = getIntent().getIntExtra("posit", 0);
        this.needUpdate = getIntent().getBooleanExtra("needupdate", false);
        initViews();
    }

    private void initViews() {
        this.progressView = findViewById(R.id.view_progress);
        this.addressContainer = (LinearLayout) findViewById(R.id.lt_add_address);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("联系人管理");
        if (this.typeface != null) {
            titleView.setTypeface(this.typeface);
        }
        this.backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        this.listView = (SwipeListView) findViewById(R.id.lv_address);
        // The add-new row is a footer view, not an entry of addresses, so it stays below the list
        // items.
        TextView addNewAddress = new TextView(MyApplication.getAppContext());
        if (this.typeface != null) {
            addNewAddress.setTypeface(this.typeface);
        }
        addNewAddress.setText("+ 添加新地址");
        addNewAddress.setTextColor(Color.parseColor("#000000"));
        addNewAddress.setTextSize(13.0f);
        addNewAddress.setHeight(DensityUtils.dip2px(60));
        // 17 is Gravity.CENTER, which centers the text in the 60dp row.
        addNewAddress.setGravity(17);
        addNewAddress.setOnClickListener(new AddAddressOpenListener(this));
        this.listView.addFooterView(addNewAddress);
        this.backButton.setOnClickListener(this);
        // Loading is handed to AddressLoadThread2, which receives this activity; initViews returns
        // without waiting for it.
        new AddressLoadThread2(this).start();
    }

    final void loadAddresses() {
        // GETs users/{objectId}/addressees with the session token in User-Token, tagged with this
        // activity.
        OkHttpUtils.get(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/addressees").tag((Object) this).headers("User-Token", AVUser.getCurrentUser().getSessionToken()).execute(new AddressListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent = getIntent();
                intent.putExtra("position", this.selectedPosition);
                // An id is returned only when selectedPosition is inside the list: with three
                // addresses, position 2 returns the third id, while position 3 returns only the
                // position.
                if (!(this.addresses == null || this.addresses.size() <= this.selectedPosition || this.addresses == null)) {
                    intent.putExtra("check_add_id", this.addresses.get(this.selectedPosition).id);
                }
                // Result code 10 and the addressPosition preference carry the selection back;
                // onBackPressed repeats these steps, so both exits give the same result.
                setResult(10, intent);
                PrefsUtils.putInt("addressPosition", this.selectedPosition);
                finish();
                return;
            default:
                return;
        }
    }

    final void deleteAddress(String addressId) {
        // DELETE on the collection URL with a JSON body listing one id, such as {"addressee_ids":
        // ["a1"]}; DeleteAddressCallback also gets that id.
        OkHttpUtils.delete(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/addressees").tag((Object) this).content("{\"addressee_ids\": [\"" + addressId + "\"]}").headers("User-Token", AVUser.getCurrentUser().getSessionToken()).execute(new DeleteAddressCallback(this, addressId));
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("position", this.selectedPosition);
        if (!(this.addresses == null || this.addresses.size() <= this.selectedPosition || this.addresses == null)) {
            intent.putExtra("check_add_id", this.addresses.get(this.selectedPosition).id);
        }
        setResult(10, intent);
        PrefsUtils.putInt("addressPosition", this.selectedPosition);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 21 from request 20 selects the last address in AddressDao's list and closes this
        // screen at once, returning it with result code 10.
        if (requestCode == 20 && resultCode == 21) {
            this.addresses.clear();
            ArrayList<AddressInfo> infos = new AddressDao().getAddressList();
            this.addresses.addAll(infos);
            this.selectedPosition = infos.size() - 1;
            Intent intent = getIntent();
            intent.putExtra("check_add_id", this.addresses.get(infos.size() - 1).id);
            intent.putExtra("position", infos.size() - 1);
            setResult(10, intent);
            PrefsUtils.putInt("addressPosition", infos.size() - 1);
            finish();
        }
        // Result 20 from request 20 reloads the list from AddressDao and keeps the screen open,
        // reusing the adapter when one exists or creating and attaching one otherwise.
        if (requestCode == 20 && resultCode == 20) {
            this.addresses.clear();
            ArrayList<AddressInfo> addresses = new AddressDao().getAddressList();
            this.addresses.addAll(addresses);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.adapter = new AddressAdapter(this);
            this.listView.setAdapter(this.adapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("地址列表页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("地址列表页");
        MobclickAgent.onResume(this);
    }
}
