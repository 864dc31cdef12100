/*
 * Holds one product record as received: identity and codes, price and discount as integers, and
 * flags for discount, sold-out and enabled state. It also carries images, scene, category and tag
 * lists, size data, colour, brand, source and supplier details. The constructor sets run_mode to
 * an empty string and every collection to an empty one, so a freshly built record has no null
 * lists or maps. The other strings and the colour object start as null.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ServerData implements Serializable {

    /**
     * discount : 0
     * price : 59
     * id : 5791f49026b16c75d5f3a211
     * product_code : AKLO160001
     * size_image : http://ww4.sinaimg.cn/large/a739cce1gw1f3k5e8uevkj21tk0z0q5r.jpg
     * third_skus : {"supplier":"AKLO160001","source":"KR","code":"AKLO160001"}
     * secne : ["韩国设计","旅行","约会","日常","休闲"]
     * category : ["T恤"]
     * tags : []
     * evnodor_sku : CAKR160009
     * sizes : [{"id":"3","name":"S"},{"id":"7","name":"M"}]
     * color : {"code":"#000000","name":"黑"}
     */

public ArrayList<Size> sizes;

    public String id;


    public int discount;
    public boolean is_soldout;
    public boolean enable;
    public ArrayList<Images> d_images;
    public int price;
    public int domestic_price;
    public String size_image;
    public ArrayList<String> secne;
    public String desc_product;
    public ArrayList<String> tags;
    public String product_code;
    public ArrayList<String> category;
    public String name;
    public String spider_desc_product;
    public Color color;
    public String evnodor_sku;
    public String run_mode;
    public String brand;
    public String d_source_url;
    public String s_source_url;
    public String source;
    public String supplier;
    public String supplier_sku;
    public boolean is_discount;
    /**
     * Third-party SKU details keyed by name, as with the supplier, source and code keys in the
     * sample.
     */
    public HashMap<String,String> third_skus;
    /**
     * A string-to-string map kept apart from the sizes list; the constructor starts it empty.
     */
    public HashMap<String,String> size;
    public String freight_source;
    public ServerData(){
        run_mode = "";
        third_skus = new HashMap<>();
        size = new HashMap<>();
        d_images = new ArrayList<>();
        secne = new ArrayList<>();
        category = new ArrayList<>();
        tags = new ArrayList<>();
        sizes = new ArrayList<>();
    }
    @Override
    public String toString() {
        // Covers only some fields: domestic_price, run_mode, supplier, supplier_sku, third_skus,
        // size and freight_source, among others, are not printed, and discount is printed in
        // quotes like a string.
        return "ServerData{" +
                "brand='" + brand + '\'' +
                ", is_discount=" + is_discount +
                ", is_soldout=" + is_soldout +
                ", enable=" + enable +
                ", id='" + id + '\'' +
                ", product_code='" + product_code + '\'' +
                ", discount='" + discount + '\'' +
                ", price=" + price +
                ", desc_product='" + desc_product + '\'' +
                ", spider_desc_product='" + spider_desc_product + '\'' +
                ", evnodor_sku='" + evnodor_sku + '\'' +
                ", d_source_url='" + d_source_url + '\'' +
                ", name='" + name + '\'' +
                ", source='" + source + '\'' +
                ", size_image='" + size_image + '\'' +
                ", d_images=" + d_images +
                ", secne=" + secne +
                ", category=" + category +
                ", tags=" + tags +
                ", sizes=" + sizes +
                ", color=" + color +
                '}';
    }

    /**
     * Stores the caller's list itself, replacing the empty list made by the constructor.
     */
    public void setSizes(ArrayList<Size> sizes) {
        this.sizes = sizes;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }


}
