/*
 * Caches the views of one order card so OrderAdapter can fill them on each bind without looking
 * them up again. Package rows go into packagesContainer, and the action, logistics and countdown
 * views are set by order status.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.evnodor.evnodor.ui.TimeTextView;
import com.zhy.autolayout.utils.AutoUtils;

class OrderViewHolder2 extends RecyclerView.ViewHolder {

    AllOrdersFragment fragment;

    TextView orderNoText;
    TextView statusText;

    LinearLayout packagesContainer;
    LinearLayout buttonsContainer;

    TextView totalText;
    TextView logisticsText;
    TextView actionButton;

    /**
     * Countdown view that the adapter starts for unpaid orders and OrderItemClickListener reads
     * back when the card is tapped.
     */
    TimeTextView countdownView;

    public OrderViewHolder2(AllOrdersFragment allordersfragment, View view) {
        super(view);
        fragment = allordersfragment;
        orderNoText = (TextView) view.findViewById(R.id.text_order_no);
        statusText = (TextView) view.findViewById(R.id.text_status);
        packagesContainer = (LinearLayout) view.findViewById(R.id.container_packages);
        buttonsContainer = (LinearLayout) view.findViewById(R.id.container_btn_actions);
        totalText = (TextView) view.findViewById(R.id.text_money_all);
        logisticsText = (TextView) view.findViewById(R.id.text_btn_logistics);
        actionButton = (TextView) view.findViewById(R.id.text_btn_action);
        countdownView = (TimeTextView) view.findViewById(R.id.countdown_view);
        // Scales the inflated card's dimensions with the AutoLayout helper once, when the holder
        // is created.
        AutoUtils.autoSize(view);
    }
}
