/*
 * Adapts a list of fragments owned by the caller to a ViewPager, one page per list entry. The list
 * is kept by reference, not copied.
 */
package com.dornenex.healthu.view.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page for each fragment of the list, in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list throws here, so pass an empty list when there are no pages.
        return fragments.size();
    }
}
