package com.evnodor.evnodor.ui;

/**
 * Scroll callback of ObservableWebView; the arguments are those of View.onScrollChanged.
 */
public interface ScrollChangeListener {
    void onScroll(int l, int t, int oldl, int oldt);
}
