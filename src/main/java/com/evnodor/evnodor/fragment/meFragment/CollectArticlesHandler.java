/*
 * Any message, whatever its what value, clears the fragment's refreshing flag, redraws the list
 * and stops the swipe spinner, so the adapter and refreshLayout must already exist from initViews.
 */
package com.evnodor.evnodor.fragment.meFragment;

import android.os.Handler;
import android.os.Message;

/**
 * Ends a refresh and redraws the collected articles list.
 */
class CollectArticlesHandler extends Handler {
	final CollectArticlesFragment fragment;

	CollectArticlesHandler(CollectArticlesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		this.fragment.refreshing = false;
		this.fragment.adapter.notifyDataSetChanged();
		this.fragment.refreshLayout.setRefreshing(false);
	}
}
