package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * Colour of a product (ServerData.color). Not the search filter SearchSendInfo.Color.
 */
public class Color implements Serializable {
    /**
     * id : c1
     * name : 黑
     */

    public String id;
    public String name;
}
