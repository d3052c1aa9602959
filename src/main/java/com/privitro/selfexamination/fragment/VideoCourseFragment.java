/*
 * Builds a three-tab bar and a list for a live-course screen from fixed local data, with no
 * network loading. The titles array feeds both the tabs and the list, so the list always shows one
 * row per title.
 */
package com.privitro.selfexamination.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.TabEntity;
import com.privitro.selfexamination.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class VideoCourseFragment extends BaseFragment {
    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are read at the same index. A shorter icon
     * array would make the loop in onViewCreated throw ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"近期直播", "往期直播", "直播课表"};
    private int[] mIconUnselectIds = {
            0, 0, 0};
    private int[] mIconSelectIds = {
            0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout tab_vedio_course;
    private RecyclerView recycler_vedio;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vedio_course;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first because the fragment object can outlive its view. Without this, a
        // recreated view would get the three tabs appended again after the old ones.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tab_vedio_course = (CommonTabLayout) findViewById(R.id.tab_vedio_course);
        tab_vedio_course.setTabData(mTabEntities);
        tab_vedio_course.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        recycler_vedio = (RecyclerView) findViewById(R.id.recycler_vedio);
        recycler_vedio.setLayoutManager(new LinearLayoutManager(getContext()));
        // Arrays.asList wraps mTitles as the adapter's data, which gives three rows. convert never
        // reads item, so every row is bound the same way.
        recycler_vedio.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_live_broadcast, Arrays.asList(mTitles)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.getView(R.id.roundedImageView3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });
    }
}
