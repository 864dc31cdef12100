/*
 * Holder that the receive-all thread fills with HTTP status and body; both stay null until set.
 */
package com.evnodor.evnodor.activity;

class ReceiveAllResultHolder {
    public Integer code;
    public String body;
}
