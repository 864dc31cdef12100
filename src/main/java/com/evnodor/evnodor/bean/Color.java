package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * Colour of a product (ServerData.color). Not the search filter SearchSendInfo.Color.
 */
public class Color implements Serializable {
    /**
     * id : c1
     * code : #000000
     * name : 黑
     */

    public String id;
    public String code;
    public String name;
}
