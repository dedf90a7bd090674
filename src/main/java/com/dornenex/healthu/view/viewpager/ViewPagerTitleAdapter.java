/*
 * Feeds a ViewPager with the given fragments and titles each tab from the BodyItem at the same
 * position. The two lists must therefore be in the same order.
 */
package com.dornenex.healthu.view.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dornenex.healthu.entity.BodyItem;

import java.util.List;

/**
 * Pages of body-item fragments; each tab is titled with its item's name.
 */
public class ViewPagerTitleAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<BodyItem> bodyItems;

    public ViewPagerTitleAdapter(FragmentManager fm, List<Fragment> fragments, List<BodyItem> bodyItems) {
        // With this behaviour only the fragment on screen is resumed, so work a page does in
        // onResume runs only when that page becomes visible.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.bodyItems = bodyItems;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives an empty tab label rather than an exception. With three fragments
        // and two items, the third tab is blank.
        return bodyItems == null || position >= bodyItems.size() ? "" : bodyItems.get(position).getName();
    }
}
