/*
 * Shape of the cart response. The cart lines sit under meta.carts, and each line carries its
 * cart_id, size, quantity, sold-out flag and the full product as ServerData.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's server cart: one entry per product and size.
 */
public class GetShoppingCartInfo implements Serializable {

    /**
     * code : 200
     * meta : {"carts":[{"cart_id":"","size":"M","quantity":2,"is_soldout":false,"product":{}}]}
     */

    public int code;
    public Meta meta;

    public static class Meta implements Serializable {
        public ArrayList<Carts> carts;
        public Meta(){
            // An empty cart built through this constructor reads as an empty list instead of null.
            carts = new ArrayList<>();
        }
    }

    public static class Carts implements Serializable {
        public String cart_id;
        public String size;
        public int quantity;
        /**
         * The sold-out flag belongs to this cart line, not to the product as a whole.
         */
        public boolean is_soldout;
        public ServerData product;
    }
}
