/*
 * Shows course listings in two tabs: a first tab with a scrolling notice, a horizontal strip of
 * featured courses and a list of major groups, each group holding a two-column grid of courses,
 * and a second tab with the student's own courses. Each tab has its own refresh layout, page
 * counter and adapter. Pull-to-refresh resets its counter to 1 and replaces the list, while
 * load-more advances the counter and appends. Every request sends the student id and token read
 * from preferences. Item taps open course detail, major list, search or web screens with the
 * chosen id or name as an extra.
 */
package com.privitro.selfexamination.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.activity.detail.ClassMajorListActivity;
import com.privitro.selfexamination.activity.search.SearchActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ClassNewBean;
import com.privitro.selfexamination.bean.MyCourseBean;
import com.privitro.selfexamination.bean.TabEntity;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The two tabs share the activity-launch helpers, while each tab's page counter and adapter change
 * only through that tab's own refresh and load pair.
 */
public class ClassFragment extends BaseFragment implements View.OnClickListener {

    private CommonTabLayout tabClass;
    private RecyclerView rvExperienceClass;
    private TextView tvNotice;
    private SmartRefreshLayout refreshHotClass;
    private RecyclerView recyclerHotClass;
    private SmartRefreshLayout refreshMyClass;
    private RecyclerView recyclerMyClass;

