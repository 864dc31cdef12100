/*
 * Resource identifiers for two drawables: the right overlay background and a translucent
 * background.
 */
package me.yokeyword.indexablelistview;

public final class R$drawable {
    public static final int bg_right_overlay = 0x7f020067;
    public static final int bg_translucent_4dp = 0x7f020068;
}
