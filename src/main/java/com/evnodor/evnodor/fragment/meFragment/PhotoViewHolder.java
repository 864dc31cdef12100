/*
 * Wraps one photo cell: it finds the cell's ImageView once and applies AutoUtils.autoSize to the
 * item view when the holder is created.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evnodor.evnodor.R;
import com.zhy.autolayout.utils.AutoUtils;

class PhotoViewHolder extends RecyclerView.ViewHolder {
    final CollectPhotosAdapter adapter;

    ImageView photoView;

    public PhotoViewHolder(CollectPhotosAdapter collectPhotosAdapter, View itemView) {
        super(itemView);
        this.adapter = collectPhotosAdapter;
        this.photoView = (ImageView) itemView.findViewById(R.id.photo);
        AutoUtils.autoSize(itemView);
    }
}
