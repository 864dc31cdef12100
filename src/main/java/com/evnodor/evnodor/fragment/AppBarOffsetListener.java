/*
 * Maps each app-bar offset to one of three states kept in the fragment's eventHandler field, and
 * changes the header only on entering or leaving the collapsed state. The state is written after
 * the view work, so repeated callbacks at the same position do nothing more.
 */
package com.evnodor.evnodor.fragment;

import android.support.design.widget.AppBarLayout;

/**
 * Hides the header views once the app bar is fully collapsed and shows them again when it opens.
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	final MeFragment fragment;
	AppBarOffsetListener(MeFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
		if (i == 0) {
			if (fragment.eventHandler != AppBarState.EXPANDED) {
				fragment.eventHandler = AppBarState.EXPANDED;
			}
		} else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
			if (fragment.eventHandler != AppBarState.COLLAPSED) {
				for (float j = 0; j < 1; j += 0.01) {
					fragment.avatarView.setAlpha(1 - j);
					fragment.contentLayout.setAlpha(1 - j);
				}
				fragment.avatarView.setAlpha(0f);
				fragment.contentLayout.setAlpha(0f);
				fragment.feedbackText.setText(fragment.usernameView.getText().toString());

			}

			fragment.eventHandler = AppBarState.COLLAPSED;

		} else {
			if (fragment.eventHandler != AppBarState.INTERNEDIATE) {
				// Only a move straight from collapsed restores full alpha and clears the title
				// text.
				if (fragment.eventHandler == AppBarState.COLLAPSED) {
					fragment.avatarView.setAlpha(1f);
					fragment.contentLayout.setAlpha(1f);
					fragment.feedbackText.setText("");
				}
			}

			fragment.eventHandler = AppBarState.INTERNEDIATE;
		}
	}

}
