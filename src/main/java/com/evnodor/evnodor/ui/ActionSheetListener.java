package com.evnodor.evnodor.ui;

/**
 * Callback of one row of an ActionSheetBuilder sheet.
 */
public interface ActionSheetListener {

    /**
     * index is the row's position in the sheet, counted from 0 in the order the rows were added.
     */
    void onOptionSelected(int index);
}
