/*
 * Handles the server's address-list response for AddressManagerActivity. The JSON is parsed with
 * Gson, the local AddressDao store is wiped and refilled from each meta entry's addressee, and the
 * activity's addresses list is read back from the store. A new AddressAdapter is then installed
 * and the progress view swapped for the list container. If an exception occurs, an adapter is
 * still installed over whatever list the activity already holds, so the spinner is cleared on
 * failure too.
 */
package com.evnodor.evnodor.activity;

import android.content.Intent;
import android.view.View;

import okhttp3.Request;
import okhttp3.Response;

import com.evnodor.evnodor.bean.GetAddressInfo;
import com.evnodor.evnodor.storage.AddressDao;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;

class AddressListCallback extends StringCallback {
    final AddressManagerActivity activity;

    AddressListCallback(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        parseResponse(isFromCache, s, request, response);
    }

    public void parseResponse(boolean isFromCache,
                              String s, Request request, Response response) {
        try {
            GetAddressInfo getAddressInfo = new Gson().fromJson(s,
                    GetAddressInfo.class);
            AddressDao addressStore = new AddressDao();
            // The store is cleared before refilling so it mirrors this response only. A null or
            // empty meta leaves it empty.
            addressStore.clearAddresses();

            if (getAddressInfo != null && getAddressInfo.meta != null && getAddressInfo.meta.size() > 0) {
                for (int i = 0; i < getAddressInfo.meta.size(); i++) {
                    addressStore.addAddress(getAddressInfo.meta.get(i).addressee);
                }
            }
            // The adapter reads this list live, so it is assigned before the adapter is built.
            activity.addresses = addressStore.getAddressList();

            activity.adapter = new AddressAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
            activity.addressContainer.setVisibility(View.VISIBLE);
            activity.progressView.setVisibility(View.GONE);
            // When the screen was opened for an update, the edit screen opens at once for the
            // address at selectedPosition. It uses request code 20, like the other edit paths.
            if (activity.needUpdate) {
                Intent intent = new Intent(MyApplication.getAppContext(), AddAddressActivity.class);
                intent.putExtra("updata_id", activity.addresses.get(activity.selectedPosition).id);
                intent.putExtra("need_person_number", activity.needPersonNumber);
                activity.startActivityForResult(intent, 20);
            }

        } catch (Exception e) {
            activity.adapter = new AddressAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
            activity.addressContainer.setVisibility(View.VISIBLE);
            activity.progressView.setVisibility(View.GONE);
        }
    }
}
