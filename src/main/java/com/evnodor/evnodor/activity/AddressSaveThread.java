/*
 * Builds an AddressInfo on a background thread and adds it to the screen's address store. The
 * recipient name, mobile and detail strings are fixed when the thread is created. The trimmed
 * inputs, province, city and area are read from the activity when run() executes.
 */
package com.evnodor.evnodor.activity;

import com.avos.avoscloud.AVUser;
import com.evnodor.evnodor.bean.AddressInfo;

class AddressSaveThread extends Thread {
    final AddAddressCallback activity;
    final String recipientName;
    final String mobile;
    final String detail;

    AddressSaveThread(AddAddressCallback addAddressCallback, String str, String str2, String str3) {
        this.activity = addAddressCallback;
        this.recipientName = str;
        this.mobile = str2;
        this.detail = str3;
    }

    public void run() {
        // AVUser.getCurrentUser() must return a logged-in user here, or getObjectId() fails. The
        // argument order and the trailing false must match the AddressInfo constructor.
        this.activity.activity.addressStore.addAddress(new AddressInfo(this.activity.activity.getTrimmedText(this.activity.activity.mobileInput), this.recipientName, this.activity.activity.getTrimmedText(this.activity.activity.idCardInput), this.activity.activity.province, this.activity.activity.city, this.activity.activity.getTrimmedText(this.activity.activity.nameInput), this.activity.activity.area, AVUser.getCurrentUser().getObjectId(), this.activity.activity.getTrimmedText(this.activity.activity.zipInput), this.mobile, this.detail, this.activity.activity.getTrimmedText(this.activity.activity.detailInput), false));
    }
}
