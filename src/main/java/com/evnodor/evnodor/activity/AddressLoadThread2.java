/*
 * Background thread that creates an AddressDao, reads the address list into the manager activity's
 * fields and then posts AddressLoadFinishedRunnable to the UI thread.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.storage.AddressDao;

class AddressLoadThread2 extends Thread {
    final AddressManagerActivity activity;

    AddressLoadThread2(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.addressStore = new AddressDao();
            activity.addresses = activity.addressStore.getAddressList();
            // Views are only touched from the posted runnable, never from this worker thread.
            activity.runOnUiThread(new AddressLoadFinishedRunnable(this));
        } catch (Exception e) {
        }

    }
}
