/*
 * Shows one course's detail screen: a price line, a customer-service link, and two swipeable pages
 * paired with a two-tab strip. onCreate binds the views and copies the launching intent's extras
 * into fields. It then builds the tab entries, wires the tab strip and finally the pager, which
 * reads those fields to build each page's arguments. The first page receives teachPlanId, index1
 * and index2; the second receives is_buy, courseId and teachPlanId. Tab taps move the pager and
 * page changes move the tab, so the two stay in step.
 */
package com.privitro.selfexamination.activity.detail.hjx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.TabEntity;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.fragment.detail.hjx.ClassHjxFragment;
import com.privitro.selfexamination.fragment.detail.hjx.DescHjxFragment;

import java.util.ArrayList;

public class ClassHjxActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_custrom)
    TextView tvCustrom;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Tab titles. Their count must match the pager's getCount of 2 and the length of both icon
     * arrays, which initTabEntities indexes in parallel with this one.
     */
    private String[] mTitles = {"课程目录", "课程资料"};

    private int[] mIconUnselectIds = {
            0, 0
    };
    private int[] mIconSelectIds = {
            0, 0
    };
    /**
     * Filled by initTabEntities and then handed to the tab strip in initTabShop.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    private String price;
    private String teachPlanId;
    private String subjectId;
    private String courseId;
    /**
     * Each int extra is -1 when the intent does not carry it.
     */
    private int is_buy;
    /**
     * Index of the page to show first. Inside the adapter it is shadowed by the getItem parameter
     * of the same name.
     */
    private int position;
    private int index1;
    private int index2;

    /**
     * Order matters here. Views are bound only after setContentView. Fields are read from the
     * intent before the pager uses them. The tab list is filled before it is given to the tab
     * strip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_hjx);
        ButterKnife.bind(this);
        initData();
        initTabEntities();
        initTabShop();
        initViewPager();
    }

    /**
     * Reads each extra once. A missing string extra stays null, and string concatenation then
     * shows the price text as ￥null.
     */
    private void initData() {
        price = getIntent().getStringExtra("price");
        teachPlanId = getIntent().getStringExtra("teachPlanId");
        subjectId = getIntent().getStringExtra("subjectId");
        courseId = getIntent().getStringExtra("courseId");
        is_buy = getIntent().getIntExtra("is_buy", -1);
        position = getIntent().getIntExtra("position", -1);
        index1 = getIntent().getIntExtra("index1", -1);
        index2 = getIntent().getIntExtra("index2", -1);
        tvPrice.setText("￥" + price);
    }

    private void initViewPager() {
        // FragmentPagerAdapter calls getItem only when no fragment for that page exists yet in the
        // fragment manager, so arguments reflect the fields at that moment.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // This position is the getItem parameter, not the field, so page 0 gets 0 and page
                // 1 gets 1.
                bundle.putInt("position", position);
                switch (position) {
                    case 0:
                        bundle.putString("teachPlanId", teachPlanId);
                        bundle.putInt("index1", index1);
                        bundle.putInt("index2", index2);
                        return Fragment.instantiate(ClassHjxActivity.this, ClassHjxFragment.class.getName(), bundle);
                    case 1:
                        bundle.putInt("is_buy", is_buy);
                        bundle.putString("courseId", courseId);
                        bundle.putString("teachPlanId", teachPlanId);
                        return Fragment.instantiate(ClassHjxActivity.this, DescHjxFragment.class.getName(), bundle);
                    default:
                        break;

                }

                return null;

            }

            @Override
            public int getCount() {
                // Fixed at two pages, matching the two cases in getItem and the two tab titles.
                return 2;
            }
        });

        // Registered before setCurrentItem, so the initial page selection also reaches the tab
        // strip.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tab.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With a limit of 2 and only two pages, both fragments stay alive once created.
        vp.setOffscreenPageLimit(2);
        // A missing extra gives -1; ViewPager clamps out-of-range indexes, so -1 opens the first
        // page.
        vp.setCurrentItem(position);


    }

    private void initTabShop() {
        tab.setTabData(mTabEntities);
        // Tab taps drive the pager, and the pager's listener then calls setCurrentTab back with
        // the same index.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initTabEntities() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    /**
     * Opens WebActivity with style set to "online"; the binding class routes tv_custrom clicks
     * here.
     */
    @OnClick(R.id.tv_custrom)
    public void onViewClicked() {
        startActivity(new Intent(this, WebActivity.class).putExtra("style","online"));
    }
}
