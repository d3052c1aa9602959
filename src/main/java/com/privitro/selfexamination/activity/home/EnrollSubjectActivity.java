/*
 * Shows a student's exam subjects in two lists: enrolled subjects (is_bk equal to 1) and all the
 * others. getZkUserInfo stores the user info, sets the title from its major and then calls
 * getExamPlan, which splits the plan list between the two adapters. addBk sends an enroll (type 1)
 * or cancel (type 0) request and then re-runs getZkUserInfo, so both lists reload. The isManaging
 * flag, toggled by tv_manage, is read by both adapters at bind time to switch the row controls.
 * The ad banner and the more icon both call MainActivity.activity.toWxProgram.
 */
package com.privitro.selfexamination.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ExamPlanNewBean;
import com.privitro.selfexamination.bean.ZkUserInfoBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnrollSubjectActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_exam_plan)
    TextView tvExamPlan;
    @BindView(R.id.riv_school_logo)
    RoundedImageView rivSchoolLogo;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_school_major)
    TextView tvSchoolMajor;
    @BindView(R.id.tv_day_left)
    TextView tvDayLeft;
    @BindView(R.id.tv_wx_public)
    TextView tvWxPublic;
    @BindView(R.id.iv_close_adv)
    ImageView ivCloseAdv;
    @BindView(R.id.rl_adv)
    RelativeLayout rlAdv;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.tv_manage)
    TextView tvManage;

    /**
     * adapter1 holds enrolled subjects and adapter2 the rest; both are created in initRecycler.
     */
    private Adapter1 adapter1;
    private Adapter2 adapter2;
    /**
     * Manage mode. Both adapters read it inside convert, so a change shows only after the adapters
     * are notified.
     */
    private boolean isManaging=false;
    /**
     * Last user info response; null until getZkUserInfo succeeds, and initTitle reads it.
     */
    private ZkUserInfoBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_subject);
        ButterKnife.bind(this);
        // The countdown text is a fixed string here; initCountDown only styles the number inside
        // it.
        initCountDown("距离考试还剩16天");
        // The request is asynchronous; its chained getExamPlan callback fills adapter1 and
        // adapter2, which initRecycler creates.
        getZkUserInfo();
        initRecycler();
    }

    private void getZkUserInfo(){
        Map<String,String>map=new HashMap<>();
        map.put("student_id",PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        getHttpService().getZkUserInfo(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ZkUserInfoBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ZkUserInfoBean> basicModel) {
                        // Stored before initTitle runs, because initTitle reads the major from
                        // this field.
                        data=basicModel.getData();
                        // The plan is fetched only after user info arrives, so if the user info
                        // call fails the lists are never loaded.
                        getExamPlan();
                        initTitle();
                    }
                });
    }

    private void getExamPlan(){
        Map<String,String> map=new HashMap<>();
        map.put("student_id",PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        getHttpService().getExamPlanNew(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ExamPlanNewBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ExamPlanNewBean> examPlanNewBeanBasicModel) {
                        List<ExamPlanNewBean.ListsBean>list=examPlanNewBeanBasicModel.getData().getLists();
                        // A null or empty plan list leaves both adapters showing their previous
                        // rows.
                        if (list!=null&&list.size()>0){
                            List<ExamPlanNewBean.ListsBean>list1=new ArrayList<>();
                            List<ExamPlanNewBean.ListsBean>list2=new ArrayList<>();
                            list1.clear();
                            list2.clear();
                            for(int i=0;i<list.size();i++){
                                // Rows with is_bk equal to 1 go to the enrolled list and any other
                                // value goes to the other list; for example, is_bk values 1, 0, 1
                                // put two rows in adapter1 and one in adapter2.
                                if (list.get(i).getIs_bk()==1){
                                    list1.add(list.get(i));
                                }else {
                                    list2.add(list.get(i));
                                }
                            }
                            // setNewData replaces each list, so a subject that was enrolled or
                            // cancelled moves to the other list after a reload.
                            adapter1.setNewData(list1);
                            adapter2.setNewData(list2);
                        }
                    }
                });
    }

    private void initTitle(){
        tvTitle.setText(data.getMajor());
    }


    private void initRecycler(){
        recycler1.setLayoutManager(new LinearLayoutManager(mContext));
        adapter1=new Adapter1();
        recycler1.setAdapter(adapter1);
        recycler2.setLayoutManager(new LinearLayoutManager(mContext));
        adapter2=new Adapter2();
        recycler2.setAdapter(adapter2);
    }

    /**
     * Rows for enrolled subjects. In manage mode a row shows only its cancel control; otherwise it
     * shows the entry arrow and the score controls.
     */
    private class Adapter1 extends BaseQuickAdapter<ExamPlanNewBean.ListsBean,BaseViewHolder>{

        public Adapter1() {
            super(R.layout.item_enroll_subject);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ExamPlanNewBean.ListsBean item) {
            TextView tv_name=helper.getView(R.id.tv_name);
            TextView tv_time=helper.getView(R.id.tv_time);
            TextView tv_upload_score=helper.getView(R.id.tv_upload_score);
            TextView tv_pass_score=helper.getView(R.id.tv_pass_score);
            TextView tv_no_pass_score=helper.getView(R.id.tv_no_pass_score);
            TextView tv_cancel=helper.getView(R.id.tv_cancel);
            ImageView iv_enter=helper.getView(R.id.iv_enter);
            // setFlags replaces every paint flag with underline alone, which is why anti-aliasing
            // is switched back on in the next line.
            tv_pass_score.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_pass_score.getPaint().setAntiAlias(true);
            tv_no_pass_score.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_no_pass_score.getPaint().setAntiAlias(true);

            // Shows the course code and the course name separated by two spaces.
            tv_name.setText(item.getCoursecode()+"  "+item.getKname());
            tv_time.setText(item.getTime());
            // Both branches set every control because rows are recycled; a row bound in the other
            // mode would otherwise keep its old visibility.
            if (isManaging){
                iv_enter.setVisibility(View.GONE);
                tv_pass_score.setVisibility(View.GONE);
                tv_no_pass_score.setVisibility(View.GONE);
                tv_upload_score.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.VISIBLE);
            }else {
                iv_enter.setVisibility(View.VISIBLE);
                tv_pass_score.setVisibility(View.VISIBLE);
                tv_no_pass_score.setVisibility(View.VISIBLE);
                tv_upload_score.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
            }
            iv_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VideoClassActivity receives the subject name under the "subjet" key and the
                    // plan id as a string under "plan_id".
                    startActivity(new Intent(mContext, VideoClassActivity.class).putExtra("subjet",item.getSubjectName()).putExtra("plan_id",item.getId()+""));
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 asks the server to cancel the enrollment for this plan.
                    addBk(item.getId()+"",0);
                }
            });
        }
    }

    /**
     * Rows for subjects that are not enrolled; manage mode only changes the background of the add
     * button.
     */
    private class Adapter2 extends BaseQuickAdapter<ExamPlanNewBean.ListsBean,BaseViewHolder>{

        public Adapter2() {
            super(R.layout.item_un_enroll_subject);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ExamPlanNewBean.ListsBean item) {
            TextView tv_add_plan=helper.getView(R.id.tv_add_plan);
            TextView tv_name=helper.getView(R.id.tv_name);
            TextView tv_time=helper.getView(R.id.tv_time);
            TextView tv_score=helper.getView(R.id.tv_score);

            tv_name.setText(item.getCoursecode()+"  "+item.getKname());
            tv_time.setText(item.getTime());
            if (isManaging){
                tv_add_plan.setBackgroundResource(R.mipmap.icon_login_bg_red);
            }else {
                tv_add_plan.setBackgroundResource(R.mipmap.icon_login_bg);
            }
            tv_add_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 adds this plan to the enrolled subjects; the button works in both
                    // modes.
                    addBk(item.getId()+"",1);
                }
            });
        }
    }

    /**
     * A single handler for five clickable views, chosen by view id.
     */
    @OnClick({R.id.ll_back, R.id.iv_close_adv, R.id.rl_adv,R.id.tv_manage,R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_more:
                MainActivity.activity.toWxProgram();
                break;
            case R.id.iv_close_adv:
                rlAdv.setVisibility(View.GONE);
                break;
            case R.id.rl_adv:
                MainActivity.activity.toWxProgram();
                break;
            case R.id.tv_manage:
                // The label and background show the action that the next tap will take, so they
                // are set from the mode that is about to end.
                if (isManaging){
                    tvManage.setBackgroundResource(R.mipmap.icon_login_bg);
                    tvManage.setText("管理报考");
                }else {
                    tvManage.setBackgroundResource(R.mipmap.icon_login_bg_red);
                    tvManage.setText("完成报考");
                }
                isManaging=!isManaging;
                // Rebinds every row so that convert reads the new isManaging value.
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                break;
        }
    }

    /**
     * plan_id is the row's id as a string; type 1 enrolls and type 0 cancels.
     */
    private void addBk(String plan_id,int type){
        Map<String,String> map=new HashMap<>();
        map.put("student_id",PreferencesUtils.getStudent_id());
        map.put("token",PreferencesUtils.getToken());
        map.put("plan_id",plan_id);
        map.put("type",type+"");
        getHttpService().addBk(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(mContext,true) {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        if (type==1) {
                            ToastUtil.show("添加成功");
                        }else {
                            ToastUtil.show("取消成功");
                        }
                        // Reloads user info, which calls getExamPlan again, so the changed subject
                        // shows up in its new list.
                        getZkUserInfo();
                    }
                });
    }

    // Highlights the day count between "剩" and "天"
    private void initCountDown(String msg){
        // For example, in "距离考试还剩16天" the character 剩 is at index 5 and 天 at index 8, so the spans
        // cover indexes 6 to 7, which is the text "16".
        SpannableString spStr2=new SpannableString(msg);
        int start=msg.indexOf("剩");
        int end=msg.indexOf("天");
        StyleSpan italicSpan=new StyleSpan(Typeface.ITALIC);
        // The range runs from just after 剩 up to, but not including, 天. If 天 is missing, or comes
        // before 剩, the range is invalid and setSpan throws.
        spStr2.setSpan(italicSpan, start+1, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#E61B4E")), start+1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDayLeft.setText(spStr2);
        tvDayLeft.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
