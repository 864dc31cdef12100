/*
 * On a long press of a pager image, opens an action sheet that offers removal from favorites and
 * saving the image to storage.
 */
package com.evnodor.evnodor.activity;

import android.view.View;

import com.evnodor.evnodor.ui.ActionSheetBuilder;
import com.evnodor.evnodor.ui.SheetColor;

class PhotoLongClickListener implements View.OnLongClickListener {
    final PhotoPagerAdapter adapter;

    PhotoLongClickListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        new ActionSheetBuilder(adapter.activity).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("取消收藏", SheetColor.Blue, new RemoveFavoriteListener(this))
                .addSheetItem("保存图片", SheetColor.Blue, new SavePhotoListener(this)).show();
        // Returning true consumes the long press, so the image's tap listener, which closes the
        // screen, does not also fire.
        return true;
    }
}
