/*
 * Holds the views of one order row for FinishAdapter. The constructor finds the order number,
 * action and total views plus the container that binding fills with package views, applies the
 * fragment's typeface to the three text views, and applies AutoLayout sizing to the row.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class OrderViewHolder extends RecyclerView.ViewHolder {

    final FinishAdapter adapter;
    TextView orderNoView;
    TextView actionView;
    /**
     * Emptied and refilled on every bind, one child per package.
     */
    LinearLayout packagesContainer;
    TextView totalView;

    public OrderViewHolder(FinishAdapter finishAdapter, View view) {
        super(view);
        this.adapter = finishAdapter;
        orderNoView = (TextView) view.findViewById(R.id.order_no_view);
        actionView = (TextView) view.findViewById(R.id.order_action_view);
        packagesContainer = (LinearLayout) view.findViewById(R.id.packages_container);
        totalView = (TextView) view.findViewById(R.id.total_view);
        orderNoView.setTypeface(adapter.fragment.typeface);
        actionView.setTypeface(adapter.fragment.typeface);
        totalView.setTypeface(adapter.fragment.typeface);
        // Applied once per holder, when the row is created, not on every bind.
        AutoUtils.autoSize(view);
    }
}
