/*
 * Shows the user's orders as three swipeable pages under a sliding tab strip. onCreate builds one
 * OrderFragment per title, gives each a status code and stores it in mFragments. MyPagerAdapter
 * then serves fragments and titles by the same index, and the tab strip is tied to the ViewPager
 * so that tapping a tab and swiping stay in step.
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
import com.privitro.selfexamination.fragment.order.OrderFragment;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager_order)
    ViewPager viewpagerOrder;
    MyPagerAdapter myPagerAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles are read by position alongside mFragments, so their order must match the order in
     * which the fragments are added below.
     */
    private String[] mTitles = {"全部", "待支付", "待评价"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_order);
        ButterKnife.bind(this);
        // Tab index and status code differ for the last two pages: index 0 gets status 0, index 1
        // gets status 2, and index 2 gets status 1.
        for (int i = 0; i < mTitles.length; i++) {
            OrderFragment orderFragment = new OrderFragment();
            if (i == 1) {
                orderFragment.setStatus(2);
            } else if (i == 2) {
                orderFragment.setStatus(1);
            } else {
                orderFragment.setStatus(i);
            }
            mFragments.add(orderFragment);
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpagerOrder.setAdapter(myPagerAdapter);
        slidingTab.setViewPager(viewpagerOrder);
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpagerOrder.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // With only three pages, a limit of 3 keeps every order page alive, so switching tabs does
        // not recreate them.
        viewpagerOrder.setOffscreenPageLimit(3);
    }

    /**
     * getCount comes from mFragments, so a title without a fragment is never asked for.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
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
