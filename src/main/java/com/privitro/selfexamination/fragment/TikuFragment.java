/*
 * Question-bank hub that keeps one current purchased course and launches practice, wrong-question
 * and collected-question screens for it. initData runs on view creation and on every pull. It
 * fetches the same purchased-course list as StudyFragment, makes the first entry current and shows
 * its subject name in tvName. onEvent can swap in a course posted through EventBus. onViewClicked
 * reads currentPlanCourseNewBean for every launch, so every entry is refused with a toast until
 * one of those two paths has set it.
 */
package com.privitro.selfexamination.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.home.MyClassActivity;
import com.privitro.selfexamination.activity.home.PaperTestHjxActivity;
import com.privitro.selfexamination.activity.question.hjx.CollectQuestionHjxActivity;
import com.privitro.selfexamination.activity.question.hjx.ErroQuestionHjxActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TikuFragment extends BaseFragment {
    @BindView(R.id.tv_select_class)
    TextView tvSelectClass;
    @BindView(R.id.rl_meiri)
    RelativeLayout rlMeiri;
    @BindView(R.id.rl_zhangjie)
    RelativeLayout rlZhangjie;
    @BindView(R.id.rl_moni)
    RelativeLayout rlMoni;
    @BindView(R.id.rl_linina)
    RelativeLayout rlLinina;
    @BindView(R.id.rl_cuoti)
    RelativeLayout rlCuoti;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Stays null until a non-empty course list arrives or an event delivers a bean. onViewClicked
     * checks it before any use.
     */
    private PlanCourseNewBean currentPlanCourseNewBean = null;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiku;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts tvName into the selected state, which a TextView needs before it can marquee-scroll
        // a long subject name, if its layout enables marquee.
        tvName.setSelected(true);
        initData();
        initRefresh();
    }

    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().getMsBuysProductLists(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<List<PlanCourseNewBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<PlanCourseNewBean>> listBasicModel) {
                        refresh.finishRefresh();
                        List<PlanCourseNewBean> data = listBasicModel.getData();
                        if (data != null && data.size() > 0) {
                            // Always takes the first course, so each refresh replaces a course
                            // chosen earlier through onEvent. For example, with two courses
                            // returned, data.get(0) becomes current whatever was picked before.
                            currentPlanCourseNewBean = data.get(0);
                            tvName.setText(currentPlanCourseNewBean.getSubjectName());
                        } else {
                            // A null or empty list shows the no-courses message in place of a
                            // subject name.
                            tvName.setText("暂未购买任何课程");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.finishRefresh();
                    }
                });
    }

    @OnClick({R.id.rl_meiri, R.id.rl_zhangjie, R.id.rl_moni, R.id.rl_linina, R.id.rl_cuoti, R.id.rl_collect, R.id.tv_select_class})
    public void onViewClicked(View view) {
        // Guards every entry, tv_select_class included, so even the course picker stays closed
        // until a current course is known.
        if (currentPlanCourseNewBean == null) {
            ToastUtil.show("暂未购买任何课程！");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_select_class:
                startActivity(new Intent(mContext, MyClassActivity.class));
                break;
            // The four practice entries all open PaperTestHjxActivity with the same three course
            // extras and differ only in the fixed "id" value: 64 here, 63 for rl_zhangjie, 57 for
            // rl_moni and 58 for rl_linina.
            case R.id.rl_meiri:
                startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                        .putExtra("subjectId", currentPlanCourseNewBean.getSubjectId())
                        .putExtra("teachPlanId", currentPlanCourseNewBean.getTeachPlanId())
                        .putExtra("subjectName", currentPlanCourseNewBean.getSubjectName())
                        .putExtra("id", 64)
                );
                break;
            case R.id.rl_zhangjie:
                startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                        .putExtra("subjectId", currentPlanCourseNewBean.getSubjectId())
                        .putExtra("teachPlanId", currentPlanCourseNewBean.getTeachPlanId())
                        .putExtra("subjectName", currentPlanCourseNewBean.getSubjectName())
                        .putExtra("id", 63)
                );
                break;
            case R.id.rl_moni:
                startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                        .putExtra("subjectId", currentPlanCourseNewBean.getSubjectId())
                        .putExtra("teachPlanId", currentPlanCourseNewBean.getTeachPlanId())
                        .putExtra("subjectName", currentPlanCourseNewBean.getSubjectName())
                        .putExtra("id", 57));
                break;
            case R.id.rl_linina:
                startActivity(new Intent(mContext, PaperTestHjxActivity.class)
                        .putExtra("subjectId", currentPlanCourseNewBean.getSubjectId())
                        .putExtra("teachPlanId", currentPlanCourseNewBean.getTeachPlanId())
                        .putExtra("subjectName", currentPlanCourseNewBean.getSubjectName())
                        .putExtra("id", 58));
                break;
            // The wrong-question and collected-question screens receive only subjectId and
            // teachPlanId, without subjectName or id.
            case R.id.rl_cuoti:
                startActivity(new Intent(mContext, ErroQuestionHjxActivity.class)
                        .putExtra("subjectId", currentPlanCourseNewBean.getSubjectId())
                        .putExtra("teachPlanId", currentPlanCourseNewBean.getTeachPlanId()));
                break;
            case R.id.rl_collect:
                startActivity(new Intent(mContext, CollectQuestionHjxActivity.class)
                        .putExtra("subjectId", currentPlanCourseNewBean.getSubjectId())
                        .putExtra("teachPlanId", currentPlanCourseNewBean.getTeachPlanId()));
                break;
        }
    }

    /**
     * EventBus handler that switches the current course and its label. It is reached only while
     * the fragment is registered with the bus. The bean is dereferenced at once, so posted events
     * must carry a non-null bean. With the default thread mode it runs on the posting thread, and
     * because it updates tvName, posts must come from the main thread.
     */
    @Subscribe
    public void onEvent(PlanCourseNewBean bean) {
        currentPlanCourseNewBean = bean;
        tvName.setText(currentPlanCourseNewBean.getSubjectName());
    }
}
