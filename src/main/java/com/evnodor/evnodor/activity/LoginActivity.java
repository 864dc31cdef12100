/*
 * Sign-in screen that logs a user in with a phone number and a six-character SMS code, or through
 * Weibo or WeChat accounts, all ending in an AVUser session. Taps on the five buttons go through
 * the single onClick switch. Third-party logins either reuse a token already stored by the
 * ShareSDK platform or ask the platform for the user's profile. onLoginSuccess then pulls the
 * user's cart, addresses and three kinds of favorites into local storage. It also links the push
 * installation and the MQManager client info to that user and broadcasts a UserRefreshEvent.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.sns.SNS;
import com.avos.sns.SNSType;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.helper.ShoppingCartLoader;
import com.evnodor.evnodor.helper.ToastUtils;
import com.evnodor.evnodor.helper.UserRefreshEvent;
import com.evnodor.evnodor.helper.WxApiHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.meiqia.core.MQManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneInput;
    EditText codeInput;
    TextView sendCodeButton;
    TextView loginButton;
    private ImageView wechatButton;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Local stores for product, article and street-photo favorites; each load method below
     * replaces its instance and clears the stored rows before querying the server, so a later
     * login starts from empty lists.
     */
    com.evnodor.evnodor.storage.ProductCollectDao productCollection;
    com.evnodor.evnodor.storage.ArticleCollectDao articleCollection;
    com.evnodor.evnodor.storage.PhotoCollectDao streetPhotosCollection;
    private Typeface typeface;
    /**
     * Read from the "type" extra of the launching intent; stays null when the caller sets no such
     * extra.
     */
    String loginType;
    /**
     * Starts as null and is passed as is to SNS.onActivityResult.
     */
    private SNSType snsType = null;
    private ImageView weiboButton;
    private ImageView backButton;
    com.evnodor.evnodor.storage.AddressDao addressees;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ShareSDK.initSDK(this);
        try {
            // A missing or unreadable font asset leaves typeface null; initViews checks for null
            // before applying it, so the buttons then keep the default font.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {
        }
        loginType = getIntent().getStringExtra("type");

        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        codeInput = (EditText) findViewById(R.id.verification_code_input);
        sendCodeButton = (TextView) findViewById(R.id.send_verification_code_btn);
        wechatButton = (ImageView) findViewById(R.id.wechat);
        weiboButton = (ImageView) findViewById(R.id.weibo);
        loginButton = (TextView) findViewById(R.id.login_btn);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avloadingIndicatorView);

        if (typeface != null) {

            sendCodeButton.setTypeface(typeface);
            loginButton.setTypeface(typeface);
        }

        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // This must come after setOnClickListener, because Android's setOnClickListener makes a
        // view clickable again. Until something re-enables them, the send-code button and the code
        // field start inactive.
        sendCodeButton.setClickable(false);
        codeInput.setEnabled(false);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        codeInput.addTextChangedListener(new CodeTextWatcher(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Result code 1 reaches the caller's onActivityResult; the system back key goes
                // through onBackPressed, which sets no result.
                setResult(1, new Intent());
                finish();
                overridePendingTransition(0, R.anim.slide_down_out);
                break;
            case R.id.login_btn:
                // An empty phone field does nothing, with no message. The code must be exactly 6
                // characters after trimming: "123456" logs in, while "12345" or "1234567" only
                // shows the format toast.
                if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    if (codeInput.getText().toString().trim().length() == 6) {
                        loginByPhone(codeInput.getText().toString().trim());
                    } else {
                        ToastUtils.showToast("您的验证码格式有误");
                    }
                }

                break;
            case R.id.send_verification_code_btn:
                sendVerificationCode(phoneInput.getText().toString().trim());

                break;
            case R.id.wechat:
                loginWithWechat();
                break;
            case R.id.weibo:
                loginWithWeibo();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter is the SMS code; the phone number is read again from the input field rather
     * than passed in.
     */
    private void loginByPhone(String s) {
        AVUser.signUpOrLoginByMobilePhoneInBackground(phoneInput.getText().toString().trim(), s, new PhoneLoginCallback(this));
    }


    public void sendVerificationCode(final String phoneNumber) {
        // The task receives its phone number through the constructor, so execute gets an empty
        // parameter array.
        new SendSmsTask(this, phoneNumber).execute(new Void[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the SNS helper together with snsType; the superclass call comes
        // first.
        SNS.onActivityResult(requestCode, resultCode, data, snsType);
    }

    final void syncUserInfo(final String userId) {
        // Runs on a new background thread built from this activity and the given user id.
        new SaveHeadPortraitThread(this, userId).start();
    }


    private void loginWithWeibo() {
        // Shown before any platform work; onResume hides it again, which also covers returning
        // from the Weibo app or page.
        loadingIndicator.setVisibility(View.VISIBLE);
        SinaWeibo sinaWeibo = new SinaWeibo(LoginActivity.this);
        // Three paths follow. If the platform is not yet authorized, a listener is attached and
        // control falls through to showUser. If it is authorized with a stored user id, AVUser
        // logs in directly with that token and returns. If it is authorized but the stored user id
        // is empty, control falls through to showUser with no new listener.
        if (!sinaWeibo.isValid()) {
            sinaWeibo.setPlatformActionListener(new WeiboAuthListener2(this));

        } else {
            if (!TextUtils.isEmpty(sinaWeibo.getDb().getUserId())) {
                String loginToken = sinaWeibo.getDb().getToken();
                // 使用数据直接注册或登录
                AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth(loginToken,
                        String.valueOf(sinaWeibo.getDb().getExpiresTime()), "weibo", sinaWeibo.getDb().getUserId()),
                        new WeiboLoginCallback(this, sinaWeibo));
                return;
            }
        }
        // Weibo passes false here, while the WeChat path passes true.
        sinaWeibo.SSOSetting(false);
        //获取用户资料
        sinaWeibo.showUser(null);
    }

    private void loginWithWechat() {

        // Without a supported WeChat client only the toast appears; the loading indicator is not
        // shown on this path.
        if (!WxApiHelper.isWxAppSupported()) {
            ToastUtils.showToast("请先安装微信客户端");
        } else {
            loadingIndicator.setVisibility(View.VISIBLE);
            Wechat wechat = new Wechat(this);
            if (!wechat.isValid()) {
                wechat.setPlatformActionListener(new WechatAuthListener2(this));

            } else {
                // The same three-way split as loginWithWeibo: no authorization, stored user id, or
                // authorized with an empty id.
                if (!TextUtils.isEmpty(wechat.getDb().getUserId())) {
                    String loginToken = wechat.getDb().getToken();
                    // 使用数据直接注册或登录
                    AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth(loginToken,
                            String.valueOf(wechat.getDb().getExpiresTime()), "weixin", wechat.getDb().getUserId()),
                            new WechatLoginCallback(this, wechat));
                    return;
                }
            }
            wechat.SSOSetting(true);
            //获取用户资料
            wechat.showUser(null);
        }

    }


    /**
     * Does nothing unless AVUser has a current user. Usernames over 20 characters are shortened in
     * the background, then every per-user sync request is started without waiting for the others.
     */
    final void onLoginSuccess() {
        if (AVUser.getCurrentUser() != null) {
            // Only lengths above 20 change. For example, a 25-character name ending in
            // "pqrstuvwxy" becomes "C-pqrstuvwxy", which is 12 characters, and a 20-character name
            // is kept.
            if (AVUser.getCurrentUser().getUsername().length() > 20) {
                String username = AVUser.getCurrentUser().getUsername();
                String newUsername = "C-" + username.substring(username.length() - 10);
                AVUser.getCurrentUser().setUsername(newUsername);
                AVUser.getCurrentUser().saveInBackground();
            }
            // 加载购物车里的东西
            ShoppingCartLoader.loadShoppingCart(this);
            // 加载保存的地址
            loadAddressees();
            //同步产品收藏
            loadProductCollections();
            //同步文章收藏
            loadArticleCollections();
            //同步街拍收藏
            loadStreetPhotosCollections();
            // Customer info sent to MQManager: "name" always, and "avatar" only when the user has
            // a headPortrait file.
            HashMap<String, String> companyField = new HashMap<>();
            // 顾客昵称
            companyField.put("name", AVUser.getCurrentUser().getUsername());
            AVFile file = (AVFile) AVUser.getCurrentUser().get("headPortrait");
            if (file != null) {
                companyField.put("avatar", file.getUrl());
            }
            // Stores the user's object id on this device's installation record and saves it in the
            // background.
            AVInstallation installation = AVInstallation.getCurrentInstallation();
            installation.put("userObjectId", AVUser.getCurrentUser().getObjectId());
            installation.saveInBackground();
            // 设置到美洽
            MQManager.getInstance(MyApplication.getAppContext()).setClientInfo(companyField, new SilentMeiqiaListener(this));
            EventBus.getDefault().post(new UserRefreshEvent());
            // Opens the main screen only when the extra equals exactly "true"; calling equals on
            // the literal keeps a missing extra (null) from throwing.
            if ("true".equals(getIntent().getStringExtra("from_splash"))) {
                startActivity(new Intent(MyApplication.getAppContext(), MainActivity.class));
            }
        }
    }


    private void loadAddressees() {
        // For object id "abc" this requests backupBaseUrl + "users/abc/addressees", sending the
        // session token in the User-Token header; the response goes to AddressListCallback2.
        OkHttpUtils//
                .get(ApiUrls.backupBaseUrl + "users/" + AVUser.getCurrentUser().getObjectId() + "/addressees")//
                .tag(this)//
                .headers("User-Token", AVUser.getCurrentUser().getSessionToken())//
                .execute(new AddressListCallback2(this));
    }

    private void loadProductCollections() {
        productCollection = new com.evnodor.evnodor.storage.ProductCollectDao();
        // The local store is emptied before the query returns, so it stays empty if the query
        // fails.
        productCollection.clearCollects();
        AVQuery<AVObject> productQuery = new AVQuery<>("EvnodorProductCollection");
        // Products are ordered oldest first, while articles and street photos below are ordered
        // newest first.
        productQuery.orderByAscending("createdAt");
        AVObject object = AVUser.getCurrentUser();
        // Matches rows whose "user" field points at the current user.
        productQuery.whereEqualTo("user", object);
        productQuery.findInBackground(new ProductCollectionCallback(this));

    }

    private void loadArticleCollections() {
        articleCollection = new com.evnodor.evnodor.storage.ArticleCollectDao();
        articleCollection.clearCollects();
        AVQuery<AVObject> articleQuery = new AVQuery<>("EvnodorArticleCollection");
        articleQuery.orderByDescending("createdAt");
        AVObject object = AVUser.getCurrentUser();
        articleQuery.whereEqualTo("user", object);
        articleQuery.findInBackground(new ArticleCollectionCallback(this));
    }


    private void loadStreetPhotosCollections() {
        streetPhotosCollection = new com.evnodor.evnodor.storage.PhotoCollectDao();
        // Emptied first, then refilled by the callback from the "EvnodorStreetPhotosCollection"
        // query.
        streetPhotosCollection.clearCollects();
        AVQuery<AVObject> articleQuery = new AVQuery<>("EvnodorStreetPhotosCollection");
        articleQuery.orderByDescending("createdAt");
        AVObject object = AVUser.getCurrentUser();
        articleQuery.whereEqualTo("user", object);
        articleQuery.findInBackground(new StreetPhotosCollectionCallback(this));
    }


    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        // This page-end call pairs with the page start in onResume under the same page name "登录页".
        MobclickAgent.onPageEnd("登录页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any indicator left visible by an earlier login attempt each time the screen comes
        // back to the front.
        loadingIndicator.setVisibility(View.GONE);
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("登录页");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onBackPressed() {
        // Closes with the same slide-down animation as the back button, but sets no result code.
        finish();
        overridePendingTransition(0, R.anim.slide_down_out);
    }

}
