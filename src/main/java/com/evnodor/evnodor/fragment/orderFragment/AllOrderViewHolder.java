/*
 * Holds the views of one order row for ProcessOrderAdapter. The constructor looks up each child
 * view once by id, gives the order number, status and summary texts the fragment's typeface
 * (reached through the adapter), and scales the row with AutoUtils.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class AllOrderViewHolder extends RecyclerView.ViewHolder {

    final ProcessOrderAdapter adapter;

    LinearLayout footerLayout = null;
    TextView orderNumber = null;
    TextView statusText = null;
    LinearLayout packageContainer = null;
    TextView priceText = null;
    public TextView timeText = null;
    public TextView actionText = null;


    public AllOrderViewHolder(ProcessOrderAdapter adapter_param, View itemView) {
        super(itemView);
        this.adapter = adapter_param;

        orderNumber = (TextView) itemView.findViewById(R.id.order_number);
        statusText = (TextView) itemView.findViewById(R.id.status_text);
        packageContainer = (LinearLayout) itemView.findViewById(R.id.package_container);
        footerLayout = (LinearLayout) itemView.findViewById(R.id.footer_layout);
        // priceText is bound to the summary_text view, not to a view named for price.
        priceText = (TextView) itemView.findViewById(R.id.summary_text);
        timeText = (TextView) itemView.findViewById(R.id.time_text);
        actionText = (TextView) itemView.findViewById(R.id.action_text);

        // The adapter's fragment and its typeface must already exist when a holder is built; the
        // time and action texts keep their default typeface.
        orderNumber.setTypeface(adapter.fragment.typeface);
        statusText.setTypeface(adapter.fragment.typeface);
        priceText.setTypeface(adapter.fragment.typeface);

        AutoUtils.autoSize(itemView);
    }
}
