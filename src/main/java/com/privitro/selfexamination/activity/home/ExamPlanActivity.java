/*
 * Shows the exam subjects in the student's plan and lets the student add each one to, or drop it
 * from, their registration. onCreate binds the views, installs ExamPlanAdapter and calls
 * getExamPlan. getExamPlan sends the stored student_id and token and fills the adapter, or shows
 * tvEmpty when nothing comes back. The add and cancel buttons on a row call addBk with that row's
 * id and 1 or 0. When addBk succeeds it posts a SaveUserInfoEvent and calls getExamPlan again, so
 * every row's buttons follow the new state. Tapping anywhere else on a row opens
 * VideoClassActivity for that subject.
 */
package com.privitro.selfexamination.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.AddBkBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ExamPlanBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.SaveUserInfoEvent;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 考试计划：报考专业的全部考试科目，可加入或取消报考，点击科目进入该科目的视频课
 */
public class ExamPlanActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private ExamPlanAdapter examPlanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_plan);
        // Binding has to come before the next lines, because tvTitle, recycler and tvEmpty stay
        // null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        tvTitle.setText("考试计划");
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        examPlanAdapter = new ExamPlanAdapter();
        // The adapter is attached before getExamPlan runs, so the response always finds an adapter
        // to fill.
        recycler.setAdapter(examPlanAdapter);
        getExamPlan();
    }

    /**
     * Loads the whole plan. It runs once from onCreate and again after every successful addBk, and
     * each time it replaces the list rather than merging into it.
     */
    private void getExamPlan() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().getExamPlan(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ExamPlanBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ExamPlanBean>> basicModel) {
                        List<ExamPlanBean> data = basicModel.getData();
                        // A null list and an empty list are handled the same way: tvEmpty is shown
                        // and the adapter gets null, so rows from an earlier load are not left on
                        // screen.
                        if (data != null && data.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            examPlanAdapter.setNewData(data);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            examPlanAdapter.setNewData(null);
                        }
                    }
                });
    }

    /**
     * @param type 1 添加   0 取消
     */
    private void addBk(String plan_id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("plan_id", plan_id);
        // The type goes to the server as a string, so 1 is sent as "1" and 0 as "0".
        map.put("type", type + "");
        getHttpService().addBk(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<AddBkBean>>(mContext, true) {
                    @Override
                    protected void onDoNext(BasicModel<AddBkBean> basicModel) {
                        // This type is the parameter captured at call time, so the toast matches
                        // the action that was requested, whatever the row showed before.
                        if (type == 1) {
                            ToastUtil.show("已添加报考计划");
                        } else {
                            ToastUtil.show("已取消报考");
                        }
                        // 首页的已报科目和本月计划跟着刷新
                        EventBus.getDefault().post(new SaveUserInfoEvent());
                        // Reloading is what switches the row's buttons, because convert picks them
                        // from the server's is_bk value and not from local state.
                        getExamPlan();
                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds one ExamPlanBean per row. Rows are recycled, so every bind resets both buttons'
     * visibility and all three click listeners, and none of them carries over from an earlier
     * bean.
     */
    private class ExamPlanAdapter extends BaseQuickAdapter<ExamPlanBean, BaseViewHolder> {
        public ExamPlanAdapter() {
            super(R.layout.item_exam_plan);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamPlanBean bean) {
            // An empty or null course code is shown as "暂无" instead of a blank.
            helper.setText(R.id.tv_number, TextUtils.isEmpty(bean.getCoursecode()) ? "暂无" : bean.getCoursecode());
            helper.setText(R.id.tv_name, bean.getKname());
            helper.setText(R.id.tv_time, "考试时间：" + bean.getTime());
            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            TextView tv_add_plan = helper.getView(R.id.tv_add_plan);
            TextView tv_cancel = helper.getView(R.id.tv_cancel);
            // Only is_bk == 1 counts as registered and shows the cancel button. Any other value, 0
            // included, shows the add button.
            if (bean.getIs_bk() == 1) {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_add_plan.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.GONE);
                tv_add_plan.setVisibility(View.VISIBLE);
            }
            tv_add_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric id is sent as text, so id 42 goes to addBk as "42" with type 1.
                    addBk(String.valueOf(bean.getId()), 1);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBk(String.valueOf(bean.getId()), 0);
                }
            });
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra keys are "subjet" and "plan_id", spelled exactly as written.
                    // Whoever receives them looks them up by these strings.
                    startActivity(new Intent(mContext, VideoClassActivity.class).putExtra("subjet", bean.getSubjectName()).putExtra("plan_id", "" + bean.getId()));
                }
            });
        }
    }
}
