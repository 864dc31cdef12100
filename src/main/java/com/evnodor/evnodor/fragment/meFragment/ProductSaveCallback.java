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
		// The local store is updated only when the save succeeds.
		if (e != null) {
			return;
		}
		new RemoveCollectionThread(this).start();
	}
}
