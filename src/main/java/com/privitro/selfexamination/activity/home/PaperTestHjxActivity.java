/*
 * Lists either exam papers or practice sets for one subject, chosen by the int extra "id". 57 and
 * 58 mean papers, any other value means practice, and a missing extra counts as 64. onCreate reads
 * the plan, subject ids and name with their fallbacks, sets the title, and picks PaperAdapter or
 * ExerciseAdapter. onResume loads the matching list every time the screen comes to the front, so
 * counts and the latest exam update after answering. Paper rows go through startExam, which asks
 * the server for a new exam and opens QuestionHjxActivity with the id it returns. Practice rows
 * open QuestionHjxActivity directly with exerciseId.
 */
package com.privitro.selfexamination.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.question.hjx.HandPaperHjxActivity;
import com.privitro.selfexamination.activity.question.hjx.QuestionHjxActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ListPapersBean;
import com.privitro.selfexamination.bean.ProductExerciseBean;
import com.privitro.selfexamination.bean.StartExamBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库入口的试卷/练习列表。id：64 每日一练、63 章节练习、56 专项练习（练习，进入答题用 exerciseId），
 * 57 模拟考试、58 历年真题（试卷，先开始考试拿到 examId 再进入答题）。
 * 题库页传 subjectId、teachPlanId、subjectName；学习计划页传 plan_id、subjet。
 */
