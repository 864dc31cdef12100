/*
 * Adds the objectId of the product at index holder.mode to the fragment's collection store on a
 * background thread, then sets MyApplication.initialized to true.
 */
package com.evnodor.evnodor.fragment.singlesFragments;

import com.evnodor.evnodor.activity.MyApplication;

class FavoriteSyncThread extends Thread {
    final DiscSaveCallback holder;

    FavoriteSyncThread(DiscSaveCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.collectionStore.addCollect(holder.fragment.products.get(holder.mode).objectId);
        MyApplication.initialized = true;
    }
}
