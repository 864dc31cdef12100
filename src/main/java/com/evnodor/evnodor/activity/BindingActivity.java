/*
 * Lists the current user's bindings for phone, Weixin and Weibo and starts binding for whichever
 * row is tapped. On create and on return from another activity, it refetches the user in the
 * background. It then reads authData from the user's JSON and marks bound platforms as not
 * clickable with a bound icon. Weibo and Weixin binding reuse a stored ShareSDK authorization when
 * it is valid and has a user id, associating it with the current AVUser. Otherwise they start the
 * platform's own authorization with a listener that receives this activity.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout phoneBindLayout;
    private RelativeLayout weixinBindLayout;
    private LinearLayout weixinBindStatusLayout;
    private LinearLayout phoneBindStatusLayout;
    private RelativeLayout weiboBindLayout;
    private LinearLayout weiboBindStatusLayout;
    private ImageView backButton;
    private ImageView weixinBoundIcon, weiboBoundIcon;
    private ImageView weiboArrow, weixinArrow;
    ImageView phoneArrow;
    TextView phoneText;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        // A failed font load is ignored, and phoneText keeps its default font.
        try {
            typeface = Typeface.createFromAsset(getAssets(),
                    "fonts/pingfang.ttf");
        } catch (Exception ignored) {
        }
        initViews();
        fetchCurrentUser();
        refreshWeixinState();
        refreshWeiboState();

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        phoneText = (TextView) findViewById(R.id.tv_phone_text);
        if (typeface != null) {
            phoneText.setTypeface(typeface);
        }
        phoneBindLayout = (RelativeLayout) findViewById(R.id.phone_binding_layout);
        weiboBindLayout = (RelativeLayout) findViewById(R.id.weibo_binding_layout);
        weixinBindLayout = (RelativeLayout) findViewById(R.id.weixin_binding_layout);
        weiboBindStatusLayout = (LinearLayout) findViewById(R.id.weibo_binding_status_layout);
        weixinBindStatusLayout = (LinearLayout) findViewById(R.id.weixin_binding_status_layout);
        phoneBindStatusLayout = (LinearLayout) findViewById(R.id.phone_binding_status_layout);
        phoneArrow = (ImageView) findViewById(R.id.phone_arrow);
        weiboArrow = (ImageView) findViewById(R.id.weibo_arrow);
        weixinArrow = (ImageView) findViewById(R.id.weixin_arrow);
        weixinBoundIcon = (ImageView) findViewById(R.id.weixin_bound_icon);
        weiboBoundIcon = (ImageView) findViewById(R.id.weibo_bound_icon);
        backButton.setOnClickListener(this);
        phoneBindLayout.setOnClickListener(this);
        weiboBindLayout.setOnClickListener(this);
        weixinBindLayout.setOnClickListener(this);
        phoneArrow.setOnClickListener(this);
        weiboArrow.setOnClickListener(this);
        weixinArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.phone_arrow:
            case R.id.phone_binding_layout:
                // The screen is started for a result, so onActivityResult can refresh the bindings
                // and show the bound phone.
                Intent intent = new Intent(MyApplication.getAppContext(), BindPhoneActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.weibo_arrow:
            case R.id.weibo_binding_layout:
                bindWeibo();
                break;
            case R.id.weixin_arrow:
            case R.id.weixin_binding_layout:
                bindWeixin();
                break;
        }
    }

    /**
     * Does nothing when signed out. The fetch is asynchronous and its result goes to
     * BindingStatusCallback.
     */
    final void fetchCurrentUser() {
        if (AVUser.getCurrentUser() != null) {
            AVUser.getCurrentUser().fetchInBackground(new BindingStatusCallback(BindingActivity.this));
        }
    }

    /**
     * Parses the current user's toString() as JSON and walks serverData.authData.weixin.
     * getJSONObject throws JSONException when any key on that path is absent; the exception is
     * caught and printed, leaving the row as laid out. When the object is found, the row and arrow
     * stop taking clicks and the bound icon replaces the status layout.
     */
    final void refreshWeixinState() {
        AVUser currentUser = AVUser.getCurrentUser();
        if (currentUser != null) {
            try {
                JSONObject userJson = new JSONObject(currentUser.toString());
                JSONObject wx = userJson.getJSONObject("serverData")
                        .getJSONObject("authData").getJSONObject("weixin");
                if (wx != null) {
                    weixinArrow.setClickable(false);
                    weixinBindLayout.setClickable(false);
                    weixinBindStatusLayout.setVisibility(View.GONE);
                    weixinBoundIcon.setVisibility(View.VISIBLE);
                } else {
                    weixinArrow.setClickable(true);
                    weixinBindLayout.setClickable(true);
                    weixinBindStatusLayout.setVisibility(View.VISIBLE);
                    weixinBoundIcon.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the same check as refreshWeixinState, on the weibo key.
     */
    final void refreshWeiboState() {
        AVUser currentUser = AVUser.getCurrentUser();
        if (currentUser != null) {
            try {
                JSONObject userJson = new JSONObject(currentUser.toString());
                JSONObject wx = userJson.getJSONObject("serverData")
                        .getJSONObject("authData").getJSONObject("weibo");
                if (wx != null) {
                    weiboArrow.setClickable(false);
                    weiboBindLayout.setClickable(false);
                    weiboBindStatusLayout.setVisibility(View.GONE);
                    weiboBoundIcon.setVisibility(View.VISIBLE);
                } else {
                    weiboArrow.setClickable(true);
                    weiboBindLayout.setClickable(true);
                    weiboBindStatusLayout.setVisibility(View.VISIBLE);
                    weiboBoundIcon.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindWeibo() {
        ShareSDK.initSDK(this);
        SinaWeibo weiboAuth = new SinaWeibo(this);
        // A valid stored authorization with a non-empty user id becomes third-party auth data. It
        // holds the token, the expiry time as a decimal string, the platform name weibo and the
        // user id, and is then associated with the current user.
        if (weiboAuth.isValid() && !TextUtils.isEmpty(weiboAuth.getDb().getUserId())) {
            AVUser.AVThirdPartyUserAuth weiboAuthData = new AVUser.AVThirdPartyUserAuth(
                    weiboAuth.getDb().getToken(),
                    String.valueOf(weiboAuth.getDb().getExpiresTime()),
                    "weibo",
                    weiboAuth.getDb().getUserId());
            AVUser.associateWithAuthData(AVUser.getCurrentUser(), weiboAuthData, new WeiboBindCallback(BindingActivity.this));
        } else {
            // Otherwise the code passes false to SSOSetting, calls showUser(null) and then
            // authorize(). Results go to WeiboAuthListener.
            weiboAuth.setPlatformActionListener(new WeiboAuthListener(BindingActivity.this));
            weiboAuth.SSOSetting(false);
            weiboAuth.showUser(null);
            weiboAuth.authorize();
        }
    }

    private void bindWeixin() {
        ShareSDK.initSDK(this);
        Wechat wechatAuth = new Wechat(this);
        // This path mirrors bindWeibo with the platform name weixin.
        if (wechatAuth.isValid() && !TextUtils.isEmpty(wechatAuth.getDb().getUserId())) {
            AVUser.AVThirdPartyUserAuth wxAuthData = new AVUser.AVThirdPartyUserAuth(
                    wechatAuth.getDb().getToken(),
                    String.valueOf(wechatAuth.getDb().getExpiresTime()),
                    "weixin",
                    wechatAuth.getDb().getUserId());
            AVUser.associateWithAuthData(AVUser.getCurrentUser(), wxAuthData, new WechatBindCallback(BindingActivity.this));
        } else {
            // Without a usable stored authorization, true is passed to SSOSetting and only
            // showUser(null) is called, without authorize(). Results go to WechatAuthListener.
            wechatAuth.setPlatformActionListener(new WechatAuthListener(BindingActivity.this));
            wechatAuth.SSOSetting(true);
            wechatAuth.showUser(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs after any started activity returns. The refetch is asynchronous, so the two
        // refresh calls right after it read the user as cached before that fetch completes.
        fetchCurrentUser();
        refreshWeixinState();
        refreshWeiboState();
        // Request code 0 matches the BindPhoneActivity launch in onClick. With result code 0 and
        // data present, the returned phone extra is shown and the phone row stops taking clicks.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            String phone = data.getStringExtra("phone");
            phoneArrow.setClickable(false);
            phoneBindLayout.setClickable(false);
            phoneText.setText(phone+"");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("绑定账户页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("绑定账户页");
        MobclickAgent.onResume(this);
    }
}
