/*
 * Joins the popup's year, month and day fields with hyphens, unpadded, and passes the string to
 * its date listener.
 */
package com.evnodor.evnodor.helper;

class ConfirmRunnable implements Runnable {
    final ConfirmClickListener owner;

    ConfirmRunnable(ConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.listener.onDateSelected(owner.owner.year + "-" + owner.owner.month + "-" + owner.owner.day);
    }
}
