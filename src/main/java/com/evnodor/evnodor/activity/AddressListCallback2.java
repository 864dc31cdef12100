/*
 * Parses a JSON address-list response with Gson and rebuilds the login activity's address store
 * from it. onResponse passes every argument to handleAddresses. handleAddresses swaps in a fresh
 * AddressDao, clears it, then adds each entry's addressee unless its province matches one of the
 * three excluded names.
 */
package com.evnodor.evnodor.activity;

import com.evnodor.evnodor.bean.AddressInfo;
import com.evnodor.evnodor.bean.GetAddressInfo;
import com.evnodor.evnodor.storage.AddressDao;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class AddressListCallback2 extends StringCallback {

    final LoginActivity activity;

    AddressListCallback2(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void onResponse(boolean b, String s, okhttp3.Request request, okhttp3.Response response) {
        handleAddresses(b, s, request, response);
    }

    public void handleAddresses(boolean b, String s, okhttp3.Request request, okhttp3.Response other) {

        try {
            Gson gson = new Gson();
            GetAddressInfo addressInfo = gson.fromJson(s, GetAddressInfo.class);
            // The store is replaced only after fromJson returns. A response that parses to null or
            // has empty meta still ends with an empty store, while a parse exception returns first
            // and keeps the previous store.
            activity.addressees = new AddressDao();
            activity.addressees.clearAddresses();
            if ((addressInfo != null) && (addressInfo.meta != null)
                    && (addressInfo.meta.size() > 0)) {
                for (int i = 0; i < addressInfo.meta.size(); i++) {
                    AddressInfo addressee = addressInfo.meta.get(i).addressee;
                    // addresses in Taiwan, Hong Kong and Macau are not stored
                    if (!addressee.province.equals("台湾省")
                            && !addressee.province.equals("香港特别行政区")
                            && !addressee.province.equals("澳门特别行政区")) {
                        activity.addressees.addAddress(addressee);
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

}
