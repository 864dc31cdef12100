/*
 * Caches the views of one inflated address row so AddressAdapter finds them once and reuses them
 * whenever the row is recycled.
 */
package com.evnodor.evnodor.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder {
    TextView nameText;
    TextView mobileText;
    TextView idCardText;
    TextView regionText;
    TextView detailText;
    Button editButton;
    CheckBox checkBox;

    RelativeLayout contentLayout;
    RelativeLayout deleteLayout;
    RelativeLayout selectLayout;
}
