/*
 * Caches one product card's views; the adapter keeps it in the row's tag to skip repeated lookups.
 */
package com.evnodor.evnodor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    TextView brand;
    LinearLayout container;
    TextView description;
    TextView discountPrice;
    TextView domesticPrice;
    ImageView image;
    TextView name;
    TextView originalPrice;
}
