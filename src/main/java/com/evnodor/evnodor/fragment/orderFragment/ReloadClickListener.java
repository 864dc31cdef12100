/*
 * Asks UnpaidFragment to load orders again with its current page and flags, without resetting them
 * first.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final UnpaidFragment fragment;

    ReloadClickListener(UnpaidFragment fragment_param)
    { this.fragment = fragment_param; }

    @Override
    public void onClick(View view) {
        fragment.loadOrders();
    }
}
