/*
 * Shows a full-screen, swipeable set of three guide pages and an enter button that leaves for the
 * login or main screen. onCreate inflates one View per layout in imgRes, hands that list to
 * GuideViewPagerAdapter and attaches the adapter to the ViewPager. The adapter then adds and
 * removes those same View objects as pages come and go. The choice of next screen, both at start
 * and on the enter click, rests on SelfExApp.get().isFirst().
 */
package com.privitro.selfexamination.activity.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;
import com.privitro.selfexamination.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity{
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.viewpager_guide)
    ViewPager viewpagerGuide;

    private GuideViewPagerAdapter adapter;
    private List<View> views;

    /**
     * Page layouts in display order; the number of entries sets the page count, three here.
     */
    private int[] imgRes = {R.layout.image_guide1,R.layout.image_guide2,R.layout.image_guide3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title and fullscreen before setContentView is required, because
        // requestWindowFeature must run before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_guide);
        ButterKnife.bind(this);

        views = new ArrayList<View>();
        // finish() does not return, so when this branch runs, the pages below are still inflated
        // and the adapter is still attached.
        if(!SelfExApp.get().isFirst()){
            launch(LoginPhoneActivity.class);
            finish();
        }
        for(int i=0;i<imgRes.length;i++){
            View v = LayoutInflater.from(this).inflate(imgRes[i],null);
            views.add(v);
        }
        adapter = new GuideViewPagerAdapter(views);
        viewpagerGuide.setAdapter(adapter);
        viewpagerGuide.setOnPageChangeListener(new PageChangeListener());
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFirst() is true the button goes to login, otherwise to MainActivity;
                // finish() keeps this guide off the back stack in both cases.
                if(SelfExApp.get().isFirst()){
                    launch(LoginPhoneActivity.class);
                    finish();
                }else {
                    launch(MainActivity.class);
                    finish();
                }

            }
        });
    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     *
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * No page event takes any action; the listener only fills the required callbacks.
         */
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

    }


    /**
     * 定义ViewPager的适配器
     */
    public class GuideViewPagerAdapter extends PagerAdapter {
        //界面列表
        private List<View> views;

        /**
         * Keeps the caller's list itself rather than a copy, so the activity's views field and
         * this adapter share the same page objects.
         */
        public GuideViewPagerAdapter(List<View> views){
            this.views = views;
        }

        //销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        //获得当前界面数
        @Override
        public int getCount() {

            // A null list yields zero pages instead of a NullPointerException.
            if(views != null){
                return views.size() ;
            }
            return 0;
        }

        //初始化position位置的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The page View itself is returned as the key for this position, which is what lets
            // isViewFromObject compare by identity; the view was added at index 0 just above.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity match: true only for the View that instantiateItem returned for that page.
            return view == (object);
        }
    }

}
