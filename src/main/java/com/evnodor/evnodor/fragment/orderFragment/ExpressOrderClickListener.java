/*
 * Opens logistics for the order at a fixed adapter position. It passes the fragment's
 * openLogistics the post code, carrier, a flag built from the packages, the custom-delivery flag,
 * the first package's source and the order id.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.text.TextUtils;
import android.view.View;

class ExpressOrderClickListener implements View.OnClickListener {

    final ProcessOrderAdapter adapter;
    final int position;

    ExpressOrderClickListener(ProcessOrderAdapter adapter_param, int position_param)
    { this.adapter = adapter_param; this.position = position_param; }

    @Override
    public void onClick(View v) {
        // The size check skips clicks whose position no longer exists after the list shrank.
        if (adapter.fragment.orders.size() > position) {
            boolean purchase_flag = false;     //是否为海淘
            for (int j=0; j<adapter.fragment.orders.get(position).packages.size(); j++) {
                // The flag turns true when any package has an empty freight_source or one other
                // than domestic; all-domestic orders leave it false.
                if (TextUtils.isEmpty(adapter.fragment.orders.get(position).packages.get(j).freight_source) ||
                        !adapter.fragment.orders.get(position).packages.get(j).freight_source.equals("domestic")) {
                    purchase_flag = true;
                }
            }
            adapter.fragment.openLogistics(adapter.fragment.orders.get(position).post_code, adapter.fragment.orders.get(position).post_company, purchase_flag, adapter.fragment.orders.get(position).is_custom_express_delivery, adapter.fragment.orders.get(position).packages.get(0).source, adapter.fragment.orders.get(position).id);
        }


    }
}
