/*
 * Pages come from a list held by reference. FragmentPagerAdapter keeps each fragment in the
 * FragmentManager after its first getItem, so later changes to the list do not replace pages
 * already created.
 */
package com.easyder.wrapper.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; pages are kept once created and told of
 * visibility through setUserVisibleHint.
 */
public class TabAdapter extends FragmentPagerAdapter {

    public final List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public TabAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for one.
        return fragments == null ? 0 : fragments.size();
    }
}
