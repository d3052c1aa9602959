/*
 * Feeds a ViewPager from a list of fragments supplied by the caller, where page i is element i.
 * The list is kept by reference, not copied.
 */
package com.privitro.selfexamination.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 页面
 */
public class MeFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public MeFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
