package com.evnodor.evnodor.helper;

import com.evnodor.evnodor.activity.MyApplication;

public class WxApiHelper {

    /**
     * Builds a new api object on every call; true only if both a() and b() return true.
     */
    public static boolean isWxAppSupported() {
        com.tencent.b.b.h.a_2 api = com.tencent.b.b.h.e.a(MyApplication.getAppContext(), null);
        api.a("YOUR_WECHAT_APP_ID");
        // 判断微信客户端是否可用
        boolean isWxPayedSupported = api.a() && api.b();

        return isWxPayedSupported;
    }
}
