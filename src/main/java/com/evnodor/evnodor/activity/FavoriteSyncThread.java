/*
 * Off the main thread, adds the id of the result at the saved position to the collect store, then
 * sets MyApplication.initialized to true.
 */
package com.evnodor.evnodor.activity;


class FavoriteSyncThread extends Thread {
    final FavoriteSaveCallback saveCallback;

    FavoriteSyncThread(FavoriteSaveCallback favoriteSaveCallback) {
        this.saveCallback = favoriteSaveCallback;
    }

    public void run() {
        this.saveCallback.store.addCollect(this.saveCallback.activity.results.get(this.saveCallback.position).id);
        MyApplication.initialized = true;
    }
}
