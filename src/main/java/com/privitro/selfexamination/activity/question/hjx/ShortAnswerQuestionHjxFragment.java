/*
 * Shows one free-text question page. It reads the question bean and its position from the
 * arguments, renders the topic, the reference answer and the analysis from HTML with inline
 * images, and lets the student submit a typed answer. onViewCreated runs initView,
 * initQuestionType, initAnswer and viewRefresh in that order, and the last three rely on the view
 * fields that initView assigns. A submit sends the answer through doPaper or doExercise, chosen by
 * static state in QuestionHjxActivity. It then posts a ScrollHjxEvent on EventBus and stores the
 * answer in the bean, and viewRefresh shows that stored answer when QuestionHjxActivity.style is
 * 2.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.util.DisplayUtil;
import com.privitro.selfexamination.event.ScrollHjxEvent;
import com.privitro.selfexamination.util.ImageGetterUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：主观题---视图
 */

public class ShortAnswerQuestionHjxFragment extends BaseFragment {

    /**
     * Shows the question topic, rendered from HTML by initQuestionType.
     */
    private TextView tv_description;
    //题目类型
    private TextView tvStyle;
    //提交按钮
    private TextView tvSubmit;
    //回答
    private EditText et_answer;
    //显示答案
    private TextView tvShowAnswer;
    //解析
    private TextView tv_analysis;
    //结果
    private TextView tvResult;
    /**
     * Question data taken from the arguments; it also receives the submitted text through
     * setChoice.
     */
    private KnowledgeQuestionsBean questionBean;
    /**
     * Position of this page, copied into each ScrollHjxEvent; it is 0 when the position argument
     * is missing.
     */
    private int index;
    private ScrollHjxEvent scrollEvent;
    /**
     * Container that initView forces to be visible, so the layout's own default is not relied on.
     */
    private ConstraintLayout constraint2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle that holds a Serializable
        // KnowledgeQuestionsBean under questionInfoBean, because every later method dereferences
        // questionBean without a null check.
        questionBean = (KnowledgeQuestionsBean) getArguments().getSerializable("questionInfoBean");
        index = getArguments().getInt("position", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice_question_item_hjx;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because the three calls after it read the view fields it
        // assigns.
        initView();
        initQuestionType();
        initAnswer();
        viewRefresh();
    }

    private void initView() {
        tv_description = (TextView) findViewById(R.id.tv_description);
        tvStyle = (TextView) findViewById(R.id.tv_question_style);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        et_answer = (EditText) findViewById(R.id.et_answer);
        tvShowAnswer = (TextView) findViewById(R.id.tv_show_answer);
        constraint2 = (ConstraintLayout) findViewById(R.id.constraint2);
        constraint2.setVisibility(View.VISIBLE);
        tv_analysis = (TextView) findViewById(R.id.tv_analysis);
        tvResult = (TextView) findViewById(R.id.tv_result);
        // The submit button, the show-answer button and the input are made visible while the
        // result stays hidden, so the first tap on show-answer reveals the answer.
        tvSubmit.setVisibility(View.VISIBLE);
        tvShowAnswer.setVisibility(View.VISIBLE);
        tvResult.setVisibility(View.GONE);
        et_answer.setVisibility(View.VISIBLE);
    }

    private void initQuestionType() {

        String questionTypeDesc = questionBean.getQuestionTypeDesc();
        tvStyle.setText(questionTypeDesc);
        // The topic is parsed as HTML, and the image getter is tied to tv_description so that
        // fetched images load into that view.
        Spanned spanned = Html.fromHtml(questionBean.getTopic(), new ImageGetterUtils.MyImageGetter(getContext(), tv_description), null);
        tv_description.setText(spanned);
    }

