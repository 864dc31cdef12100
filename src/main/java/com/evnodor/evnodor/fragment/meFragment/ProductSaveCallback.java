package com.evnodor.evnodor.fragment.meFragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

/**
 * Runs after the collection row is saved to the server.
 */
class ProductSaveCallback extends SaveCallback {
	final CollectProdFragment fragment;
	final int position;

	ProductSaveCallback(CollectProdFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void done(AVException e) {
		// The error is not checked; the local store is updated whatever the save outcome.
		new RemoveCollectionThread(this).start();
	}
}
