/*
 * Resource identifiers for the default colours of index bar text, selected text and the right
 * overlay.
 */
package me.yokeyword.indexablelistview;

public final class R$color {
    public static final int dafault_indexBar_selected_textColor = 0x7f0d0026;
    public static final int default_indexBar_textcolor = 0x7f0d0027;
    public static final int default_indexListView_rightOverlayColor = 0x7f0d0028;
}
