/*
 * Applies a size response to ProductActivity. A code of 200 with a non-empty size list replaces
 * the product's sizes and refreshes the buy button from the product's enable flag.
 */
package com.evnodor.evnodor.activity;

import android.graphics.Color;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.bean.Size;
import com.evnodor.evnodor.bean.SizeInfo;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

class SizeInfoCallback extends StringCallback {
    final ProductActivity activity;

    SizeInfoCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        parseSizes(isFromCache, s, request, response);
    }

    public void parseSizes(boolean isFromCache, String s, Request request, Response response) {
        // Any exception, e.g. an empty body that gives a null sizeInfo, is caught and dropped
        // without a message or log.
        try {
            Gson gson = new Gson();
            activity.sizeInfo = gson.fromJson(s, SizeInfo.class);
            // Any other code, or a null or empty size list, leaves the product and the button as
            // they were.
            if (activity.sizeInfo.code == 200) {
                if (activity.sizeInfo.meta.sizes != null && activity.sizeInfo.meta.sizes.size() > 0) {
                    ArrayList<Size> sizes = activity.sizeInfo.meta.sizes;
                    activity.product.setSizes(sizes);
                    // productInfo gets the same product, so both hold the new sizes.
                    activity.productInfo.product = activity.product;
                    // Applies the same enabled and disabled button styles as ProductInfoCallback.
                    if (!activity.product.enable) {
                        activity.buyButton.setText("已下架");
                        activity.buyButton.setBackgroundResource(R.drawable.product_disable);
                        activity.buyButton.setTextColor(Color.parseColor("#999999"));
                    } else {
                        activity.buyButton.setText("购买");
                        activity.buyButton.setBackgroundResource(R.drawable.product_button);
                        activity.buyButton.setTextColor(Color.WHITE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
