/*
 * Runs on a new thread after a successful save: it adds the id of the product at the saved
 * position to the collection store, then posts FavoriteChangedEvent2, which makes
 * CollectProdFragment reload from the start.
 */
package com.evnodor.evnodor.fragment.meFragment;

import com.evnodor.evnodor.helper.FavoriteChangedEvent2;

import de.greenrobot.event.EventBus;

class RemoveCollectionThread extends Thread {
    final ProductSaveCallback callback;

    RemoveCollectionThread(ProductSaveCallback callback) {
        this.callback = callback;
    }

    public void run() {
    	this.callback.fragment.collectionStore.addCollect((this.callback.fragment.products.get(this.callback.position)).objectId);
    	EventBus.getDefault().post(new FavoriteChangedEvent2());
    }
}
