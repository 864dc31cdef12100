/*
 * Applies a price response to ProductActivity. The JSON is parsed into the activity's priceInfo,
 * and a valid result updates both the displayed price and the product's price fields. The progress
 * bar is hidden on every outcome, including network errors and parse failures.
 */
package com.evnodor.evnodor.activity;

import android.text.TextUtils;
import android.view.View;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

import com.evnodor.evnodor.bean.PriceInfo;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class PriceInfoCallback extends StringCallback {
    final ProductActivity activity;

    PriceInfoCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        parsePrice(isFromCache, s, request, response);
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        // A network error keeps the default handling and then hides the progress bar, leaving
        // prices as they were.
        super.onError(isFromCache, call, response, e);
        activity.progressBar.setVisibility(View.GONE);
    }

    public void parsePrice(boolean isFromCache, String s, Request request, Response response) {
        try {
            Gson gson = new Gson();
            activity.priceInfo = gson.fromJson(s, PriceInfo.class);
            // A null result, which Gson gives for empty input, or a non-empty error field leaves
            // the view untouched.
            if (activity.priceInfo != null && TextUtils.isEmpty(activity.priceInfo.error)) {
                // A value of -1 marks a missing value. A price of -1 skips the update, and a
                // discount of -1 shows the list price: price 1299 with discount -1 shows "￥" plus
                // formatThousands(1299) and sets is_discount false.
                if (activity.priceInfo.meta.price != -1) {
                    if (activity.priceInfo.meta.discount == -1) {
                        activity.discountPriceView.setText("￥" + NumberFormatUtils.formatThousands(activity.priceInfo.meta.price));
                        activity.product.price = activity.priceInfo.meta.price;
                        activity.product.is_discount = false;
                        // The updated product is stored back on productInfo so that both hold the
                        // same price state.
                        activity.productInfo.product = activity.product;
                    } else {
                        activity.discountPriceView.setText("￥" + NumberFormatUtils.formatThousands(activity.priceInfo.meta.discount));
                        activity.product.discount = activity.priceInfo.meta.discount;
                        activity.product.is_discount = true;
                        activity.productInfo.product = activity.product;
                    }
                }
            }
            activity.progressBar.setVisibility(View.GONE);
        }
        catch (Exception e){
            // Any exception, e.g. a missing meta object, still hides the progress bar so it is not
            // left showing.
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
