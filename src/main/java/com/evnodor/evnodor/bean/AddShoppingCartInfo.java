package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * Answer to adding a product to the server cart. The same product and size give back the same
 * cart_id.
 */
public class AddShoppingCartInfo implements Serializable {

    /**
     * code : 200
     * error :
     * meta : {"cart_id":"f378cd8c-444f-4047-bbfa-9a968d61c418"}
     */

    public int code;
    public String error;
    public Meta meta;

    public static class Meta implements Serializable {
        public String cart_id;
    }
}
