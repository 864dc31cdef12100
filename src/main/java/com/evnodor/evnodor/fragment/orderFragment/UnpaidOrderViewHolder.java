/*
 * Caches the views of one unpaid order card for UnpaidOrderAdapter, gives four of its texts the
 * fragment's typeface, and scales the card with AutoUtils.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.ui.TimeTextView;
import com.zhy.autolayout.utils.AutoUtils;

class UnpaidOrderViewHolder extends RecyclerView.ViewHolder {

    final UnpaidOrderAdapter adapter;

    TextView orderNumber = null;
    TextView statusText = null;
    LinearLayout packageContainer = null;
    TextView summaryText = null;
    TextView payButton = null;
    /**
     * Looked up once; the adapter restarts or clears it on each bind, and the click listeners read
     * its time.
     */
    final TimeTextView countdownView;

    public UnpaidOrderViewHolder(UnpaidOrderAdapter adapter_param, View itemView) {
        super(itemView);
        this.adapter = adapter_param;

        orderNumber = (TextView) itemView.findViewById(R.id.order_number);
        statusText = (TextView) itemView.findViewById(R.id.status_text);
        packageContainer = (LinearLayout) itemView.findViewById(R.id.package_container);
        summaryText = (TextView) itemView.findViewById(R.id.summary_text);
        // The adapter attaches PayClickListener to this text view and also passes it to the
        // countdown.
        payButton = (TextView) itemView.findViewById(R.id.pay_button);
        countdownView= (TimeTextView) itemView.findViewById(R.id.countdown_view);

        orderNumber.setTypeface(adapter.fragment.typeface);
        statusText.setTypeface(adapter.fragment.typeface);
        summaryText.setTypeface(adapter.fragment.typeface);
        payButton.setTypeface(adapter.fragment.typeface);

        AutoUtils.autoSize(itemView);
    }




}
