/*
 * Caches the views of one paid order row: order number, details link, the container that receives
 * one product view per package, and the total line. The constructor applies the fragment's
 * typeface to the three texts and passes the row view to AutoUtils.autoSize.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class PaidOrderViewHolder extends RecyclerView.ViewHolder {

    final PaidOrderAdapter adapter;
    TextView orderNoView;
    TextView detailsView;
    LinearLayout packagesContainer;
    TextView totalPriceView;

    public PaidOrderViewHolder(PaidOrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        orderNoView = (TextView) view.findViewById(R.id.order_id);
        detailsView = (TextView) view.findViewById(R.id.order_details);
        // Cleared and refilled on every bind by PaidOrderAdapter.
        packagesContainer = (LinearLayout) view.findViewById(R.id.packages);
        totalPriceView = (TextView) view.findViewById(R.id.price_total);
        orderNoView.setTypeface(adapter.fragment.typeface);
        detailsView.setTypeface(adapter.fragment.typeface);
        totalPriceView.setTypeface(adapter.fragment.typeface);
        AutoUtils.autoSize(view);
    }
}
