/*
 * Holds the two views of a size cell; SizeAdapter stores it as the cell's tag.
 */
package com.evnodor.evnodor.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class SizeViewHolder {
    public TextView label;
    public LinearLayout container;
}
