/*
 * Caches a tracking row's two texts and two dot images for recycled views.
 */
package com.evnodor.evnodor.activity;

import android.widget.ImageView;
import android.widget.TextView;

class WuLiuViewHolder {
    TextView contextText;
    TextView timeText;
    ImageView firstDot;
    ImageView otherDot;
}
