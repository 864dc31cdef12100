/*
 * Caches every child view of a cart product row. The holder is filled once when the row is
 * inflated and reused through setTag; on each bind, getView toggles the four status panels and
 * attaches listeners to the checkbox, the side layout and the root layout.
 */
package com.evnodor.evnodor.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CartItemHolder {
    final CartAdapter cartAdapter;
    CheckBox checkBox;
    ImageView image;
    TextView brandText;
    TextView nameText;
    TextView colorText;
    TextView priceText;
    TextView sizeText;
    TextView quantityText;

    TextView labelText;

    RelativeLayout mainLayout;
    RelativeLayout sideLayout;

    RelativeLayout availableLayout;
    RelativeLayout editAvailableLayout;
    RelativeLayout unavailableLayout;
    RelativeLayout editUnavailableLayout;

    LinearLayout rootLayout;

    CartItemHolder(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }
}
