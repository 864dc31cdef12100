/*
 * Holds a price lookup response: a status code, an error text, and a Meta carrying the price and
 * discount as whole numbers.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * a项目接口获取商品价格信息
 *
 */

public class PriceInfo implements Serializable {

    /**
     * code : 0
     * error :
     * meta : {"price":234,"discount":0}
     */

    public int code;
    public String error;
    public Meta meta;

    /**
     * A non-static inner class, so a Meta can only be created through an existing PriceInfo
     * instance.
     */
    public class Meta implements Serializable {
        /**
         * price : 234
         * discount : 0
         */


        public int price;
        public int discount;

    }

}
