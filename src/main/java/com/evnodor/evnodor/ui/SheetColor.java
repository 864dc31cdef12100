package com.evnodor.evnodor.ui;

/**
 * Text colour of an ActionSheetBuilder row.
 */
public enum SheetColor {
    Blue("#037BFF");

    final String color;

    SheetColor(String color) {
        this.color = color;
    }
}
