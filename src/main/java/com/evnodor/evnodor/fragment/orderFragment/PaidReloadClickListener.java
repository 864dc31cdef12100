/*
 * Reloads the paid list on a click, with page left at whatever value it holds.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

class PaidReloadClickListener implements View.OnClickListener{
    final PaidFragment fragment;

    PaidReloadClickListener(PaidFragment paidFragment) {
        this.fragment = paidFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadOrders();
    }
}
