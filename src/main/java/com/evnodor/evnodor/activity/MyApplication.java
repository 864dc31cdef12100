/*
 * Process-wide setup that runs once when the app starts, before any activity. It keeps the
 * application context in a static so other classes can read it through getAppContext. It also
 * configures AVOSCloud analytics, crash reports, push handling and the device installation.
 * OkHttpUtils gets a common User-Agent header and 60-second connect, read and write timeouts.
 * MQConfig and the Calligraphy default font are also set up here.
 */
package com.evnodor.evnodor.activity;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.evnodor.evnodor.R;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.config.AutoLayoutConifg;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication{


    /**
     * Set at the start of onCreate; getAppContext returns null only if called before the
     * application has been created.
     */
    private static Context appContext;
    private static Handler mainHandler;
    public static boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Created in Application.onCreate, which runs on the main thread, so this handler is bound
        // to the main looper.
        mainHandler = new Handler();
        // 初始化参数依次为 this, AppId, AppKey
        AVOSCloud.initialize(this,"YOUR_LEANCLOUD_APP_ID","YOUR_LEANCLOUD_APP_KEY");
        AVAnalytics.setAnalyticsEnabled(true);
        AVAnalytics.enableCrashReport(this, true);
        // Session continuation window for AVAnalytics, in milliseconds: 60,000 is one minute.
        AVAnalytics.setSessionContinueMillis(60000);

        AVInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback(this));
        // Pushes with no other target open MainActivity, which sets the same default again in its
        // own onCreate.
        PushService.setDefaultPushCallback(this, MainActivity.class);
        AVOSCloud.setDebugLogEnabled(true);
        AutoLayoutConifg.getInstance().useDeviceSize();

        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", "Android");   //header不支持中文，不允许有特殊字符

        OkHttpUtils.init(this);
        OkHttpUtils.getInstance()//
                .debug("OkHttpUtils")//
                .addCommonHeaders(headers)
                .setConnectTimeout(60000)               //全局的连接超时时间
                .setReadTimeOut(60000)
                .setWriteTimeOut(60000);           //全局的写入超时时间
        // 这里填写的是你自己的appkey
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new MeiqiaInitCallback(this));

        // 统一全局设置字体
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/pingfang.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
    /**
     * Returns the application context stored in onCreate; callers use it where an activity context
     * isn't needed.
     */
    public static Context getAppContext() {
        return appContext;
    }

}
