/*
 * Shows the video courses of one plan in two tabs, recommended and owned, split by each course's
 * purchase flag. onCreate reads plan_id and subjet from the intent, builds the tabs and lists,
 * then requests the plan's courses. Each tab switch runs the request again and swaps which list is
 * visible. Both RecyclerViews share one adapter, whose data is replaced with the list that matches
 * the tab selected when the response arrives. Tapping a course opens ClassDetailHjxActivity with
 * that course.
 */
package com.privitro.selfexamination.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.hjx.ClassDetailHjxActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.bean.TabEntity;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoClassActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.recycler_my)
    RecyclerView recyclerMy;
    /**
     * Both come from intent extras. plan_id goes into every course request, and subjet becomes the
     * title; either is null if the caller did not supply it.
     */
    private String subjet, plan_id;

    private String[] mTitles = {"推荐视频课", "我的视频课"};
    /**
     * Zero icon ids for both states, so the tabs show text only. All three arrays must have the
     * same length as mTitles.
     */
    private int[] mIconUnselectIds = {
            0, 0
    };
    private int[] mIconSelectIds = {
            0, 0
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The single adapter that backs both recyclerHot and recyclerMy.
     */
    private AdapterHot adapterHot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_class);
        ButterKnife.bind(this);
        // Read before getPlanCourse() runs, because the request sends plan_id.
        plan_id = getIntent().getStringExtra("plan_id");
        subjet = getIntent().getStringExtra("subjet");
        tvTitle.setText(subjet);
        // Tabs and the adapter are set up before the request starts, so the response handler can
        // read tab.getCurrentTab() and fill adapterHot.
        initTab();
        initRecycler();
        getPlanCourse();
    }

    private void initRecycler() {
        recyclerHot.setLayoutManager(new LinearLayoutManager(mContext));
        adapterHot=new AdapterHot();
        recyclerHot.setAdapter(adapterHot);
        recyclerMy.setLayoutManager(new LinearLayoutManager(mContext));
        // Both lists share one adapter. Only visibility, switched in onTabSelect, decides which
        // RecyclerView shows its rows.
        recyclerMy.setAdapter(adapterHot);
    }

    /**
     * Sends the stored student id and token with plan_id. The outcome only changes the list
     * through onDoNext.
     */
    private void getPlanCourse() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("plan_id",plan_id);
        getHttpService().getPlanCourseNew(params).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<PlanCourseNewBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<PlanCourseNewBean>> model) {
                        List<PlanCourseNewBean> data = model.getData();
                        List<PlanCourseNewBean> arrayListHot=new ArrayList<>();
                        List<PlanCourseNewBean> arrayListMy=new ArrayList<>();
                        arrayListHot.clear();
                        arrayListMy.clear();
                        // An empty result leaves the adapter's current data unchanged and does not
                        // clear the list.
                        if (data.size()>0){
                            if (data.get(0)!=null){
                                // bought courses go to "my", the rest to "hot"
                                for (int i=0;i<data.size();i++){
                                    // Example: with three courses whose is_buy values are 1, 0 and
                                    // 0, the owned list gets one course and the recommended list
                                    // gets two.
                                    if (data.get(i).getIs_buy()==1){
                                        arrayListMy.add(data.get(i));
                                    }else {
                                        arrayListHot.add(data.get(i));
                                    }
                                }
                                // Chosen when the response arrives, so it follows the tab selected
                                // at that moment, not the tab that started the request.
                                if (tab.getCurrentTab()==0){
                                    adapterHot.setNewData(arrayListHot);
                                }else {
                                    adapterHot.setNewData(arrayListMy);
                                }
                            }
                        }

                    }
                });
    }


    private void initTab() {
        // Builds one tab entry per title, using the same index into the two icon arrays.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tab.setTabData(mTabEntities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every selection fetches the list again. The adapter content changes only when
                // that response arrives, while the visibility switch below happens at once.
                getPlanCourse();
                if (position == 0) {
                    recyclerHot.setVisibility(View.VISIBLE);
                    recyclerMy.setVisibility(View.GONE);
                } else {
                    recyclerHot.setVisibility(View.GONE);
                    recyclerMy.setVisibility(View.VISIBLE);
                }
            }

            // Tapping the current tab again does nothing and does not reload.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private class AdapterHot extends BaseQuickAdapter<PlanCourseNewBean, BaseViewHolder> {

        public AdapterHot() {
            // Each row is inflated from item_hot_class, whichever tab shows it.
            super(R.layout.item_hot_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanCourseNewBean item) {
            RoundedImageView rivCover = helper.getView(R.id.riv_cover);
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvPrice = helper.getView(R.id.tv_price);
            // Loads the product picture into the rounded cover view through the app's Glide
            // helper.
            GlideUtils.displayImage(rivCover,item.getProductPicture());
            tvName.setText(item.getName());
            tvPrice.setText("￥"+item.getPrice());
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean goes through the intent under "bean", so PlanCourseNewBean
                    // must be Serializable or Parcelable for this putExtra overload to accept it.
                    startActivity(new Intent(mContext, ClassDetailHjxActivity.class)
                            .putExtra("bean", item));
                }
            });
        }
    }
}
