package com.evnodor.evnodor.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one detailed package row, looked up once at inflate and kept in the row's tag.
 */
class PackageViewHolder {
    LinearLayout container;
    ImageView image;
    TextView sourceText;
    TextView nameText;
    TextView brandText;
    TextView colorText;
    TextView sizeText;
    TextView quantityText;
    TextView priceText;
    TextView freightText;
    TextView totalPriceText;
    TextView tagText;
    TextView totalLabelText;
    TextView countryText;
}
