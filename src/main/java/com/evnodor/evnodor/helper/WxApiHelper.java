package com.evnodor.evnodor.helper;

import com.evnodor.evnodor.activity.MyApplication;

public class WxApiHelper {

    /**
     * Builds a new api object on every call; true only if WeChat is installed and supports pay.
     */
    public static boolean isWxAppSupported() {
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(MyApplication.getAppContext(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 判断微信客户端是否可用
        boolean isWxPayedSupported = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;

        return isWxPayedSupported;
    }
}
