/*
 * Lists courses in two tabs, a popular list and the student's own list. Each tab is a grouped
 * RecyclerView whose rows hold a header and a nested list of course cards. Both lists load from
 * the HTTP service using the stored student id and token. The popular list loads on create, and
 * both lists load on every resume; pull-to-refresh reloads only the tab shown. Switching tabs just
 * swaps which RecyclerView is visible. Tapping a card copies its id, name, price and picture into
 * a PlanCourseBean and opens ClassDetailHjxActivity with it.
 */
package com.privitro.selfexamination.activity.detail.hjx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseBean;
import com.privitro.selfexamination.bean.ProductListsBean;
import com.privitro.selfexamination.bean.TabEntity;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassListHjxActivity extends BaseActivity {

    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.recycler_my)
    RecyclerView recyclerMy;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Tab index 0 is the popular list, and any other index is the student's list, in both
     * onTabSelect and the refresh listener.
     */
    private String[] mTitles = {"热门课程", "我的课程"};

    private int[] mIconUnselectIds = {
            0, 0
    };
    private int[] mIconSelectIds = {
            0, 0
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * Both adapters are created in initRecycler before any request, so the response callbacks can
     * reach them.
     */
    private NearLiveHjxAdapter nearLiveHjxAdapter;
    private MyLiveHjxAdapter myLiveHjxAdapter;

    /**
     * initRecycler runs before refreshHotData so the adapter exists when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list_hjx);
        ButterKnife.bind(this);
        initRecycler();
        initTab();
        initRefresh();
        refreshHotData();
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Chooses by the tab strip's current index, so a pull reloads only the visible
                // list; the other list waits for the next resume.
                if (tab.getCurrentTab() == 0) {
                    refreshHotData();
                } else {
                    refreshMyData();
                }
            }
        });
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerHot.setLayoutManager(layoutManager);
        nearLiveHjxAdapter = new NearLiveHjxAdapter();
        recyclerHot.setAdapter(nearLiveHjxAdapter);

        // Each RecyclerView gets its own LayoutManager, because one instance cannot be attached to
        // two lists.
        recyclerMy.setLayoutManager(new LinearLayoutManager(mContext));
        myLiveHjxAdapter = new MyLiveHjxAdapter();
        recyclerMy.setAdapter(myLiveHjxAdapter);

    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only visibility changes here and no request is made, so the list shown keeps
                // whatever the last load returned.
                if (position == 0) {
                    recyclerHot.setVisibility(View.VISIBLE);
                    recyclerMy.setVisibility(View.GONE);
                } else {
                    recyclerHot.setVisibility(View.GONE);
                    recyclerMy.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void refreshHotData() {
        Map<String, String> map = new HashMap<>();
        // Both values are read from stored preferences at call time; refreshMyData sends the same
        // two keys.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().getProductLists(map)
                .compose(this.<BasicModel<List<ProductListsBean>>>apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ProductListsBean>>>(mContext, true) {
                    @Override
                    protected void onDoNext(BasicModel<List<ProductListsBean>> listBasicModel) {
                        // Stops the pull-to-refresh animation when a response arrives, then
                        // replaces the whole popular list with the returned groups.
                        refresh.finishRefresh();
                        List<ProductListsBean> data = listBasicModel.getData();
                        nearLiveHjxAdapter.setNewData(data);
                    }
                });
    }

    private void refreshMyData() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().getMyProductLists(map)
                .compose(this.<BasicModel<List<ProductListsBean>>>apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ProductListsBean>>>(mContext, true) {
                    @Override
                    protected void onDoNext(BasicModel<List<ProductListsBean>> listBasicModel) {
                        refresh.finishRefresh();
                        List<ProductListsBean> data = listBasicModel.getData();
                        // Replaces the whole list of the student's groups; nothing is appended.
                        myLiveHjxAdapter.setNewData(data);
                    }
                });

    }

    /**
     * Reloads both lists each time the screen returns, such as after coming back from the detail
     * page. On first start this runs right after onCreate, so the popular list is requested in
     * both places.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshHotData();
        refreshMyData();
    }


    /**
     * Each item is one group: getK gives the header text and getV the course cards shown in the
     * row's nested list.
     */
    private class NearLiveHjxAdapter extends BaseQuickAdapter<ProductListsBean, BaseViewHolder> {

        public NearLiveHjxAdapter() {
            super(R.layout.item_near_live_hjx);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductListsBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            RecyclerView recycler = helper.getView(R.id.recycler);
            tvName.setText(item.getK());

            // A new LayoutManager and ChildAdapter are made on every bind, so a recycled row never
            // keeps the previous group's cards.
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            ChildAdapter childAdapter = new ChildAdapter();
            recycler.setAdapter(childAdapter);
            childAdapter.setNewData(item.getV());
        }
    }

    /**
     * Binds one course card for the popular list.
     */
    private class ChildAdapter extends BaseQuickAdapter<ProductListsBean.VBean, BaseViewHolder> {

        public ChildAdapter() {
            super(R.layout.item_near_live_hjx_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductListsBean.VBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            RoundedImageView rivCover = helper.getView(R.id.riv_cover);
            TextView tvNum = helper.getView(R.id.tv_num);
            ImageView ivState = helper.getView(R.id.iv_state);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            tvName.setText(item.getName());
            GlideUtils.displayImage(rivCover, item.getProductPicture());
            tvNum.setText(item.getMsg());
            // An is_buy of 1 selects icon_reservationed; any other value, including 0, shows
            // icon_reservation.
            ivState.setImageResource(item.getIs_buy() == 1 ? R.mipmap.icon_reservationed : R.mipmap.icon_reservation);

            // The listener captures this bind's item, which is why the parameter is final;
            // rebinding the row replaces the listener.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only id, name, price and picture are copied; no other PlanCourseBean field
                    // is set here.
                    PlanCourseBean bean = new PlanCourseBean();
                    bean.setId(item.getId());
                    bean.setName(item.getName());
                    bean.setPrice(item.getPrice());
                    bean.setProductPicture(item.getProductPicture());
                    startActivity(new Intent(mContext, ClassDetailHjxActivity.class).putExtra("bean", bean));
                }
            });
        }
    }


    /**
     * Uses the same header and nested-list binding as NearLiveHjxAdapter, but its rows use
     * MyChildAdapter and refreshMyData feeds it.
     */
    private class MyLiveHjxAdapter extends BaseQuickAdapter<ProductListsBean, BaseViewHolder> {

        public MyLiveHjxAdapter() {
            super(R.layout.item_near_live_hjx);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductListsBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            RecyclerView recycler = helper.getView(R.id.recycler);
            tvName.setText(item.getK());

            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            MyChildAdapter childAdapter = new MyChildAdapter();
            recycler.setAdapter(childAdapter);
            childAdapter.setNewData(item.getV());
        }
    }

    /**
     * Binds a card in the student's list just as ChildAdapter does, with the same icon choice and
     * the same detail page on tap.
     */
    private class MyChildAdapter extends BaseQuickAdapter<ProductListsBean.VBean, BaseViewHolder> {

        public MyChildAdapter() {
            super(R.layout.item_near_live_hjx_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductListsBean.VBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            RoundedImageView rivCover = helper.getView(R.id.riv_cover);
            TextView tvNum = helper.getView(R.id.tv_num);
            ImageView ivState = helper.getView(R.id.iv_state);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            tvName.setText(item.getName());
            GlideUtils.displayImage(rivCover, item.getProductPicture());
            tvNum.setText(item.getMsg());
            ivState.setImageResource(item.getIs_buy() == 1 ? R.mipmap.icon_reservationed : R.mipmap.icon_reservation);

            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlanCourseBean bean = new PlanCourseBean();
                    bean.setId(item.getId());
                    bean.setName(item.getName());
                    bean.setPrice(item.getPrice());
                    bean.setProductPicture(item.getProductPicture());
                    startActivity(new Intent(mContext, ClassDetailHjxActivity.class).putExtra("bean", bean));
                }
            });
        }
    }
}
