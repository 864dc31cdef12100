/*
 * Caches the views of a cart group header row. The holder is stored on the row view with setTag so
 * that recycled headers skip findViewById.
 */
package com.evnodor.evnodor.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CartGroupHolder {
    final CartAdapter cartAdapter;

    TextView titleText;

    RelativeLayout layout;

    private CheckBox checkBox;

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    CartGroupHolder(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }
}
