/*
 * Resource identifier for the default index bar text size.
 */
package me.yokeyword.indexablelistview;

public final class R$dimen {
    public static final int default_indexBar_textSize = 0x7f090050;
}
