package com.evnodor.evnodor.fragment.shouyeFragment;

import android.view.MotionEvent;
import android.view.View;

// Swallows touches on the list while a pull-to-refresh is in progress
class ArticleTouchListener implements View.OnTouchListener{
    final ArticleListFragment fragment;
    ArticleTouchListener(ArticleListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true keeps events from the list's own touch handling, so it cannot scroll
        // during a refresh.
        return fragment.refreshing;
    }
}
