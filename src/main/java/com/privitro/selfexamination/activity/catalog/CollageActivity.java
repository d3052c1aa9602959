/*
 * Builds a collapsing screen with a back button, a three-column grid and a vertical list, both fed
 * the same fixed array of nine labels. The grid items attach an empty click handler and the list
 * binds nothing, so each row shows only what its layout defines.
 */
package com.privitro.selfexamination.activity.catalog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;

import java.util.Arrays;

public class CollageActivity extends BaseActivity {
    /**
     * Shared data for both lists. Its nine entries fill the grid as three rows of three.
     */
    private String[] iconNames = {"免费课程", "VIP课程", "成绩查询", "学历查询", "报名时间", "报考入口", "考试科目", "录取分数", "录取分数"};
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.recycler_subject)
    RecyclerView recyclerSubject;
    @BindView(R.id.recycler_major)
    RecyclerView recyclerMajor;
    @BindView(R.id.img_back)
    ImageView imgBack;
    private BaseQuickAdapter subjectAdapter;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_collage);
        ButterKnife.bind(this);
        // Tapping the back image just closes this activity.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerSubject.setLayoutManager(new GridLayoutManager(this, 3));
        // Arrays.asList gives a fixed-size view of iconNames, so items cannot be added to or
        // removed from this adapter's data.
        subjectAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collage_subject, Arrays.asList(iconNames)) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.getView(R.id.tv_subject).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };
        recyclerSubject.setAdapter(subjectAdapter);

        recyclerMajor.setLayoutManager(new LinearLayoutManager(this));
        // The major list reuses the same nine labels, so it always shows nine rows.
        recyclerMajor.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_collage_major, Arrays.asList(iconNames)) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {

            }
        });
    }
}
