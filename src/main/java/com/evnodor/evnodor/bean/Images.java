package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * One product image from d_images. width and height are the pixel size the lists use for the
 * image's aspect ratio.
 */
public class Images implements Serializable {
    /**
     * url : http://img/p1.jpg
     * width : 750
     * height : 1000
     */

    public String url;
    public int width;
    public int height;
}
