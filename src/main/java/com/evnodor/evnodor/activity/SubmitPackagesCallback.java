/*
 * Receives the shipping-settings query for ChooseSizeActivity and copies freight, free-shipping,
 * tariff and country values onto it. In buy-now mode it then calls addToCart and opens
 * SubmitProductActivity with a one-item package list built from the activity's current selection
 * and quantity. Otherwise it only stores the settings. A query error or malformed data is logged,
 * and the user sees a toast only in buy-now mode. A null or empty result does nothing.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.bean.SubmitPackages;
import com.evnodor.evnodor.helper.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitPackagesCallback extends FindCallback<AVObject> {
    final ChooseSizeActivity activity;
    /**
     * Selects between only storing the shipping settings and continuing straight to checkout.
     */
    final boolean buyNow;

    SubmitPackagesCallback(ChooseSizeActivity activity, boolean buyNow) {
        this.activity = activity;
        this.buyNow = buyNow;
    }

    @Override
    public void done(List<AVObject> returnAVObjects, AVException e) {
        // Checked first, so a failed query never reaches the list.
        if (e != null) {
            Log.e("SubmitPackagesCallback", "Shipping query failed", e);
            if (buyNow) {
                ToastUtils.showToast("数据请求异常");
            }
            return;
        }
        try {
            if (returnAVObjects != null && returnAVObjects.size() > 0) {
                // Only the first returned object is used, and its serverData section holds the
                // settings.
                JSONObject data = new JSONObject(returnAVObjects.get(0).toString());
                JSONObject cartInfo = data.getJSONObject("serverData");
                activity.cnyFreight = cartInfo.getInt("cny_freight");
                activity.cnyFreeShipping = cartInfo.getInt("cny_free_shipping");
                activity.hasTariff = cartInfo.getBoolean("has_tariff");
                activity.country = cartInfo.getString("country");
                if (buyNow) {
                    // The settings must be on the activity before addToCart runs and before the
                    // package is built, since both read them from there.
                    activity.addToCart();
                    List<SubmitPackages> mList = new ArrayList<>();
                    mList.add(new SubmitPackages(activity.evnodorSku, "", activity.productId, activity.source,
                            activity.productName, activity.colorName, activity.brand, activity.price,
                            activity.selectedSize, activity.mainImageUrl, activity.cnyFreight, activity.sourceUrl,
                            activity.hasTariff, activity.cnyFreeShipping, activity.quantity, 0, activity.country,
                            activity.productInfo.product.run_mode, activity.productInfo.product.freight_source,
                            activity.productInfo.product.supplier, activity.remark));
                    Intent intent = new Intent(activity, SubmitProductActivity.class);
                    // Passed as a Serializable ArrayList under "packages", and
                    // SubmitProductActivity has to read that same key.
                    intent.putExtra("packages", (ArrayList<SubmitPackages>) mList);
                    activity.startActivity(intent);
                }
            }
        } catch (JSONException ex) {
            // malformed shipping data is logged and, for buy-now, reported to the user
            Log.e("SubmitPackagesCallback", "Malformed shipping data", ex);
            if (buyNow) {
                ToastUtils.showToast("数据请求异常");
            }
        }
    }
}
