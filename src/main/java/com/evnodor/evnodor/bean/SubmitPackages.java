/*
 * Holds one selected cart item as it is sent with an order: ids, display details, unit price,
 * quantity, line total, freight and tariff data, and supplier fields, all set through one
 * constructor.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * 选中的商品
 */

public class SubmitPackages implements Serializable {

    public String cart_id;
    public String id;
    public String  source;//BO
    public String name;//金沙月牙首饰盒
    public String color;//""
    public String brand;//bola
    /**
     * Unit price. The constructor stores total_price as passed and never derives it from price and
     * quantity, though the sample values fit: 554 × 3 = 1662.
     */
    public int price;//554
    /**
     * Stored exactly as given; the sample shows it may carry leading control characters and
     * trailing spaces, since nothing here trims it.
     */
    public String size;//"\r\r60m2 "
    //d_image
    public String d_image;//""
    public int cny_freight;//0
    public String d_source_url;
    /**
     * A boolean here but an int in ShoppingCartInfo, so copying a cart line into a package needs
     * an explicit conversion.
     */
    public boolean has_tariff;//false
    public int cny_free_shipping;//0
    public int quantity;//3
    /**
     * An int, while SubmitOrderInfo keeps its total_price as a double.
     */
    public int total_price;//1662
    public String evnodor_sku;
    public String country;
    public String run_mode;
    public String freight_source;
    /**
     * Named supplier_id here, whereas ShoppingCartInfo has a field named supplier.
     */
    public String supplier_id;
    public String supplier_sku;

    /**
     * Positional arguments, mostly strings. Evnodor_sku comes first and country follows
     * total_price, so a misplaced string compiles unnoticed.
     */
    public SubmitPackages(String evnodor_sku, String cart_id, String id, String source, String name, String color, String brand, int price, String size, String d_image, int cny_freight, String d_source_url, boolean has_tariff, int cny_free_shipping, int quantity, int total_price, String country, String run_mode, String freight_source, String supplier_id, String supplier_sku) {
        this.evnodor_sku = evnodor_sku;
        this.cart_id = cart_id;
        this.id = id;
        this.source = source;
        this.name = name;
        this.color = color;
        this.brand = brand;
        this.price = price;
        this.size = size;
        this.d_image = d_image;
        this.cny_freight = cny_freight;
        this.d_source_url = d_source_url;
        this.has_tariff = has_tariff;
        this.cny_free_shipping = cny_free_shipping;
        this.quantity = quantity;
        this.total_price = total_price;
        this.country = country;
        this.run_mode = run_mode;
        this.freight_source = freight_source;
        this.supplier_id = supplier_id;
        this.supplier_sku = supplier_sku;
    }

    @Override
    public String toString() {
        // Leaves out run_mode, freight_source, supplier_id and supplier_sku, so they do not show
        // when an item is printed.
        return "SubmitPackages{" +
                "cart_id='" + cart_id + '\'' +
                ", id='" + id + '\'' +
                ", source='" + source + '\'' +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", brand='" + brand + '\'' +
                ", price=" + price +
                ", size='" + size + '\'' +
                ", d_image='" + d_image + '\'' +
                ", cny_freight=" + cny_freight +
                ", d_source_url='" + d_source_url + '\'' +
                ", has_tariff=" + has_tariff +
                ", cny_free_shipping=" + cny_free_shipping +
                ", quantity=" + quantity +
                ", total_price=" + total_price +
                ", evnodor_sku='" + evnodor_sku + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
