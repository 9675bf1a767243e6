/*
 * Serves pages straight from the list it was given, reading it on every call. Changing that list
 * and then calling notifyDataSetChanged therefore shows the new pages.
 */
package com.easyder.wrapper.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments that can be rebuilt (e.g. when the categories change):
 * notifyDataSetChanged() replaces every page with the list's current fragments.
 */
public class FragmentDreamAdapter extends FragmentStatePagerAdapter {

    public final List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public FragmentDreamAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the pager destroy all current pages on
        // notifyDataSetChanged and ask getItem again, instead of keeping stale fragments.
        return POSITION_NONE;
    }
}
