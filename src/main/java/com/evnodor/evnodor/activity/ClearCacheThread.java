package com.evnodor.evnodor.activity;

class ClearCacheThread extends Thread {
    final ClearCacheCallback owner;

    ClearCacheThread(ClearCacheCallback owner) {
        this.owner = owner;
    }

    /**
     * Removes productId from likeStorage, then sets MyApplication.initialized to true.
     */
    @Override
    public void run() {
        owner.owner.activity.likeStorage.removeCollect(owner.owner.activity.productId);
        MyApplication.initialized = true;
    }
}
