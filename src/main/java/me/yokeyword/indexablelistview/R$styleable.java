/*
 * Position of each IndexableStickyListView attribute within the array below, used when reading
 * styled attribute values.
 */
package me.yokeyword.indexablelistview;

public final class R$styleable {
    public static final int IndexableStickyListView_indexBar_selected_textColor = 0x00000000;
    public static final int IndexableStickyListView_indexBar_textColor = 0x00000001;
    public static final int IndexableStickyListView_indexBar_textSize = 0x00000002;
    public static final int IndexableStickyListView_indexListView_rightOverlayColor = 0x00000004;
    public static final int IndexableStickyListView_indexListView_type_overlay = 0x00000003;
    /**
     * Entries match R$attr identifiers by position: index 3 holds type_overlay's 0x7f0100f4, and
     * index 4 holds rightOverlayColor's 0x7f0100f5.
     */
    public static final int[] IndexableStickyListView = {
            0x7f0100f1, 0x7f0100f2, 0x7f0100f3, 0x7f0100f4,
            0x7f0100f5
    };
}
