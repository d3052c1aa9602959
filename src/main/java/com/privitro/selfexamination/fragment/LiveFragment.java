/*
 * Shows three live-stream list pages in a ViewPager with a SlidingTabLayout above it.
 * onViewCreated finds both views after calling super and then builds the pages; the title array
 * and the fragment list are matched by position, so their order and length must agree. Swiping the
 * pager moves the selected tab through a page listener.
 */
package com.privitro.selfexamination.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.adapter.MeFragmentAdapter;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.fragment.live.BeforeLiveFragment;
import com.privitro.selfexamination.fragment.live.MyLiveFragment;
import com.privitro.selfexamination.fragment.live.NearLiveFragment;

import java.util.ArrayList;

public class LiveFragment extends BaseFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tab;
    /**
     * This list belongs to the fragment, not to the view, so it survives view recreation;
     * initViewPager clears it before adding pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Title i labels page i, matching the order in which the fragments are added below.
     */
    private String[] titles = {"近期直播", "往期直播", "我的预约"};

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        tab = (SlidingTabLayout)findViewById(R.id.tab);
        initViewPager();
    }

    private void initViewPager() {
        NearLiveFragment nearLiveFragment = new NearLiveFragment();
        BeforeLiveFragment beforeLiveFragment = new BeforeLiveFragment();
        MyLiveFragment myLiveFragment = new MyLiveFragment();
        // Without the clear, a second onViewCreated would append three more pages to the old ones.
        mFragments.clear();
        mFragments.add(nearLiveFragment);
        mFragments.add(beforeLiveFragment);
        mFragments.add(myLiveFragment);
        MeFragmentAdapter adapter = new MeFragmentAdapter(getChildFragmentManager(),mFragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both neighbours of the current page alive, so with three pages none
        // of them is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step when the page changes by swiping.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
        // Called after the adapter is set, because the tab layout reads the page count from it;
        // the titles array must have one entry per page.
        tab.setViewPager(viewPager, titles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }
}
