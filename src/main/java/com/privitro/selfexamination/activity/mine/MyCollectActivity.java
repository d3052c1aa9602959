/*
 * Shows the user's collected items as two swipeable pages with tabs above them. onCreate builds
 * the two fragments in a fixed order, wraps them in MyPagerAdapter and attaches the pager to the
 * SlidingTabLayout, which takes its labels from getPageTitle. mFragments and mTitles are read by
 * the same index, so their entries must stay in the same order and count.
 */
package com.privitro.selfexamination.activity.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.fragment.collect.SubjectFragment;
import com.privitro.selfexamination.fragment.collect.TestClassFragment;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * getPageTitle indexes this array with the pager position, so adding a fragment without a
     * matching title would throw.
     */
    private String[] mTitles = {"课程", "题目"};

    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager_collect)
    ViewPager viewpagerCollect;

    MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_collect);
        ButterKnife.bind(this);

        TestClassFragment classFragment = new TestClassFragment();
        SubjectFragment subjectFragment = new SubjectFragment();
        mFragments.add(classFragment);
        mFragments.add(subjectFragment);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        viewpagerCollect.setAdapter(myPagerAdapter);
        // The adapter is set first because the tab layout builds its tabs from the pager's
        // adapter.
        slidingTab.setViewPager(viewpagerCollect);
        // Tapping a tab moves the pager to that page; reselecting a tab does nothing.
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpagerCollect.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * An inner class so it can read the activity's mFragments and mTitles. getItem returns the
     * same fragment instances each time and never creates new ones.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
