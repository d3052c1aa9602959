/*
 * Shows the result report after a paper is handed in: a five-column grid of question numbers
 * coloured by each question's answer-card state, plus accuracy, right, wrong and completed counts
 * fetched from the server. onCreate binds the views, sets the title and builds the grid adapter
 * before initData reads the intent, so the adapter exists when it is handed the received question
 * list. Tapping a question number or the analysis button posts a HandPaperHjxEvent carrying a
 * question index on the default EventBus and then closes the screen.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ExamResultBean;
import com.privitro.selfexamination.bean.ExerciseResultBean;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.view.CustomCircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HandPaperHjxActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ccp_accuracy)
    CustomCircularProgressBar ccpAccuracy;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_wrong)
    TextView tvWrong;
    @BindView(R.id.tv_subjective_questions)
    TextView tvSubjectiveQuestions;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Replaced wholesale by the serialized list from the intent when the questionList extra is
     * present; otherwise it stays empty and the grid shows no cells.
     */
    private List<KnowledgeQuestionsBean> mReceivedQuestionList = new ArrayList<>();
    private String exerciseId,examId,detail;
    private AnswerAdapter answerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_paper_hjx);
        ButterKnife.bind(this);
        initTitle();
        initRecycler();
        initData();
    }

    private void initData() {
        // Any of these extras may be absent; getStringExtra then yields null, which
        // TextUtils.isEmpty treats as empty in the branch choice below.
        examId=getIntent().getStringExtra("exam_id");
        detail=getIntent().getStringExtra("detail");
        exerciseId = getIntent().getStringExtra("exercise_id");
        Intent intent = getIntent();
        if (intent!=null&&intent.hasExtra("questionList")) {
            mReceivedQuestionList = (List<KnowledgeQuestionsBean>) intent.getSerializableExtra("questionList");
            answerAdapter.setNewData(mReceivedQuestionList);
        }
        // A non-empty detail extra hides the analysis button, so from this screen the index-0
        // event can then only come from the grid.
        if (!TextUtils.isEmpty(detail)){
            tvAnalysis.setVisibility(View.GONE);
        }
        // The exam result is requested when an exam id is present or no exercise id is present;
        // only an empty exam id together with a non-empty exercise id takes the exercise branch.
        if (!TextUtils.isEmpty(examId)||TextUtils.isEmpty(exerciseId)) {
            Map<String, String> map = new HashMap<>();
            map.put("student_id", PreferencesUtils.getStudent_id());
            map.put("token", PreferencesUtils.getToken());
            map.put("exam_id", examId);
            getHttpService().getExamResult(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ExamResultBean>>() {
                @Override
                protected void onDoNext(BasicModel<ExamResultBean> model) {
                    ExamResultBean data = model.getData();
                    // Accuracy is correct over total as a percentage, e.g. 15 correct of 20 gives
                    // 75.0; completed is wrong plus correct over total, so 15 right and 3 wrong of
                    // 20 shows 18/20.
                    ccpAccuracy.setProgress(calculateAccuracy(data.getStat().getTotal(), data.getStat().getCorrectNum()));
                    // Appending an empty string turns the int into text, so setText takes the
                    // CharSequence overload instead of reading the number as a string resource id.
                    tvWrong.setText(data.getStat().getWrongNum() + "");
                    tvRight.setText(data.getStat().getCorrectNum() + "");
                    int i = data.getStat().getWrongNum() + data.getStat().getCorrectNum();
                    tvCompleted.setText(i + "/" + data.getStat().getTotal());
                }
            });
        } else {
            Map<String,String> map=new HashMap<>();
            map.put("student_id",PreferencesUtils.getStudent_id());
            map.put("token",PreferencesUtils.getToken());
            map.put("exercise_id",exerciseId);
            getHttpService().getExerciseResult(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ExerciseResultBean>>() {
                @Override
                protected void onDoNext(BasicModel<ExerciseResultBean> model) {
                    ExerciseResultBean data = model.getData();
                    // Same display as the exam branch, filled from the exercise result's stat
                    // instead.
                    ccpAccuracy.setProgress(calculateAccuracy(data.getStat().getTotal(), data.getStat().getCorrectNum()));
                    tvWrong.setText(data.getStat().getWrongNum() + "");
                    tvRight.setText(data.getStat().getCorrectNum() + "");
                    int i = data.getStat().getWrongNum() + data.getStat().getCorrectNum();
                    tvCompleted.setText(i + "/" + data.getStat().getTotal());
                }
            });
        }

    }


    private void initRecycler() {
        // Five question numbers per row; mContext comes from BaseActivity.
        recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        answerAdapter = new AnswerAdapter();
        recycler.setAdapter(answerAdapter);
    }

    private void initTitle() {
        tvTitle.setText("答题报告");
        // The share icon is made visible, but tapping it only shows a toast.
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.ic_share2);
    }

    @OnClick({R.id.ll_back, R.id.iv_more, R.id.tv_open, R.id.tv_analysis, R.id.tv_index})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_more:
                ToastUtil.show("分享");
                break;
            case R.id.tv_analysis:
                // Posts index 0, the first question, and then closes this screen.
                EventBus.getDefault().post(new HandPaperHjxEvent(0));
                finish();
            default:
                break;
        }
    }

    /**
     * Binds each question to a numbered cell in the report grid; numbers are one-based layout
     * positions, so the first cell reads 1.
     */
    private class AnswerAdapter extends BaseQuickAdapter<KnowledgeQuestionsBean, BaseViewHolder> {
        public AnswerAdapter() {
            super(R.layout.list_answers_item_hjx);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, KnowledgeQuestionsBean item) {
            baseViewHolder.setText(R.id.tv_question_index, (baseViewHolder.getLayoutPosition() + 1) + "");
            // The position is read when the tap happens, not when the cell was bound, so the
            // posted index matches the cell's current place in the list.
            baseViewHolder.getView(R.id.tv_question_index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new HandPaperHjxEvent(baseViewHolder.getLayoutPosition()));
                    finish();
                }
            });
            // States 1 to 4 each pick a background and text colour; any other value leaves
            // whatever background and colour the cell already had.
            if (item.getAnswerCardState() == 1) {
                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_index_answer);
                baseViewHolder.setTextColorRes(R.id.tv_question_index, R.color.black);
            } else if (item.getAnswerCardState() == 2) {
                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_right_answer);
                baseViewHolder.setTextColorRes(R.id.tv_question_index, R.color.colorPrimary);
            } else if (item.getAnswerCardState() == 3) {
                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_worry_answer);
                baseViewHolder.setTextColorRes(R.id.tv_question_index, R.color.text_red);
            } else if (item.getAnswerCardState() == 4) {
                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_no_answer);
                baseViewHolder.setTextColorRes(R.id.tv_question_index, R.color.black);
            }
        }
    }

    /**
     * Returns the share of correct answers as a percentage, e.g. 7 of 8 gives 87.5. A total of
     * zero or less is rejected with IllegalArgumentException before dividing, and the float cast
     * keeps the fraction that integer division would drop.
     */
    public static float calculateAccuracy(int totalQuestions, int correctAnswers) {
        if (totalQuestions <= 0) {
            throw new IllegalArgumentException("总题目数量必须大于零");
        }
        return ((float) correctAnswers / totalQuestions) * 100;
    }
}
