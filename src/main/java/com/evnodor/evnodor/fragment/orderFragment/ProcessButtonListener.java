/*
 * Retry handler for ProcessFragment: calls loadOrders with the current page, keeping the orders
 * already loaded.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

class ProcessButtonListener implements View.OnClickListener {

    final ProcessFragment fragment;

    ProcessButtonListener(ProcessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadOrders();
    }
}
