/*
 * Records the saved product's id in the activity's collectionStore and sets
 * MyApplication.initialized to true, both on its own thread.
 */
package com.evnodor.evnodor.activity;

class SaveFollowupThread extends Thread {

    final SaveCompleteCallback saveCallback;

    SaveFollowupThread(SaveCompleteCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void run() {
        saveCallback.activity.collectionStore.addCollect(saveCallback.serverData.id);
        MyApplication.initialized = true;
    }

}
