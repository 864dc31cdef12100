/*
 * Rewrites the fragment's cart badge with the current count from ShoppingCartDao; SingleFragment
 * runs it through runOnUiThread.
 */
package com.evnodor.evnodor.fragment;

import com.evnodor.evnodor.storage.ShoppingCartDao;

class CountRefreshRunnable implements Runnable {
    final SingleFragment singleFragment;

    CountRefreshRunnable(SingleFragment singleFragment) {
        this.singleFragment = singleFragment;
    }

    @Override
    public void run() {
        singleFragment.countText.setText("" + new ShoppingCartDao().getCartCount());
    }
}
