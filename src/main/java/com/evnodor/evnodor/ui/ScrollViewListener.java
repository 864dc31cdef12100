package com.evnodor.evnodor.ui;

/**
 * Scroll callback of ObservableScrollView; the arguments are those of View.onScrollChanged.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
