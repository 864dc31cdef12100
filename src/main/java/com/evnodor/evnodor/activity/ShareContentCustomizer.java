/*
 * Adjusts share parameters per platform just before sending. For Sina Weibo, the text is replaced
 * with the activity title, a share link built from the base API address and the activity id, and a
 * fixed suffix. For WeChat Moments, only the title is set.
 */
package com.evnodor.evnodor.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnodor.evnodor.ApiUrls;

public class ShareContentCustomizer implements ShareContentCustomizeCallback {

    final SingleViewpagerActivity activity;

    public ShareContentCustomizer(SingleViewpagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (SinaWeibo.NAME.equals(platform.getName())) {
            String text = activity.activityInfo.meta.activity.title + "  " + ApiUrls.mainBaseUrl + "share/activity/" + activity.activityId + "【来自@Orchid兰花 】";
            paramsToShare.setText(text);
            // The URL field is cleared for Weibo, so the link travels only inside the text.
            paramsToShare.setUrl("");
        }
        // Separate checks: any platform other than these two keeps its parameters unchanged.
        if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(activity.activityInfo.meta.activity.title + "【来自Orchid兰花】");
        }
    }
}
