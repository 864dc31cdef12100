/*
 * Holds the views of the list's last row, the loading footer; OrderAdapter shows or hides its
 * container according to the fragment's loadingMore flag.
 */
package com.evnodor.evnodor.fragment.orderFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodor.evnodor.R;

public class FooterViewHolder3 extends RecyclerView.ViewHolder {
    TextView label;
    LinearLayout container;
    final AllOrdersFragment fragment;

    public FooterViewHolder3(AllOrdersFragment allordersfragment, View view) {

        super(view);
        fragment = allordersfragment;
        label = (TextView) view.findViewById(R.id.text);
        container = (LinearLayout) view.findViewById(R.id.linear_loading_container);
        // The label takes the fragment's typeface as it stands when this holder is created.
        label.setTypeface(allordersfragment.typeface);
    }
}
