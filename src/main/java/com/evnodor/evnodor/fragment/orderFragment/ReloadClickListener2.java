/*
 * Click handler that asks FinishFragment to load orders again at its current page, without
 * clearing orders or resetting flags first.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.view.View;

class ReloadClickListener2 implements android.view.View.OnClickListener {

    final FinishFragment fragment;

    ReloadClickListener2(FinishFragment finishfragment) {
        fragment = finishfragment;
    }

    public void onClick(View view) {
        fragment.loadOrders();
    }
}
