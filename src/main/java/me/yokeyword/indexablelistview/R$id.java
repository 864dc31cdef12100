/*
 * Identifiers for center and right, the two values of the overlay type attribute.
 */
package me.yokeyword.indexablelistview;

public final class R$id {
    public static final int center = 0x7f0e004f;
    public static final int right = 0x7f0e0055;
}
