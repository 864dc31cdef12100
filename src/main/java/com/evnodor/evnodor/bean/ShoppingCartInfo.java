/*
 * Holds one shopping cart line: cart and product ids, display details, quantity and unit price,
 * freight and state flags, and supplier data. Flags such as free_shipping, is_soldout, has_tariff
 * and is_enable are stored as ints rather than booleans. All values are set once through the
 * constructor.
 */
package com.evnodor.evnodor.bean;

public class ShoppingCartInfo extends GwcBaseInfo {
    public String d_source_url;
    //cart_id
    public String cart_id;//f378cd8c-444f-4047-bbfa-9a968d61c418
    //product_id
    public String product_id;//57a65a2026b16c13024ca171
    /**
     * Region code of the product; the country field holds the display name of the same region.
     */
    public String source;//KR
    public String country;//韩国
    public String name;//Sweatshirt
    public String size;//M
    public String brand;
    public String color;//#c38b30
    //imgurl
    public String imgurl;//http://ww3.sinaimg.cn/large/a739cce1gw1f478xzf3x4j22702xxqv5.jpg
    public String evnodor_sku;
    //quantity
    public int quantity;//3
    //onePrice
    public int onePrice;//333
    //free_shipping
    public int free_shipping;//false
    //cny_freight
    public int cny_freight;//0
    //is_soldout
    public int is_soldout;//0
    public int has_tariff;//false
    public int is_enable;//1
    /**
     * run_mode, freight_source, supplier and supplier_sku are copied through unchanged from the
     * constructor and carry the same names as fields in ServerData.
     */
    public String run_mode;
    public String freight_source;
    public String supplier;
    public String supplier_sku;

    /**
     * Takes twenty-two positional arguments. Country sits after has_tariff and is_enable after
     * country, unlike the field order, so strings or ints passed in the wrong slot still compile.
     */
    public ShoppingCartInfo(String d_source_url, String cart_id, String product_id, String source, String name, String size, String brand, String color, String imgurl, String evnodor_sku, int quantity, int onePrice, int free_shipping, int cny_freight, int is_soldout, int has_tariff, String country, int is_enable, String run_mode, String freight_source, String supplier, String supplier_sku) {
        this.d_source_url = d_source_url;
        this.cart_id = cart_id;
        this.product_id = product_id;
        this.source = source;
        this.name = name;
        this.size = size;
        this.brand = brand;
        this.color = color;
        this.imgurl = imgurl;
        this.evnodor_sku = evnodor_sku;
        this.quantity = quantity;
        // This class keeps no line total; with the sample values, onePrice 333 and quantity 3
        // would give 999.
        this.onePrice = onePrice;
        this.free_shipping = free_shipping;
        this.cny_freight = cny_freight;
        this.is_soldout = is_soldout;
        this.has_tariff = has_tariff;
        this.country = country;
        this.is_enable = is_enable;
        this.run_mode = run_mode;
        this.freight_source = freight_source;
        this.supplier = supplier;
        this.supplier_sku = supplier_sku;
    }


    @Override
    public String toString() {
        // Prints every field declared in this class, including the supplier and freight fields;
        // members inherited from GwcBaseInfo are not included.
        return "ShoppingCartInfo{" +
                "d_source_url='" + d_source_url + '\'' +
                ", cart_id='" + cart_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", source='" + source + '\'' +
                ", country='" + country + '\'' +
                ", name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", brand='" + brand + '\'' +
                ", color='" + color + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", evnodor_sku='" + evnodor_sku + '\'' +
                ", quantity=" + quantity +
                ", onePrice=" + onePrice +
                ", free_shipping=" + free_shipping +
                ", cny_freight=" + cny_freight +
                ", is_soldout=" + is_soldout +
                ", has_tariff=" + has_tariff +
                ", is_enable=" + is_enable +
                ", run_mode='" + run_mode + '\'' +
                ", freight_source='" + freight_source + '\'' +
                ", supplier='" + supplier + '\'' +
                ", supplier_sku='" + supplier_sku + '\'' +
                '}';
    }
}
