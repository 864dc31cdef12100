/*
 * Holds one article card's data: the article id, its image URL and the image's pixel width and
 * height, which are used for sizing.
 */
package com.evnodor.evnodor.fragment.meFragment;

class ArticleImageInfo {
    final CollectArticlesFragment fragment;
    String articleId;
    String imageUrl;
    int width;
    int height;
    ArticleImageInfo(CollectArticlesFragment fragment) {
        this.fragment = fragment;
    }
}
