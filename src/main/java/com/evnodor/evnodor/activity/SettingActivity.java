/*
 * Provides the settings screen, where each row's click goes through one onClick switch to open
 * another screen, clear the cache, rate the app or confirm logout. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy. Between those calls it reacts to
 * LoginStateEvent by showing or hiding the feedback dot according to the "yjfk_message"
 * preference. The logout dialog's positive button is handled by LogoutClickListener, which is
 * given this activity. logout() signs out of linked social accounts and the backend, empties the
 * local cart, posts CartChangedEvent and clears the cache.
 */
package com.evnodor.evnodor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.storage.ShoppingCartDao;
import com.evnodor.evnodor.helper.CacheUtils;
import com.evnodor.evnodor.helper.CartChangedEvent;
import com.evnodor.evnodor.helper.LoginStateEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;

//设置页面
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;  //  返回按钮

    private RelativeLayout personInfoItem;  // 个人信息一项

    private RelativeLayout feedbackItem;  // 意见反馈一项

    private RelativeLayout clearCacheItem;  // 清除缓存一项

    private RelativeLayout rateItem; // 给我评分项

    private TextView cacheSizeText; // 缓存信息

    private RelativeLayout ownSizeItem;

    private Button logoutButton; // 注销按钮

    private TextView versionText; // 版本号

    private RelativeLayout aboutItem;

    private RelativeLayout bindingItem;

    private RelativeLayout helpItem;

    /**
     * This view is visible while the "yjfk_message" preference is true and hidden otherwise.
     */
    private View feedbackDot; //新增留言显示红点

    /**
     * This is null when the font asset fails to load; initViews applies it only when it is
     * non-null.
     */
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Registration happens before any event this screen posts itself, such as the
        // LoginStateEvent sent from the feedback row.
        EventBus.getDefault().register(this);
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/pingfang.ttf");
        } catch (Exception e) {

        }
        initViews();
        // This runs after initViews because it writes into cacheSizeText, which is only looked up
        // there.
        loadCacheSize();
    }

    /**
     * 初始化页面对象
     */
    private void initViews() {
        feedbackDot = findViewById(R.id.feedback_dot);
        // The dot's starting state comes from the stored flag; the LoginStateEvent handler repeats
        // this check whenever such an event arrives later.
        if (PrefsUtils.getBoolean("yjfk_message")) {//有新反馈留言
            feedbackDot.setVisibility(View.VISIBLE);
        } else {
            feedbackDot.setVisibility(View.GONE);
        }
        backButton = (ImageView) findViewById(R.id.settings_back_button);//返回键
        personInfoItem = (RelativeLayout) findViewById(R.id.settings_persons_layout);//个人信息
        feedbackItem = (RelativeLayout) findViewById(R.id.settings_feedback_layout);//意见反馈
        clearCacheItem = (RelativeLayout) findViewById(R.id.settings_clear_cache);//清除缓存
        rateItem = (RelativeLayout) findViewById(R.id.settings_rate_us);//给我评分
        bindingItem = (RelativeLayout) findViewById(R.id.settings_binding_layout);//绑定第三方账号
        aboutItem = (RelativeLayout) findViewById(R.id.settings_about_layout);//关于我们
        helpItem = (RelativeLayout) findViewById(R.id.settings_help_layout);//帮助
        ownSizeItem = (RelativeLayout) findViewById(R.id.settings_own_size);
        logoutButton = (Button) findViewById(R.id.settings_logout);
        cacheSizeText = (TextView) findViewById(R.id.settings_cache_size);
        versionText = (TextView) findViewById(R.id.settings_app_version);


        // Only these three text views get the custom font, and only if loading it succeeded.
        if (typeface != null) {
            logoutButton.setTypeface(typeface);
            cacheSizeText.setTypeface(typeface);
            versionText.setTypeface(typeface);
        }

        ownSizeItem.setOnClickListener(this);
        backButton.setOnClickListener(this);
        personInfoItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        rateItem.setOnClickListener(this);
        bindingItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        String version = getVersionName();
        // The label is the version name with a "V" prefix; for example, a version name of "2.2" is
        // shown as "V2.2".
        versionText.setText("V" + version);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_back_button: // 返回上一页
                finish();
                break;
            case R.id.settings_persons_layout:
                Intent intent_perInfo = new Intent(MyApplication.getAppContext(), PersonInfoActivity.class);
                startActivity(intent_perInfo);
                break;
            case R.id.settings_own_size:
                Intent intent_size = new Intent(MyApplication.getAppContext(), OwnSizeActivity.class);
                startActivity(intent_size);
                break;
            case R.id.settings_feedback_layout: // 意见反馈
                AVAnalytics.onEvent(MyApplication.getAppContext(), "意见反馈");
                Intent intent = new Intent(MyApplication.getAppContext(), FeedbackActivity.class);
                startActivity(intent);
                // Opening feedback clears the new-message flag and posts a LoginStateEvent, so
                // subscribers, this activity included, re-read the flag and hide the dot.
                PrefsUtils.putBoolean("yjfk_message", false);
                EventBus.getDefault().post(new LoginStateEvent());
                break;
            case R.id.settings_clear_cache: // 清理缓存
                CacheUtils.clearCache(MyApplication.getAppContext());
                AVAnalytics.onEvent(MyApplication.getAppContext(), "清除缓存");
                // The label is set to a fixed zero value rather than being measured again after
                // the cache is cleared.
                cacheSizeText.setText("0.00M");
                ToastUtils.showToast("缓存清理成功");
                break;
            case R.id.settings_rate_us: // 给我评分
                AVAnalytics.onEvent(MyApplication.getAppContext(), "给我评分");
                // A market: URI built from this app's own package name asks a store app to show
                // its listing, and FLAG_ACTIVITY_NEW_TASK opens it in a separate task.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(goToMarket);
                break;
            case R.id.settings_binding_layout: //绑定第三方账号

                Intent intent_binding = new Intent(MyApplication.getAppContext(), BindingActivity.class);
                startActivity(intent_binding);
                break;
            case R.id.settings_about_layout:
                Intent intent_about = new Intent(MyApplication.getAppContext(), WebActivity.class);
                intent_about.putExtra("title", "关于我们");
                // WebActivity receives the page title and URL through the "title" and "url"
                // extras.
                intent_about.putExtra("url", "http://api.shop.example/2.2/about");
                startActivity(intent_about);
                break;
            case R.id.settings_help_layout:
                Intent intent_help = new Intent(MyApplication.getAppContext(), WebActivity.class);
                intent_help.putExtra("title", "帮助");
                intent_help.putExtra("url", "http://api.shop.example/2.2/help");
                startActivity(intent_help);
                break;
            case R.id.settings_logout:
                // 退出登录确认
                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setMessage("确定退出登录？");

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        "取消",

                        new CancelDialogClickListener(this, alertDialog));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                        "退出登录",
                        new LogoutClickListener(this));

                alertDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        AVAnalytics.onResume(this);
        // The page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("设置页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("设置页");
        MobclickAgent.onPause(this);
    }

    /**
     * 清除用户登录信息
     */
    final void logout() {
        // ShareSDK is initialised here, before getPlatform is used below.
        ShareSDK.initSDK(this);
        //登出第三方登录api
        @SuppressWarnings("unchecked")
        HashMap<String, Object> authData = (HashMap<String, Object>) AVUser.getCurrentUser().get("authData");
        // authData is read from the current user before AVUser.logOut, so this method needs a
        // logged-in user because getCurrentUser() is dereferenced directly. The keys "weixin" and
        // "weibo" select which platform accounts to remove.
        if (authData != null) {
            boolean weChat = authData.containsKey("weixin");
            boolean weibo = authData.containsKey("weibo");
            if (weChat) {
                Platform wechat = ShareSDK.getPlatform(MyApplication.getAppContext(), Wechat.NAME);
                // removeAccount runs only when the platform holds a valid authorisation; otherwise
                // the platform is left as it is.
                if (wechat.isValid()) {
                    wechat.removeAccount();
                }
            }
            if (weibo) {
                Platform sinaWeibo = ShareSDK.getPlatform(MyApplication.getAppContext(), SinaWeibo.NAME);
                if (sinaWeibo.isValid()) {
                    sinaWeibo.removeAccount();
                }
            }
        }
        // After the backend logout, the analytics event is sent and the local cart is emptied.
        // CartChangedEvent then tells other EventBus subscribers about the cart change, and the
        // cache is cleared last.
        AVUser.logOut();
        AVAnalytics.onEvent(MyApplication.getAppContext(), "退出登录");
        ShoppingCartDao dao = new ShoppingCartDao();
        dao.clearCart();

        EventBus.getDefault().post(new CartChangedEvent());

        CacheUtils.clearCache(MyApplication.getAppContext());
    }

    /**
     * 加载缓存数据
     */
    private void loadCacheSize() {
        // If measuring the cache fails, the error is only printed and the label keeps its text
        // from the layout.
        try {
            String cacheSize = CacheUtils.getCacheSize(MyApplication.getAppContext());
            cacheSizeText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取应用的版本名字
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags of 0 ask for the basic PackageInfo of this app's own package, which includes
            // versionName.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to the destroyed activity and keep holding a reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LoginStateEvent event) {
        // This is called for every LoginStateEvent, including the one posted when the feedback row
        // is clicked, so the dot follows the latest value of the flag.
        if (PrefsUtils.getBoolean("yjfk_message")) {//有新反馈留言
            feedbackDot.setVisibility(View.VISIBLE);
        } else {
            feedbackDot.setVisibility(View.GONE);
        }
    }
}
