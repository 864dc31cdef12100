/*
 * On pull-to-refresh, marks the fragment as refreshing so that PhotosTouchBlocker swallows
 * touches. It then resets paging to offset 0 with hasMore set and reloads photos from the start.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.support.v4.widget.SwipeRefreshLayout;

class PhotosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CollectPhotosFragment fragment;
    PhotosRefreshListener(CollectPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.refreshing = true;
        this.fragment.hasMore = true;
        this.fragment.offset = 0;
        this.fragment.loadPhotos(this.fragment.offset);
    }
}