    private void initAnswer() {
        // The reference answer is rendered up front while tvResult is still hidden; the
        // show-answer toggle only changes its visibility.
        tvResult.setText(Html.fromHtml(questionBean.getAnswer(), new ImageGetterUtils.MyImageGetter(getContext(), tvResult), null));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace counts as empty: the toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(et_answer.getText().toString().trim())) {
                    ToastUtil.show("怎么也得说两个字吧~~");
                } else {
                    // When styleName is 1 the answer goes with exam_id through doPaper; any other
                    // value sends it with exercise_id through doExercise. Both requests send
                    // is_true as the fixed string true.
                    if (QuestionHjxActivity.styleName == 1) {
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("exam_id", QuestionHjxActivity.examId);
                        map.put("question_id", questionBean.getId() + "");
                        map.put("answer", et_answer.getText().toString().trim());
                        map.put("is_true", "true");
                        // Only the success path is handled here, and the toast appears when
                        // onDoNext runs.
                        getHttpService().doPaper(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
                            @Override
                            protected void onDoNext(BasicModel basicBean) {
                                ToastUtil.show("回答已提交！");
                            }
                        });
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("exercise_id", QuestionHjxActivity.exerciseId);
                        map.put("question_id", questionBean.getId() + "");
                        map.put("answer", et_answer.getText().toString().trim());
                        map.put("is_true", "true");
                        getHttpService().doExercise(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
                            @Override
                            protected void onDoNext(BasicModel basicBean) {
                                ToastUtil.show("回答已提交！");
                            }
                        });
                    }
                    // The scroll event and setChoice run right after the request is started, not
                    // in onDoNext, so they happen whether or not the server accepts the answer.
                    scrollEvent = new ScrollHjxEvent(index, 2);
                    EventBus.getDefault().post(scrollEvent);
                    questionBean.setChoice(et_answer.getText().toString().trim());
                }
            }
        });
        tvShowAnswer.setOnClickListener(new View.OnClickListener() {
            // Toggles the reference answer and flips the button label to match. Starting from the
            // GONE state set in initView, the first tap shows the answer and the second hides it.
            @Override
            public void onClick(View v) {
                //显示答案
                if (tvResult.getVisibility() == View.VISIBLE) {
                    tvResult.setVisibility(View.GONE);
                    tvShowAnswer.setText("显示答案");
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    tvShowAnswer.setText("隐藏答案");
                }

                //显示解析
                if (TextUtils.isEmpty(questionBean.getAnalysis())) {
                    // A missing or empty analysis shows the placeholder 暂无 instead of an empty
                    // view. In both branches the analysis is made visible, and this listener never
                    // hides it again.
                    tv_analysis.setVisibility(View.VISIBLE);
                    tv_analysis.setText("暂无");
                } else {
                    tv_analysis.setVisibility(View.VISIBLE);
                    Spanned spanned = Html.fromHtml(questionBean.getAnalysis(), new ImageGetterUtils.MyImageGetter(getContext(), tv_analysis), null);
                    tv_analysis.setText(spanned);
                }
            }
        });
    }

    private SpannableString getSpannableString(String bullet, String text) {
        SpannableString spannableString = new SpannableString(text);
        int sope = (int) (bullet.length() * getResources().getDimension(R.dimen.normal) + DisplayUtil.dp2px(getContext(), 14));
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(sope, 0);
        spannableString.setSpan(standard, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void viewRefresh() {
        // When style is 2, the input becomes read-only, the stored choice is restored, and the
        // same toggle as the show-answer button runs. Because initView left tvResult GONE, that
        // toggle reveals the answer and sets the label to 隐藏答案.
        if (QuestionHjxActivity.style == 2) {
            // Clearing both focus flags keeps the keyboard from opening over the restored answer.
            et_answer.setFocusable(false);
            et_answer.setFocusableInTouchMode(false);

            //回显用户的答案
            if (!TextUtils.isEmpty(questionBean.getChoice())) {
                et_answer.setText(questionBean.getChoice());
            }

            //显示答案
            if (tvResult.getVisibility() == View.VISIBLE) {
                tvResult.setVisibility(View.GONE);
                tvShowAnswer.setText("显示答案");
            } else {
                tvResult.setVisibility(View.VISIBLE);
                tvShowAnswer.setText("隐藏答案");
            }

            //显示解析
            if (TextUtils.isEmpty(questionBean.getAnalysis())) {
                tv_analysis.setVisibility(View.VISIBLE);
                tv_analysis.setText("暂无");
            } else {
                tv_analysis.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(questionBean.getAnalysis(), new ImageGetterUtils.MyImageGetter(getContext(), tv_analysis), null);
                tv_analysis.setText(spanned);
            }

        } else if (QuestionHjxActivity.style == 1) {
            //当前题用户是否已答
            if (questionBean.getIsUserAnswer() == 1) {
                // When style is 1, a question the server marks as answered (getIsUserAnswer() is
                // 1) gets its earlier answer filled in and posts the same ScrollHjxEvent as a
                // submit. Any other style value leaves the views as initView set them.
                et_answer.setText(questionBean.getUserAnswer().getAnswer());
                scrollEvent = new ScrollHjxEvent(index, 2);
                EventBus.getDefault().post(scrollEvent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
