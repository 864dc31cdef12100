/*
 * Holds a boxed code and a message text, both starting as null.
 */
package com.evnodor.evnodor.fragment.orderFragment;

class ResultInfo {

    public Integer code;
    public String message;

}
