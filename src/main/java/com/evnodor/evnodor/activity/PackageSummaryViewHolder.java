/*
 * Caches the seven TextViews of a summary row so recycled views skip findViewById.
 */
package com.evnodor.evnodor.activity;

import android.widget.TextView;

class PackageSummaryViewHolder {
    TextView titleText;
    TextView tagText;
    TextView countText;
    TextView priceText;
    TextView freightText;
    TextView totalText;
    TextView labelText;
}
