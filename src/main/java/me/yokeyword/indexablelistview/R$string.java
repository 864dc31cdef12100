/*
 * String resource identifiers for the app name and the no-results text.
 */
package me.yokeyword.indexablelistview;

public final class R$string {
    public static final int app_name = 0x7f070073;
    public static final int no_results = 0x7f070072;
}
