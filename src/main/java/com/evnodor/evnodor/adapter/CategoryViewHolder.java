/*
 * Holds a category cell's logo and name views for reuse.
 */
package com.evnodor.evnodor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CategoryViewHolder {
    public ImageView logo; // logo
    public TextView name; // 名字
}
