package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.bean.StockInfo;
import com.evnodor.evnodor.helper.NumberFormatUtils;
import com.evnodor.evnodor.helper.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

/**
 * Applies the stock-sync reply for the size tapped in SizeClickListener to the shared
 * ChooseSizeActivity state. A 200 reply takes the count and description from the first meta entry,
 * hides the loading area, resets the quantity to 1, clears ready and records pendingSize. With
 * stock above 0 the size becomes selectedSize and its remark is looked up in third_skus, or else
 * in size. With zero stock the position joins selectedPositions and selectedSize is cleared. The
 * adapter then redraws. Other codes, exceptions and network errors hide the loading area, show a
 * toast and clear ready and selectedSize.
 */
class StockCallback extends StringCallback {
    final SizeClickListener listener;

    StockCallback(SizeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(boolean isFromCache, final String s, okhttp3.Request request, okhttp3.Response response) {
        try {
            Gson gson = new Gson();
            // Kept on the activity, so other code can read the full reply.
            listener.adapter.activity.stockInfo = gson.fromJson(s, StockInfo.class);
            if (listener.adapter.activity.stockInfo != null) {
                if (listener.adapter.activity.stockInfo.code == 200) {
                    // Only the first meta entry is read; an empty meta list throws and takes the
                    // failure path below.
                    listener.adapter.activity.stock = listener.adapter.activity.stockInfo.meta.get(0).number;
                    listener.adapter.activity.sku = listener.adapter.activity.stockInfo.meta.get(0).desc;
                    // The sku description goes to sizeLabel, while SizeClickListener has already
                    // put the size name in stockLabel.
                    listener.adapter.activity.sizeLabel.setText(listener.adapter.activity.sku);
                    listener.adapter.activity.sizeContainer.setVisibility(View.GONE);
                    listener.adapter.activity.countView.setText("1");
                    listener.adapter.activity.quantityView.setText("×1");
                    listener.adapter.activity.quantity = 1;
                    // The shown price is the unit price, matching the quantity reset to 1 just
                    // above.
                    listener.adapter.activity.priceView.setText("￥" + NumberFormatUtils.formatThousands(listener.adapter.activity.price));
                    // Cleared here so the user can tap another size.
                    listener.adapter.activity.ready = false;
                    if (listener.adapter.activity.stock != 0) {
                        listener.adapter.activity.selectedSize = listener.adapter.activity.sizes.get(listener.position).name;
                        try {
                            // third_skus takes precedence, so the size map is read only when
                            // third_skus is null. remark is written only on a key match or when
                            // both maps are null.
                            if (listener.adapter.activity.productInfo.product.third_skus != null) {
                                for (String key : listener.adapter.activity.productInfo.product.third_skus.keySet()) {
                                    String desc = listener.adapter.activity.productInfo.product.third_skus.get(key);
                                    // Keys must equal the size name exactly; for example, key "M"
                                    // matches size "M" but not "m".
                                    if (key.equals(listener.adapter.activity.selectedSize)) {
                                        listener.adapter.activity.remark = desc;
                                        break;
                                    }
                                }
                            } else if (listener.adapter.activity.productInfo.product.size != null) {
                                for (String key : listener.adapter.activity.productInfo.product.size.keySet()) {
                                    String desc = listener.adapter.activity.productInfo.product.size.get(key);
                                    if (key.equals(listener.adapter.activity.selectedSize)) {
                                        listener.adapter.activity.remark = desc;
                                        break;
                                    }
                                }
                            } else {
                                listener.adapter.activity.remark = "";
                            }
                        } catch (Exception ex) {
                            listener.adapter.activity.remark = "";
                        }
                    } else {
                        // Marking the position greys the cell and turns later taps on it into
                        // no-ops.
                        listener.adapter.activity.selectedPositions.add(listener.position);
                        listener.adapter.activity.selectedSize = null;
                    }
                    // Set for both in-stock and out-of-stock replies, so a second tap on this size
                    // does not sync again.
                    listener.adapter.activity.pendingSize = listener.adapter.activity.sizes.get(listener.position).name;
                    listener.adapter.notifyDataSetChanged();
                } else {
                    listener.adapter.activity.sizeContainer.setVisibility(View.GONE);
                    ToastUtils.showToast("同步库存失败");
                    listener.adapter.activity.ready = false;
                    listener.adapter.activity.selectedSize = null;
                }
            }
        } catch (Exception ex) {
            listener.adapter.activity.sizeContainer.setVisibility(View.GONE);
            ToastUtils.showToast("同步库存失败");
            listener.adapter.activity.ready = false;
            listener.adapter.activity.selectedSize = null;
        }
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        // Runs the base class's error handling before resetting this screen's state.
        super.onError(isFromCache, call, response, e);
        listener.adapter.activity.ready = false;
        ToastUtils.showToast("网络出错啦");
        listener.adapter.activity.sizeContainer.setVisibility(View.GONE);
        listener.adapter.activity.selectedSize = null;
    }
}
