/*
 * A fragment pager adapter backed by two parallel lists. addFragment appends a page and its title
 * at the same index, and clearFragments empties both, which keeps getItem and getPageTitle
 * aligned. The page count comes from the fragment list alone.
 */
package com.evnodor.evnodor.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public TitledFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    /**
     * No change notification happens here, so a caller that swaps pages must call
     * notifyDataSetChanged itself.
     */
    public void clearFragments() {
        fragmentList.clear();
        titleList.clear();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This throws IndexOutOfBoundsException for any position past the titles that were added.
        return titleList.get(position);
    }
}
