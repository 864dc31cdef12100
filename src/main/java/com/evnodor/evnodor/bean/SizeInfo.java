/*
 * Holds a size list response: a status code, an error text, and a Meta whose constructor starts
 * the sizes list empty.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SizeInfo implements Serializable {

    /**
     * code : 0
     * error :
     * meta : {}
     */

    public int code;
    public String error;
    public Meta meta;

    public class Meta implements Serializable {
        public ArrayList<Size> sizes;
        public Meta(){
            sizes = new ArrayList<>();
        }

    }

}
