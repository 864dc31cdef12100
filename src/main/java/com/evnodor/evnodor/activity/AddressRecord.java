/*
 * Plain public pair of an Integer address id and a name.
 */
package com.evnodor.evnodor.activity;

public class AddressRecord {
    public Integer addressId;
    public String addressName;
}
