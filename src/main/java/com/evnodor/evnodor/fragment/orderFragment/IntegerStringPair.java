/*
 * Plain holder for a numeric code and a text message; both are public and null until set.
 */
package com.evnodor.evnodor.fragment.orderFragment;

class IntegerStringPair {

    public Integer code;
    public String message;

    IntegerStringPair() {
    }
}
