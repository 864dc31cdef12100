/*
 * Holds one street photo's data: its id, image URL and pixel width and height, read from the
 * photo's image object.
 */
package com.evnodor.evnodor.fragment.meFragment;

class PhotoImageInfo {
    final CollectPhotosFragment fragment;
    public String photoId;
    public String imageUrl;
    public int width;
    public int height;
    PhotoImageInfo(CollectPhotosFragment fragment) {
        this.fragment = fragment;
    }
}
