/*
 * Shows two message pages under a sliding tab strip. onCreate fills mFragments with one
 * PersonMsgFragment and one SystemMsgFragment and wraps them in MyPagerAdapter. It then links the
 * tab strip to the ViewPager, so tabs and swipes select the same page.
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
import com.privitro.selfexamination.fragment.msg.PersonMsgFragment;
import com.privitro.selfexamination.fragment.msg.SystemMsgFragment;

import java.util.ArrayList;

public class NotificationMsgActivity extends BaseActivity {
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager_msg)
    ViewPager viewpagerMsg;
    MyPagerAdapter myPagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are read by position alongside mFragments, so their order must match the add order
     * below: the first title is for PersonMsgFragment and the second for SystemMsgFragment.
     */
    private String[] mTitles = {"个人信息", "系统通知"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notification_msg);
        ButterKnife.bind(this);
        for (String ignored : mTitles) {
        }
        mFragments.add(new PersonMsgFragment());
        mFragments.add(new SystemMsgFragment());
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpagerMsg.setAdapter(myPagerAdapter);
        slidingTab.setViewPager(viewpagerMsg);
        // Tapping a tab moves the pager to that page; reselecting the current tab does nothing.
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpagerMsg.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Serves fragments and titles by the same index; getCount comes from mFragments, so a title is
     * only requested for a page that has a fragment.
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
