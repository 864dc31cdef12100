/*
 * The three app-bar positions the offset listener stores and compares.
 */
package com.evnodor.evnodor.fragment;

enum AppBarState {
	EXPANDED, COLLAPSED, INTERNEDIATE
}
