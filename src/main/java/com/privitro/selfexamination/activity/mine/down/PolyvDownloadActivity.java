/*
 * Hosts two download-list pages in a swipeable pager with a sliding tab strip above it. Both pages
 * are the same fragment type and differ only in the "isFinished" argument: true for the first page
 * (finished downloads) and false for the second. The fragment list and the title array line up by
 * index, and the inner adapter reads both, so position 0 maps to the first title and to the
 * finished list. The launching intent's "isStarting" flag decides which tab shows first.
 */
package com.privitro.selfexamination.activity.mine.down;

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

import java.util.ArrayList;

public class PolyvDownloadActivity extends BaseActivity {

    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.vp_download)
    ViewPager vp_download;
    /**
     * Order matters here: index 0 is the finished-downloads fragment and index 1 the in-progress
     * one. mTitles must keep the same length, because getPageTitle indexes it by the same
     * position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"已经缓存", "正在缓存"};
    MyPagerAdapter myPagerAdapter;
    /**
     * Kept in a field so other code can reach the finished-downloads page through
     * getDownloadedFragment.
     */
    private PolyvDownloadFragment downloadedFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_down_load);
        ButterKnife.bind(this);

        Bundle bundle1 = new Bundle();
        downloadedFragment = new PolyvDownloadFragment();
        bundle1.putBoolean("isFinished", true);
        downloadedFragment.setArguments(bundle1);

        PolyvDownloadFragment polyvDownloadFragment = new PolyvDownloadFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isFinished", false);
        polyvDownloadFragment.setArguments(bundle2);
        mFragments.add(downloadedFragment);
        mFragments.add(polyvDownloadFragment);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_download.setAdapter(myPagerAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter has to be set on
        // the pager before this call.
        slidingTab.setViewPager(vp_download);


        // A tab tap moves the pager to the same position, and reselecting the current tab does
        // nothing.
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_download.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_download.setPageMargin(30);
        // True opens the in-progress tab at index 1, while false or a missing extra opens the
        // finished tab at index 0.
        boolean isStarting = getIntent().getBooleanExtra("isStarting", false);
        if (isStarting) {
            slidingTab.setCurrentTab(1);
        } else {
            slidingTab.setCurrentTab(0);
        }
    }

    public PolyvDownloadFragment getDownloadedFragment() {
        return downloadedFragment;
    }

    /**
     * Serves pages straight from mFragments. The instances are created once in onCreate and are
     * not built per position.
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
