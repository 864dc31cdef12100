package com.evnodor.evnodor.bean;

/**
 * Cart group header; the cart groups its lines by source, so id and name both hold the source.
 */
public class GwcGroupInfo extends GwcBaseInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
