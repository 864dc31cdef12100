package com.evnodor.evnodor.activity;

class AddressLoadThread
        extends Thread {

    final AddAddressActivity activity;
    final a.at loader;
    final a.bb callback;
    final AddressRecord result;

    AddressLoadThread(AddAddressActivity activity, a.at loader, a.bb callback, AddressRecord result) {
        this.activity = activity;
        this.loader = loader;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // Any exception thrown here ends in the failure task, which is posted to the UI
            // thread.
            a.bi resp = loader.a(callback).b();
            // addressId is stored before the success check, so it is set even when the response
            // reports failure.
            result.addressId = resp.c();
            a.bl addresses = resp.h();
            if (resp.d()) {
                result.addressName = addresses.f();
                // Called directly on this worker thread, while both failure paths are posted with
                // runOnUiThread.
                activity.handleSaveResponse(result.addressName);
            } else {
                activity.runOnUiThread(new UpdateFailureTask(this, resp));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new DataUpdateFailedHideTask(this));
        }
    }
}
