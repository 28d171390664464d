/*
 * Supplies a ViewPager with fragments from a list given at construction, by index. A null list
 * yields zero pages.
 */
package com.welvoto.international.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pager adapter for tab fragment
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stores the caller's list reference, so later changes to that list change what the pager
     * sees.
     */
    private List<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when no list was supplied, though getCount then reports zero pages.
        return fragments == null ? null : fragments.get(position);
    }
}
