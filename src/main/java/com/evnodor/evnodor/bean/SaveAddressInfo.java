/*
 * Carries an address being saved: recipient name, mobile, region levels, street detail, zip code,
 * ID card number and the two ID card image references, all as strings set once through the
 * constructor.
 */
package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * 编辑地址
 *
 */

public class SaveAddressInfo implements Serializable {
    public String name;
    public String province;
    public String city;
    public String area;
    public String detail_address;
    public String id_card_front_image;
    public String id_card_back_image;
    public String zip_code;
    public String id_card;
    public String mobile;
    /**
     * The argument order differs from the field order: zip_code comes before id_card, and mobile
     * comes last.
     */
    public SaveAddressInfo(String name, String province, String city, String area, String detail_address, String id_card_front_image, String id_card_back_image, String zip_code, String id_card, String mobile) {
        this.name = name;
        this.province = province;
        this.city = city;
        this.area = area;
        this.detail_address = detail_address;
        this.id_card_front_image = id_card_front_image;
        this.id_card_back_image = id_card_back_image;
        this.zip_code = zip_code;
        this.id_card = id_card;
        this.mobile = mobile;
    }
}
