package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's address list: each entry wraps one address under "addressee".
 */
public class GetAddressInfo implements Serializable {

    /**
     * meta : [{"addressee":{}}]
     */

    public ArrayList<Meta> meta;

    public static class Meta implements Serializable {
        public AddressInfo addressee;
    }
}
