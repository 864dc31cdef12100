/*
 * Waits two seconds on a background thread, then sets the cart screen's editMode to 1. An
 * interrupted sleep leaves editMode unchanged.
 */
package com.evnodor.evnodor.activity;

class CartReadyThread extends Thread {
    final ShoppingCartActivity activity;

    CartReadyThread(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void run() {
        try {
            sleep(2000);
            this.activity.editMode = 1;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
