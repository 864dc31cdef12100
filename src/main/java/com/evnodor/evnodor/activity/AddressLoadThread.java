/*
 * Runs a prepared OkHttp request synchronously on its own thread and reports the result to the
 * address screen. The HTTP status goes into the shared record's addressId. On success the body
 * text goes into addressName and is handed to the activity's save handler. Non-2xx replies and any
 * exception post failure tasks through runOnUiThread.
 */
package com.evnodor.evnodor.activity;

class AddressLoadThread
        extends Thread {

    final AddAddressActivity activity;
    final okhttp3.OkHttpClient loader;
    final okhttp3.Request callback;
    final AddressRecord result;

    AddressLoadThread(AddAddressActivity activity, okhttp3.OkHttpClient loader, okhttp3.Request callback, AddressRecord result) {
        this.activity = activity;
        this.loader = loader;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            okhttp3.Response resp = loader.newCall(callback).execute();
            result.addressId = resp.code();
            okhttp3.ResponseBody addresses = resp.body();
            if (resp.isSuccessful()) {
                // string() reads the whole body in one go, so the body is consumed here.
                result.addressName = addresses.string();
                activity.handleSaveResponse(result.addressName);
            } else {
                activity.runOnUiThread(new UpdateFailureTask(this, resp));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new DataUpdateFailedHideTask(this));
        }
    }
}
