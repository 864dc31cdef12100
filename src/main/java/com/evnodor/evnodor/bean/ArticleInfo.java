package com.evnodor.evnodor.bean;

import java.io.Serializable;

/**
 * One article of the home feed (EvnodorArticles row), passed to ArticleActivity as the
 * "articleInfo" extra. url, width and height describe the card image.
 */
public class ArticleInfo implements Serializable {
    public String title;
    public String app_url;
    public String category;
    public String objectId;
    public String content;
    public String url;
    public long width;
    public long height;
}
