/*
 * Adjusts share content before sharing. Only for Sina Weibo does it set the text to the share
 * title plus an article link built from the base URL and the article's object id, and set an empty
 * URL. Other platforms keep their defaults.
 */
package com.evnodor.evnodor.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.evnodor.evnodor.ApiUrls;

public class ArticleShareCustomizer implements ShareContentCustomizeCallback {

    final ArticleActivity activity;

    public ArticleShareCustomizer(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

        if (SinaWeibo.NAME.equals(platform.getName())) {

            paramsToShare.setText(activity.shareTitle + "  " + ApiUrls.mainBaseUrl + "example-article/article/" + activity.articleInfo.objectId + "【来自@ExampleBrand 】");
            paramsToShare.setUrl("");
        }
    }
}
