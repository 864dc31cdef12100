/*
 * Holds a product detail response: the product itself as a ServerData, its source and brand, and
 * two lists of further ServerData items for recommended and same-brand products. The constructor
 * starts both lists empty, while product, source and brand stay null until they are set.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductInfo implements Serializable {

    /**
     * code : 0
     * product : {}
     * source : {"code":"KR","name":"韩国"}
     * brand : {"id":"5769430726b16c448fcb6528","name":"WE ARE WEARING","cover_image":"","introduction":""}
     * recommend_products : []
     * brand_products : []
     */

    public int code;
    public ServerData product;
    public Source source;
    public Brand brand;
    public ArrayList<ServerData> recommend_products;
    public ArrayList<ServerData> brand_products;
    public ProductInfo(){

        recommend_products = new ArrayList<>();
        brand_products = new ArrayList<>();
    }

    public void setProduct(ServerData product) {
        this.product = product;
    }

    /**
     * Brand and Source are non-static inner classes, so each instance needs an enclosing
     * ProductInfo.
     */
    public class Brand implements Serializable {
        /**
         * id : 5769430726b16c448fcb6528
         * name : WE ARE WEARING
         * cover_image :
         * introduction :
         */


        public String id;
        public String name;
        public String cover_image;
        public String introduction;
    }

    public class Source implements Serializable {
        /**
         * Country and tariff start as empty strings and both freight amounts start at zero, while
         * name and desc_freight stay null and has_tariff stays false.
         */
        public Source(){
            country = "";
            tariff = "";
            cny_free_shipping = 0;
            cny_freight = 0;
        }
        /**
         * code : KR
         * name : 韩国
         */


        public String country;
        public String name;
        public String tariff;
        public String desc_freight;
        public int cny_free_shipping;
        public int cny_freight;
        public boolean has_tariff;
    }
}
