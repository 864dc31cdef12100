/*
 * Handles the HTTP answer for the tracking screen: the body is parsed as JSON, a code of 200 has
 * its meta object mapped by Gson onto WuLiuInfo and passed to show, and any other code or any
 * exception hides the loading and content views and shows a fixed notice in tipText. show then
 * picks between a server message, the tracking list and that same notice. All state lives in
 * WuLiuActivity's fields, which these methods set directly.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.bean.WuLiuInfo;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

class WuLiuResponseCallback extends StringCallback {
    final WuLiuActivity activity;

    WuLiuResponseCallback(WuLiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean success, String data, Request request, Response response) {
        // success, request and response are not consulted; only the body string decides the
        // outcome.
        parseResponse(success, data, request, response);
    }

    public void parseResponse(boolean success, String data, Request request, Response response) {
        try {
            JSONObject jsonObjt = new JSONObject(data);
            // getInt throws when code is missing or not numeric, and the catch then treats the
            // answer like a non-200 one.
            int code = jsonObjt.getInt("code");
            if (code == 200) {
                JSONObject meta = jsonObjt.getJSONObject("meta");
                // meta is turned back into a string so Gson can map it onto WuLiuInfo.
                String meta_data = meta.toString();
                show(new Gson().fromJson(meta_data, WuLiuInfo.class));
            } else {
                activity.loadingView.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.GONE);
                activity.tipText.setVisibility(View.VISIBLE);
                // isRunMode selects which of two fixed shipping notices appears; the same pair is
                // repeated in the catch and in show.
                if (activity.isRunMode) {
                    activity.tipText.setText("商品已成功下单，除预售款外，订单会在3个工作日为您发货，请耐心等待哦。");
                } else {
                    activity.tipText.setText("商品已成功下单，海外官网1~3个工作日为您发货，一般15~20个工作日送至您的手中，请耐心等待哦。");
                }
            }
        } catch (Exception e) {
            // Any exception from parsing, Gson or show ends here with the same screen state as a
            // non-200 code.
            activity.loadingView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.tipText.setVisibility(View.VISIBLE);
            if (activity.isRunMode) {
                activity.tipText.setText("商品已成功下单，除预售款外，订单会在3个工作日为您发货，请耐心等待哦。");
            } else {
                activity.tipText.setText("商品已成功下单，海外官网1~3个工作日为您发货，一般15~20个工作日送至您的手中，请耐心等待哦。");
            }
        }
    }

    /**
     * Shows a code-200 answer; WuLiuActivity shows the tracking that a push hands on with it too.
     */
    void show(WuLiuInfo wuliu) {
        // is_custom takes precedence over any data, and the server's message is shown as given.
        if (wuliu.is_custom) {
            activity.loadingView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.tipText.setVisibility(View.VISIBLE);
            activity.tipText.setText(wuliu.message);
        } else if (wuliu.data != null && wuliu.data.size() > 0) {
            // infoList must be replaced before notifyDataSetChanged, because WuLiuDataAdapter
            // reads this field on each getCount and getView.
            activity.infoList = wuliu.data;
            // trackNumberText receives the company name, and trackCompanyText the tracking code
            // held in postCode.
            activity.trackNumberText.setText("物流公司: " + wuliu.company_name);
            activity.trackCompanyText.setText("快递单号: " + activity.postCode);
            activity.adapter.notifyDataSetChanged();
            activity.loadingView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.tipText.setVisibility(View.GONE);
        } else {
            // Reached when data is null or empty, so the fixed notice stands in for an empty
            // tracking list.
            activity.loadingView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.tipText.setVisibility(View.VISIBLE);
            if (activity.isRunMode) {
                activity.tipText.setText("商品已成功下单，除预售款外，订单会在3个工作日为您发货，请耐心等待哦。");
            } else {
                activity.tipText.setText("商品已成功下单，海外官网1~3个工作日为您发货，一般15~20个工作日送至您的手中，请耐心等待哦。");
            }
        }
    }
}
