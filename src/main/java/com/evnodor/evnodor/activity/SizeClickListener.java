/*
 * Handles a tap on a size cell. It ignores a size that is the last one synced or is known to be
 * out of stock. Otherwise it marks the size selected, shows it, starts the loading badge animation
 * and posts the size, colour, source, product code and URL to the product's stock-sync endpoint.
 * The ready flag blocks other taps while a request is outstanding, and StockCallback clears it.
 */
package com.evnodor.evnodor.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.evnodor.evnodor.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class SizeClickListener implements View.OnClickListener {
    final SizeAdapter adapter;
    final int position;

    SizeClickListener(SizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // pendingSize holds the last size whose stock reply came back with code 200; tapping that
        // size again skips a repeat request.
        if (adapter.activity.pendingSize == null || !adapter.activity.pendingSize.equals(
                adapter.activity.sizes.get(position).name)) {
            if (!adapter.activity.selectedPositions.contains(position)) {
                // While ready is true a request is in flight, so taps on other sizes are dropped
                // until StockCallback resets it.
                if (adapter.activity.ready) {
                    return;
                }
                adapter.activity.ready = true;
                // selectedIndex is set before the reply arrives, so the adapter styles this cell
                // as selected once it redraws.
                adapter.activity.selectedIndex = position;
                adapter.activity.stockLabel.setText(adapter.activity.sizes.get(position).name);
                adapter.activity.sizeContainer.setVisibility(View.VISIBLE);
                ((AnimationDrawable) adapter.activity.badgeImage.getDrawable()).start();
                // Every value, including size_id and color_id, is sent as a JSON string.
                String content = "{\n" +
                        "\"size\": \"" + adapter.activity.sizes.get(position).name + "\",\n" +
                        "\"size_id\": \"" + adapter.activity.sizes.get(position).id + "\",\n" +
                        "\"color_id\": \"" + adapter.activity.colorId + "\",\n" +
                        "\"source\": \"" + adapter.activity.source + "\",\n" +
                        "\"product_code\": \"" + adapter.activity.productCode + "\",\n" +
                        "\"url\": \"" + adapter.activity.sourceUrl + "\"\n" +
                        "}";
                OkHttpUtils.post(ApiUrls.syncStockUrl + adapter.activity.productId).tag(this).postJson(content).execute(new StockCallback(this));
            }
        }

    }
}
