/*
 * Holds one add-address photo's uploaded url and local path, plus an isDefault flag starting
 * false.
 */
package com.evnodor.evnodor.activity;

public class AddressForm {
    final AddAddressActivity activity;
    public String url;
    public String localPath;
    public boolean isDefault;

    public AddressForm(AddAddressActivity addAddress) {
        activity = addAddress;
        isDefault = false;
    }
}
