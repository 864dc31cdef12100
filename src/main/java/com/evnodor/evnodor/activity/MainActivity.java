/*
 * Main screen that hosts four tab fragments in a ViewPager kept in step with a RadioGroup of tab
 * buttons. It also registers a local broadcast receiver for incoming messages and opens the
 * MQManager service. On creation it starts a version check, with VersionCheckCallback receiving
 * the result. The update path runs downloadUpdate, which shows a blocking progress dialog and
 * starts DataLoadThread. downloadApk writes the package to external storage and starts the
 * installer. onDestroy cancels this activity's tagged HTTP requests, unregisters the receiver and
 * closes the MQManager service.
 */
package com.evnodor.evnodor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.evnodor.evnodor.ApiUrls;
import com.evnodor.evnodor.R;
import com.evnodor.evnodor.fragment.CategoryFragment;
import com.evnodor.evnodor.fragment.MeFragment;
import com.evnodor.evnodor.fragment.ShouYeFragment;
import com.evnodor.evnodor.fragment.SingleFragment;
import com.evnodor.evnodor.receiver.MessageReceiver;
import com.evnodor.evnodor.helper.LoginStateEvent;
import com.evnodor.evnodor.helper.PrefsUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.meiqia.core.MQManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    ViewPager viewPager;
    ArrayList<Fragment> fragments;
    ImageView rightImage, leftImage;
    private MainActivity$MyPagerAdapter pagerAdapter;
    private RadioGroup tabGroup;
    /**
     * Starts true and is set to true again after every activity result.
     */
    boolean needsRefresh = true;
    int currentTabIndex;
    /**
     * Starting at 0 makes the first back press always show the toast, since the current time is
     * far more than 1000 ms past the epoch.
     */
    long lastBackPressTime = 0;
    Button publishButton ;
    private MessageReceiver messageReceiver;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activitygroup);
        // Push notifications with no other target open this activity.
        PushService.setDefaultPushCallback(this, MainActivity.class);

        // An intent opened from a push carries this extra as 1; other launches default to 0 and
        // skip this block.
        if (getIntent().getIntExtra("com.avoscloud.push", 0) == 1) {
            PrefsUtils.putBoolean("yjfk_message", true);
            EventBus.getDefault().post(new LoginStateEvent());
        }

        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_msg_received_action");
        //注册本地广播监听，接收推送过来的消息
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(messageReceiver, intentFilter);
        MQManager.getInstance(MyApplication.getAppContext()).openMeiqiaService();

        leftImage = (ImageView) findViewById(R.id.bar_image);
        rightImage = (ImageView) findViewById(R.id.bar_right);
        publishButton = (Button)findViewById(R.id.publish);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        // Runs only after viewPager and tabGroup are looked up, because it uses both.
        setupViewPager();
        checkUpdate();
    }

    protected void checkUpdate() {
        // Tagged with this activity so the cancelTag call in onDestroy also drops a pending
        // version check.
        OkHttpUtils.get(ApiUrls.versionCheckUrl).tag(this)//
                .execute(new VersionCheckCallback(this));

    }

    protected void downloadUpdate(String downloadUrl) {

        // The dialog cannot be dismissed by the user; it stays up until downloadApk dismisses it,
        // and the work runs on DataLoadThread.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new DataLoadThread(this, downloadUrl, progressDialog).start();

    }

    protected void installApk(File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // This MIME type makes the system open its package installer for the file.
        intent.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");

        startActivity(intent);
    }

    /**
     * Returns null, without connecting, when external storage is not mounted. IOException from the
     * connection or the file propagates to the caller after the streams are closed. On success it
     * starts the installer before dismissing the dialog.
     */
    public File downloadApk(String apkUrl, ProgressDialog progressDialog) throws IOException {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //创建URL
            URL url = new URL(apkUrl);
            //创建连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only a 5-second connect timeout is set here; reads use the connection's default.
            conn.setConnectTimeout(5 * 1000);
            progressDialog.setMax(100);
            InputStream is = null;
            FileOutputStream fos = null;
            //创建文件
            File file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
            try {
                //获取输入流
                is = conn.getInputStream();
                //创建输出流
                fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    int contentLength = conn.getContentLength();
                    if (contentLength > 0) {
                        // Multiplying in long avoids int overflow: 30,000,000 bytes × 100 exceeds
                        // Integer.MAX_VALUE. With a 40,000,000-byte file, 30,000,000 bytes read
                        // gives 75.
                        progressDialog.setProgress((int) (total * 100L / contentLength));
                    }
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                conn.disconnect();
            }
            installApk(file);
            progressDialog.dismiss();
            return file;
        } else {
            return null;
        }
    }

    final int getVersionCode() {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            // 获取到软件的版本号
            PackageInfo packageInfo = this.getPackageManager().
                    getPackageInfo(this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void setupViewPager() {
        // List order defines the tabs: index 0 to 3 match button_1 to button_4 in
        // onActivityResult, and the adapter reports exactly four pages.
        fragments = new ArrayList<>();
        fragments.add(new ShouYeFragment());
        fragments.add(new SingleFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new MeFragment());
        pagerAdapter = new MainActivity$MyPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps all other pages alive, since at most three sit off-screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0, false);

        tabGroup.check(R.id.button_1);
        tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no logged-in user, the pager goes back to the tab held in currentTabIndex instead
        // of staying where it was.
        if (AVUser.getCurrentUser() == null) {
            viewPager.setCurrentItem(currentTabIndex, false);
        }
        // The radio buttons are re-synced from the pager's final page, for example page 2 checks
        // button_3.
        switch (viewPager.getCurrentItem()) {
            case 0:
                tabGroup.check(R.id.button_1);
                break;
            case 1:
                tabGroup.check(R.id.button_2);
                break;
            case 2:
                tabGroup.check(R.id.button_3);
                break;
            case 3:
                tabGroup.check(R.id.button_4);
                break;
        }
        needsRefresh = true;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests tagged with this activity before teardown, so their
        // callbacks don't run against a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        //取消注册本地广播监听
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        MQManager.getInstance(MyApplication.getAppContext()).closeMeiqiaService();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void handleBackPress() {
        // Two presses within 1000 ms exit. For example, a press at 5000 ms followed by one at 5800
        // ms finishes the activity, while one at 6200 ms shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 直接退出
            finish();

        }
    }
}
