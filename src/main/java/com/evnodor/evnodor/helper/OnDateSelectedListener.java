/*
 * Receives the confirmed date as one string of year, month and day joined by hyphens.
 */
package com.evnodor.evnodor.helper;

public interface OnDateSelectedListener {
    void onDateSelected(String dateString);
}
