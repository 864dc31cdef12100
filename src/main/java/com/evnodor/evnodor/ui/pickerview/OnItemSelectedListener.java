package com.evnodor.evnodor.ui.pickerview;

/**
 * Selection callback of LoopView; index is the position in the view's list.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