    /**
     * Tab titles, matched by index with the icon arrays below and fed to TabEntity in initView, so
     * all three arrays must keep the same length.
     */
    private String[] mTitles = {"热门课程", "我的课程"};
    /**
     * Zero for both tabs is passed as the icon id in the selected and unselected state alike.
     */
    private int[] mIconUnselectIds = {0, 0};
    private int[] mIconSelectIds = {0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ImageView ivSearch, ivCustomer;
    private ExperienceClassAdapter experienceClassAdapter;
    private ClassNewAdapter classNewAdapter;
    private MyClassAdapter myClassAdapter;
    private LinearLayout llTop;
    /**
     * Last page requested for each list, starting at 1 on refresh, so the next load-more asks for
     * page 2, then 3, and so on.
     */
    private int pageHot, pageMy;

    /**
     * The order matters: initView looks up the views and builds the adapters that initRefresh and
     * both first loads use, so calling either earlier would hit null fields.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initRefresh();
        refreshHotData();
        refreshMyData();
    }

    /**
     * Each refresh layout gets its own pair of listeners, so pulling or scrolling one tab never
     * touches the other tab's page counter.
     */
    private void initRefresh() {
        refreshHotClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshHotData();
            }
        });
        refreshHotClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadHotData();
            }
        });
        refreshMyClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshMyData();
            }
        });
        refreshMyClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMyData();
            }
        });
    }

    /**
     * Setting pageHot back to 1 means a later load-more asks for page 2 whatever was loaded
     * before.
     */
    private void refreshHotData() {
        pageHot = 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pageHot + "");
        getHttpService().goodslistNewSe(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ClassNewBean>>() {
                               @Override
                               protected void onDoNext(BasicModel<ClassNewBean> classNewBeanBasicModel) {
                                   // The pull-to-refresh spinner is closed only on a successful
                                   // response, as no onError override exists here.
                                   refreshHotClass.finishRefresh();
                                   ClassNewBean data = classNewBeanBasicModel.getData();
                                   // The notice text and the target of its click both come from
                                   // the same tip-goods record of this response.
                                   tvNotice.setText(data.getTipGoods().getTips());
                                   // setNewData replaces the whole grouped list, dropping any
                                   // pages that load-more added before.
                                   classNewAdapter.setNewData(data.getGoodsList());
                                   // The featured strip is hidden only when the list is present
                                   // and empty; otherwise it is shown and refilled.
                                   if (data.getHotGoods() != null && data.getHotGoods().size() <= 0) {
                                       rvExperienceClass.setVisibility(View.GONE);
                                   } else {
                                       rvExperienceClass.setVisibility(View.VISIBLE);
                                       experienceClassAdapter.setNewData(data.getHotGoods());
                                   }
                                   // The listener is replaced on every refresh and captures this
                                   // response's data, so a tap always opens the tip course from
                                   // the latest result.
                                   tvNotice.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           startActivity(new Intent(getContext(), ClassDetailActivity.class).putExtra("goods_id", data.getTipGoods().getGoods_id()));
                                       }
                                   });
                               }
                           }
                );

    }

    /**
     * The counter is raised before the request so that page number is sent, for example from 1 to
     * 2 after a refresh.
     */
    private void loadHotData() {
        pageHot = pageHot + 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pageHot + "");
        getHttpService().goodslistNewSe(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ClassNewBean>>() {
                               @Override
                               protected void onDoNext(BasicModel<ClassNewBean> classNewBeanBasicModel) {
                                   refreshHotClass.finishLoadMore();
                                   ClassNewBean data = classNewBeanBasicModel.getData();
                                   // addData appends to the grouped list and leaves earlier pages
                                   // in place.
                                   classNewAdapter.addData(data.getGoodsList());
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   // Undoing the raise keeps the counter on the last page that
                                   // arrived, so the next load-more asks for the same page again,
                                   // e.g. 2 stays due after a failed page 2.
                                   pageHot--;
                                   // Passing false ends the load-more as failed rather than
                                   // successful.
                                   refreshHotClass.finishLoadMore(false);
                               }
                           }
                );
    }

    /**
     * Same reset-and-replace flow as refreshHotData, applied to the student's own courses through
     * the my_course call.
     */
    private void refreshMyData() {
        pageMy = 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pageMy + "");
        getHttpService().my_course(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<MyCourseBean>>>() {
                               @Override
                               protected void onDoNext(BasicModel<List<MyCourseBean>> listBasicModel) {
                                   refreshMyClass.finishRefresh();
                                   List<MyCourseBean> data = listBasicModel.getData();
                                   // Replacing the data drops every earlier page, which matches
                                   // pageMy being reset to 1.
                                   myClassAdapter.setNewData(data);
                               }
                           }
                );
    }

    /**
     * Raises pageMy before sending, mirroring loadHotData, and relies on onError below to undo it.
     */
    private void loadMyData() {
        pageMy = pageMy + 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", pageMy + "");
        getHttpService().my_course(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<MyCourseBean>>>() {
                               @Override
                               protected void onDoNext(BasicModel<List<MyCourseBean>> listBasicModel) {
                                   refreshMyClass.finishLoadMore();
                                   List<MyCourseBean> data = listBasicModel.getData();
                                   myClassAdapter.addData(data);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   // Lowering the counter again makes a retry ask for the page
                                   // that failed.
                                   pageMy--;
                                   refreshMyClass.finishLoadMore(false);
                               }
                           }
                );
    }

    /**
     * Builds all three adapters, so it must run before any response can reach setNewData or
     * addData.
     */
    private void initView() {
        llTop = findViewById(R.id.ll_top);
        ivSearch = findViewById(R.id.img_search);
        ivCustomer = findViewById(R.id.img_customer);
        tabClass = findViewById(R.id.tab_class);
        rvExperienceClass = findViewById(R.id.recycler_experience_class);
        tvNotice = findViewById(R.id.tv_notice);
        tvNotice.setSelected(true);
        refreshHotClass = findViewById(R.id.refresh_hot_class);
        recyclerHotClass = findViewById(R.id.recycler_hot_class);
        refreshMyClass = findViewById(R.id.refresh_my_class);
        recyclerMyClass = findViewById(R.id.recycler_my_class);
        ivSearch.setOnClickListener(this);
        ivCustomer.setOnClickListener(this);
        // The field list lives as long as the fragment object, so clearing it stops a re-created
        // view from getting the tabs added twice.
        mTabEntities.clear();
        // Uses the same index into the title and icon arrays, so their lengths must agree or this
        // loop throws.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabClass.setTabData(mTabEntities);
        tabClass.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Index 0 shows the top bar and the first tab's list, and any other index shows
                // the student's list, so only one refresh layout is visible at a time.
                if (i == 0) {
                    llTop.setVisibility(View.VISIBLE);
                    refreshHotClass.setVisibility(View.VISIBLE);
                    refreshMyClass.setVisibility(View.GONE);
                } else {
                    llTop.setVisibility(View.GONE);
                    refreshHotClass.setVisibility(View.GONE);
                    refreshMyClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal orientation turns the featured strip into a side-scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvExperienceClass.setLayoutManager(manager);
        experienceClassAdapter = new ExperienceClassAdapter();
        rvExperienceClass.setAdapter(experienceClassAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        recyclerHotClass.setLayoutManager(manager1);
        classNewAdapter = new ClassNewAdapter();
        recyclerHotClass.setAdapter(classNewAdapter);

        recyclerMyClass.setLayoutManager(new LinearLayoutManager(getContext()));
        myClassAdapter = new MyClassAdapter();
        recyclerMyClass.setAdapter(myClassAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the search and customer icons register this fragment as their listener, so the
        // switch covers every click it can get.
        switch (view.getId()) {
            case R.id.img_search:
                launch(SearchActivity.class);
                break;
            case R.id.img_customer:
                // The style extra is the only data given to the web screen.
                startActivity(new Intent(getContext(), WebActivity.class).putExtra("style", "online"));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_new_test;
    }

    /**
     * Binds featured courses into the horizontal strip: image, name and a tap that opens the
     * detail screen with that course's goods id.
     */
    private class ExperienceClassAdapter extends BaseQuickAdapter<ClassNewBean.HotGoodsBean, BaseViewHolder> {

        public ExperienceClassAdapter() {
            super(R.layout.item_experience_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassNewBean.HotGoodsBean item) {
            GlideUtils.displayImage((ImageView) helper.getView(R.id.iv_icon), item.getHotPic());
            helper.setText(R.id.tv_class_name, item.getGoods_name());
            // Selects the name view, which stays selected while the row is bound.
            helper.getView(R.id.tv_class_name).setSelected(true);
            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ClassDetailActivity.class).putExtra("goods_id", item.getGoods_id()));
                }
            });
        }
    }

    /**
     * Binds one major group per row: a title, a nested two-column grid of that group's courses,
     * and a more link that opens the major list by name.
     */
    private class ClassNewAdapter extends BaseQuickAdapter<ClassNewBean.GoodsListBean, BaseViewHolder> {

        public ClassNewAdapter() {
            super(R.layout.item_class_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassNewBean.GoodsListBean item) {
            helper.setText(R.id.tv_major_name, item.getMajor_names());
            RecyclerView view = helper.getView(R.id.recycler_class);
            // A fresh two-column grid manager and adapter are made on each bind, so a recycled row
            // never shows the previous group's courses.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            // Auto-measure lets the nested grid report its full height inside the outer vertical
            // list.
            manager.setAutoMeasureEnabled(true);
            view.setLayoutManager(manager);
            ClassGridAdapter adapter = new ClassGridAdapter();
            view.setAdapter(adapter);
            adapter.setNewData(item.getGoodsInfo());
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The major list screen receives the group's name string as its key, not an
                    // id.
                    startActivity(new Intent(getContext(), ClassMajorListActivity.class).putExtra("major_names", item.getMajor_names()));
                }
            });
        }

        /**
         * Fills each grid cell with image, name, price and sale count, and a tap opens detail by
         * goods id.
         */
        class ClassGridAdapter extends BaseQuickAdapter<ClassNewBean.GoodsListBean.GoodsInfoBean, BaseViewHolder> {

            public ClassGridAdapter() {
                super(R.layout.item_class_grid);
            }

            @Override
            protected void convert(BaseViewHolder helper, ClassNewBean.GoodsListBean.GoodsInfoBean item) {
                GlideUtils.displayImage((ImageView) helper.getView(R.id.iv_icon), item.getImages());
                helper.setText(R.id.tv_name, item.getGoods_name());
                helper.setText(R.id.tv_price, item.getSpeak_precise_discount_price());
                // The sale count is shown with a fixed suffix, so 12 reads as 12 followed by that
                // text.
                helper.setText(R.id.tv_buy_count, item.getSale_num() + "人已购买");
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), ClassDetailActivity.class).putExtra("goods_id", item.getGoods_id()));
                    }
                });
            }
        }
    }

    /**
     * Binds the student's courses: image, category names, title, progress text and a start button
     * that opens detail.
     */
    private class MyClassAdapter extends BaseQuickAdapter<MyCourseBean, BaseViewHolder> {

        public MyClassAdapter() {
            super(R.layout.item_my_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCourseBean item) {
            GlideUtils.displayImage((ImageView) helper.getView(R.id.img_class), item.getImages());
            // A null or empty list clears the label rather than leaving a recycled row's old text.
            if (item.getBxstt() != null && item.getBxstt().size() > 0) {
                // Removing the brackets turns the list's printed form into comma-joined names,
                // e.g. the text [A, B] becomes A, B under the usual collection format.
                helper.setText(R.id.tv_class_name, item.getBxstt().toString().replace("[", "").replace("]", ""));
            } else {
                helper.setText(R.id.tv_class_name, "");
            }
            helper.setText(R.id.tv_name, item.getGoods_name());
            // A non-empty directory name shows as the place the student last reached; an empty or
            // null one shows the not-yet-started text.
            if (!TextUtils.isEmpty(item.getDirectory_name())) {
                helper.setText(R.id.tv_last_time, "上次学到" + item.getDirectory_name());
            } else {
                helper.setText(R.id.tv_last_time, "暂未开始学习");
            }
            helper.getView(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the start button is clickable here, opening the same detail screen by
                    // goods id as the other lists.
                    getContext().startActivity(new Intent(getContext(), ClassDetailActivity.class).putExtra("goods_id", item.getGoods_id()));
                }
            });
        }
    }
}
