/*
 * Adjusts share content per platform just before sharing. Sina Weibo gets text built from brand,
 * name, a random tagline and the product page link, with the URL set to "". WeChat Moments gets a
 * title from brand and name. Other platforms keep their parameters unchanged.
 */
package com.evnodor.evnodor.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnodor.evnodor.ApiUrls;

public class ProductShareCustomizer implements ShareContentCustomizeCallback {
    final ProductActivity activity;

    public ProductShareCustomizer(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        if (SinaWeibo.NAME.equals(platform.getName())) {
            // Math.random() * 3 truncated to int gives 0, 1 or 2, so shareTexts needs at least
            // three entries.
            shareParams.setText(activity.product.brand + " " + activity.product.name + " "
                    + activity.shareTexts[(int) (Math.random() * 3.0d)] + "【来自@ExampleShop 】 "
                    + ApiUrls.mainBaseUrl + "example-product/product/" + activity.productId);
            shareParams.setUrl("");
        }
        if (WechatMoments.NAME.equals(platform.getName())) {
            shareParams.setTitle(activity.product.brand + " " + activity.product.name + "  【来自ExampleShop】");
        }
    }
}
