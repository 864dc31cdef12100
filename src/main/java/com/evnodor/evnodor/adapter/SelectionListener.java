/*
 * Callbacks from cart checkboxes; the group callback returns the group's final checked state.
 */
package com.evnodor.evnodor.adapter;

public interface SelectionListener {
    public boolean onCheckChanged(int position, boolean isChecked);

    public void onCheckUpdated(int position, boolean isChecked);
}
