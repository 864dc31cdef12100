/*
 * Holder that the receipt thread fills with HTTP status and body text; null until set.
 */
package com.evnodor.evnodor.activity;

class ReceiveResultHolder {
    public Integer code;
    public String body;
}