public class PaperTestHjxActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Never null after onCreate. It is an empty string when no "subjectId" extra was passed.
     */
    private String subjectId;
    private String teachPlanId;
    private String subjectName;
    /**
     * Selects both the mode, through isPaper, and the "type" sent with every request.
     */
    private int id;

    private PaperAdapter paperAdapter;
    private ExerciseAdapter exerciseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_test_hjx);
        ButterKnife.bind(this);
        // 64 is used when the extra is absent, which gives the practice mode and the default
        // title.
        id = getIntent().getIntExtra("id", 64);
        teachPlanId = getIntent().getStringExtra("teachPlanId");
        // teachPlanId falls back to "plan_id" only when "teachPlanId" is null or empty. If neither
        // extra is set it stays null and goes into the request map as null.
        if (TextUtils.isEmpty(teachPlanId)) {
            teachPlanId = getIntent().getStringExtra("plan_id");
        }
        subjectId = getIntent().getStringExtra("subjectId");
        // Only null is replaced here, so an empty subjectId stays empty and is sent as "".
        if (subjectId == null) {
            subjectId = "";
        }
        subjectName = getIntent().getStringExtra("subjectName");
        if (TextUtils.isEmpty(subjectName)) {
            subjectName = getIntent().getStringExtra("subjet");
        }
        tvTitle.setText(getTitleName());
        tvSubject.setText(subjectName);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Only one of the two adapters is ever created and the other field stays null. getPapers
        // and getProductExercise are each called only in their matching mode, through the same
        // isPaper check.
        if (isPaper()) {
            paperAdapter = new PaperAdapter();
            recycler.setAdapter(paperAdapter);
        } else {
            exerciseAdapter = new ExerciseAdapter();
            recycler.setAdapter(exerciseAdapter);
        }
    }

    /**
     * onResume also runs right after the first onCreate, so the first load happens here rather
     * than in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 答题回来后已做题数、最近一次考试随之更新
        if (isPaper()) {
            getPapers();
        } else {
            getProductExercise();
        }
    }

    private boolean isPaper() {
        // Exactly 57 and 58 are paper lists. Every other id, including unknown ones, is treated as
        // practice.
        return id == 57 || id == 58;
    }

    private String getTitleName() {
        // Any id other than 63, 56, 57 or 58 gets the default title, 64 included.
        switch (id) {
            case 63:
                return "章节练习";
            case 56:
                return "专项练习";
            case 57:
                return "模拟考试";
            case 58:
                return "历年真题";
            default:
                return "每日一练";
        }
    }

    /**
     * Builds a fresh map on every call, so startExam can add exam_id without affecting other
     * requests. type is the id as text, so 57 becomes "57".
     */
    private Map<String, String> getListParams() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("teachPlanId", teachPlanId);
        params.put("subjectId", subjectId);
        params.put("type", String.valueOf(id));
        return params;
    }

    /**
     * 模拟考试 / 历年真题 试卷列表
     */
    private void getPapers() {
        BaseSubscriber<BasicModel<List<ListPapersBean>>> subscriber = new BaseSubscriber<BasicModel<List<ListPapersBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<ListPapersBean>> listBasicModel) {
                List<ListPapersBean> data = listBasicModel.getData();
                // tvEmpty is shown for a null or empty list, and the same data, null included, is
                // handed to the adapter.
                tvEmpty.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
                paperAdapter.setNewData(data);
            }
        };
        // 57 and 58 use different endpoints but return the same list type, so one subscriber
        // serves both.
        if (id == 57) {
            getHttpService().getMsListPapers(getListParams()).compose(apply()).subscribe(subscriber);
        } else {
            getHttpService().getListPapers(getListParams()).compose(apply()).subscribe(subscriber);
        }
    }

    /**
     * 每日一练 / 章节练习 / 专项练习
     */
    private void getProductExercise() {
        getHttpService().getProductExercise(getListParams())
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<ProductExerciseBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<ProductExerciseBean> model) {
                        // The practice rows sit inside the response as its lists field, not as the
                        // data itself.
                        List<ProductExerciseBean.ListsBean> data = model.getData().getLists();
                        tvEmpty.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
                        exerciseAdapter.setNewData(data);
                    }
                });
    }

    /**
     * 开始考试，拿到本次考试的 exam_id 后进入答题
     */
    private void startExam(ListPapersBean paper) {
        Map<String, String> params = getListParams();
        // exam_id here is the chosen paper's id. The id handed to the answer screen is the exam_id
        // in the response. For example, sending paper 12 and getting back 305 opens
        // QuestionHjxActivity with examId "305".
        params.put("exam_id", String.valueOf(paper.getId()));
        getHttpService().startExam(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<StartExamBean>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel<StartExamBean> model) {
                        startActivity(new Intent(mContext, QuestionHjxActivity.class)
                                .putExtra("examId", String.valueOf(model.getData().getExam_id()))
                                .putExtra("teachPlanId", teachPlanId)
                                .putExtra("subjectId", subjectId));
                    }
                });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Paper rows share the item_paper_test_hjx layout with ExerciseAdapter and only show or hide
     * tv_report differently.
     */
    private class PaperAdapter extends BaseQuickAdapter<ListPapersBean, BaseViewHolder> {

        public PaperAdapter() {
            super(R.layout.item_paper_test_hjx);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListPapersBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_info, "共" + item.getQuestion_num() + "题  时长" + item.getDuration() + "分钟");
            helper.setText(R.id.tv_start, "开始考试");
            TextView tvReport = helper.getView(R.id.tv_report);
            // The report link shows only when the paper has a non-empty last_exam_id. It opens
            // HandPaperHjxActivity for that exam with detail "1".
            tvReport.setVisibility(TextUtils.isEmpty(item.getLast_exam_id()) ? View.GONE : View.VISIBLE);
            tvReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, HandPaperHjxActivity.class)
                            .putExtra("exam_id", item.getLast_exam_id())
                            .putExtra("detail", "1"));
                }
            });
            // Every tap on the start button calls startExam, so each tap asks the server to start
            // a new exam.
            helper.getView(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startExam(item);
                }
            });
        }
    }

    /**
     * Uses the same row layout as PaperAdapter but always hides the report link.
     */
    private class ExerciseAdapter extends BaseQuickAdapter<ProductExerciseBean.ListsBean, BaseViewHolder> {

        public ExerciseAdapter() {
            super(R.layout.item_paper_test_hjx);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductExerciseBean.ListsBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_info, "已做" + item.getDone_num() + "/" + item.getQuestion_num() + "题");
            // The label depends only on done_num. With 3 of 20 done the row reads "已做3/20题" and
            // "继续练习". With 0 done it reads "开始练习".
            helper.setText(R.id.tv_start, item.getDone_num() > 0 ? "继续练习" : "开始练习");
            helper.getView(R.id.tv_report).setVisibility(View.GONE);
            helper.getView(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Practice opens the answer screen with exerciseId instead of examId and needs
                    // no server call first.
                    startActivity(new Intent(mContext, QuestionHjxActivity.class)
                            .putExtra("exerciseId", String.valueOf(item.getExercise_id()))
                            .putExtra("teachPlanId", teachPlanId)
                            .putExtra("subjectId", subjectId));
                }
            });
        }
    }
}
