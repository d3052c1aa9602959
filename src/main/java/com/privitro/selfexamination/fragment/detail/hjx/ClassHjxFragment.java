/*
 * Lists the chapters of one course and, under each chapter, its sections; tapping a section opens
 * its mobile URL in a web view activity when purchase or trial flags allow it. It reloads the
 * lessons for the teachPlanId argument and picks one course using the index1 and index2 arguments,
 * the subject and course positions sent by the catalog. The response is kept in the data field
 * because the section adapter reads is_buy from it while binding. Each chapter's nested list
 * follows that chapter's isIcShow flag.
 */
package com.privitro.selfexamination.fragment.detail.hjx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.web.PolyvWebViewActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ProductLessonBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassHjxFragment extends BaseFragment {
    private RecyclerView recycler;
    private ClassAdapter classAdapter;
    /**
     * Set only by the lesson response; the section adapter reads it during binding, which happens
     * after setNewData has filled the chapter list, so it is non-null by then.
     */
    private ProductLessonBean data;
    private int index1;
    private int index2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_hjx;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        String teachPlanId = getArguments().getString("teachPlanId");
        // getInt returns 0 for a missing key, which selects the first subject and course.
        index1 = getArguments().getInt("index1");
        index2 = getArguments().getInt("index2");
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("teachPlanId", teachPlanId);
        getHttpService().getProductLesson(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ProductLessonBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ProductLessonBean> data) {
                        ClassHjxFragment.this.data = data.getData();
                        // Indexes by position into the freshly loaded lessons; if the list order
                        // differs from the catalog's, a different course is shown, and an index
                        // out of range throws.
                        ProductLessonBean.LessonBean.CourseListBean courseListBean = ClassHjxFragment.this.data.getLesson().get(index1).getCourseList().get(index2);
                        List<ProductLessonBean.LessonBean.CourseListBean.CharterCatalogBean> data1 = courseListBean.getCharterCatalog();
                        // Replaces the empty list the adapter was created with and refreshes the
                        // view.
                        classAdapter.setNewData(data1);
                    }
                });
    }

    /**
     * The adapter is attached empty before the request starts, so the response only has to supply
     * data.
     */
    private void initView() {
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        classAdapter = new ClassAdapter();
        recycler.setAdapter(classAdapter);

    }

    /**
     * Binds one chapter row: its title, an expandable list of sections, and the expand icon.
     */
    private class ClassAdapter extends BaseQuickAdapter<ProductLessonBean.LessonBean.CourseListBean.CharterCatalogBean, BaseViewHolder> {

        public ClassAdapter() {
            super(R.layout.item_class_hjx_video);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductLessonBean.LessonBean.CourseListBean.CharterCatalogBean item) {
            LinearLayout llOne = helper.getView(R.id.ll_one);
            TextView tvName = helper.getView(R.id.tv_name);
            RecyclerView recyclerTwo = helper.getView(R.id.recycler_two);
            tvName.setText(item.getCharterTitle());
            recyclerTwo.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new section adapter is created on every bind and filled with that chapter's
            // sections.
            ClassVideoChildAdapter childAdapter = new ClassVideoChildAdapter();
            recyclerTwo.setAdapter(childAdapter);
            childAdapter.setNewData(item.getSectionCatalog());
            // Same toggle as in the catalog: update the views from the current flag, then flip the
            // flag.
            llOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isIcShow()) {
                        helper.setImageResource(R.id.iv_expand, R.mipmap.icon_green_up);
                        recyclerTwo.setVisibility(View.GONE);
                    } else {
                        helper.setImageResource(R.id.iv_expand, R.mipmap.icon_green_down);
                        recyclerTwo.setVisibility(View.VISIBLE);
                    }
                    item.setIcShow(!item.isIcShow());
                }
            });
            // Restores the saved state on bind because recycled rows keep the previous chapter's
            // visibility.
            if (item.isIcShow()) {
                helper.setImageResource(R.id.iv_expand, R.mipmap.icon_green_down);
                recyclerTwo.setVisibility(View.VISIBLE);
            } else {
                helper.setImageResource(R.id.iv_expand, R.mipmap.icon_green_up);
                recyclerTwo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one section row: title, type icon, action label, and the click that opens the section.
     */
    private class ClassVideoChildAdapter extends BaseQuickAdapter<ProductLessonBean.LessonBean.CourseListBean.CharterCatalogBean.SectionCatalogBean, BaseViewHolder> {


        public ClassVideoChildAdapter() {
            super(R.layout.item_class_hjx_video_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductLessonBean.LessonBean.CourseListBean.CharterCatalogBean.SectionCatalogBean item) {
            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            ImageView iv_state = helper.getView(R.id.iv_state);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_start = helper.getView(R.id.tv_start);
            ImageView iv_un_audition = helper.getView(R.id.iv_un_audition);
            tv_name.setText(item.getSectionTitle());
            int isAudition = item.getIsAudition();
            int type = item.getType();
            item.getLiveStatus();
            // Read on each bind and captured by the click listener below, so both use the purchase
            // state of the last response.
            int is_buy = data.getIs_buy();

            // Bought shows the action label and hides the lock icon; not bought with isAudition 0
            // hides the label and shows the lock icon; otherwise the label offers a trial.
            if (is_buy == 1) {//购买
                iv_un_audition.setVisibility(View.GONE);
                tv_start.setText("开始");
                tv_start.setVisibility(View.VISIBLE);
            } else {//未购买
                if (isAudition == 0) {//不可试看
                    tv_start.setVisibility(View.GONE);
                    iv_un_audition.setVisibility(View.VISIBLE);
                } else {//可试看
                    tv_start.setText("试看");
                    tv_start.setVisibility(View.VISIBLE);
                    iv_un_audition.setVisibility(View.GONE);
                }

            }

            // Type codes 1, 2 and 4 each pick an icon; any other value leaves the image as it was.
            if (type == 1) {//直播
                iv_state.setImageResource(R.mipmap.icon_live);
            } else if (type == 2) {//录播
                iv_state.setImageResource(R.mipmap.icon_lubo);
            }else if (type == 4){//回放
                iv_state.setImageResource(R.mipmap.icon_replay);
            }
            // Final alias so the anonymous listener can read the bound item.
            ProductLessonBean.LessonBean.CourseListBean.CharterCatalogBean.SectionCatalogBean bean = item;
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only is_buy 0 with isAudition 0 is blocked with a toast; every other
                    // combination, including is_buy values other than 0 and 1, opens the section's
                    // mobile URL.
                    if (is_buy == 0) {
                        if (isAudition == 0) {
                            ToastUtil.show("此课程暂不支持试听,请购买后学习吧!");
                        } else {
                            startActivity(new Intent(getContext(), PolyvWebViewActivity.class).putExtra("url", bean.getMobileUrl()).putExtra("title", "学习"));
                        }
                    } else {
                        startActivity(new Intent(getContext(), PolyvWebViewActivity.class).putExtra("url", bean.getMobileUrl()).putExtra("title", "学习"));
                    }
                }
            });
        }
    }
}
