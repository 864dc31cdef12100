/*
 * Runs on the UI thread after AddressLoadThread2 has read the stored addresses: with at least one
 * address it binds a fresh AddressAdapter to the list and swaps the progress view for the address
 * container; with none it calls loadAddresses again.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

class AddressLoadFinishedRunnable implements Runnable {
    final AddressLoadThread2 loader;

    AddressLoadFinishedRunnable(AddressLoadThread2 loadAddressThread) {
        loader = loadAddressThread;
    }

    @Override
    public void run() {
        if (loader.activity.addresses.size() > 0) {
            loader.activity.adapter = new AddressAdapter(loader.activity);
            loader.activity.listView.setAdapter(loader.activity.adapter);
            loader.activity.addressContainer.setVisibility(View.VISIBLE);
            loader.activity.progressView.setVisibility(View.GONE);
            // When the manager was opened to update an address, it immediately opens
            // AddAddressActivity for the entry at selectedPosition, with is_submit_add set, under
            // request code 20.
            if (loader.activity.needUpdate) {
                Intent intent = new Intent(MyApplication.getAppContext(), AddAddressActivity.class);
                // selectedPosition has to be a valid index into addresses here, or get throws.
                intent.putExtra("updata_id", loader.activity.addresses.get(loader.activity.selectedPosition).id);
                intent.putExtra("need_person_number", loader.activity.needPersonNumber);
                intent.putExtra("is_submit_add", true);
                loader.activity.startActivityForResult(intent, 20);
            }
        } else {
            loader.activity.loadAddresses();
        }

    }
}
