package com.evnodor.evnodor.bean;

import me.yokeyword.indexablelistview.IndexEntity;

/**
 * One brand of the A–Z brand list (EvnodorProductBrands row); the name comes from IndexEntity.
 */
public class BrandEntity extends IndexEntity {
    private String introduction;
    private String cover_image;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }
}
