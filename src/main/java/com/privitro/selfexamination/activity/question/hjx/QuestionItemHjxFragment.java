/*
 * Shows one choice question on a pager page: renders its HTML topic and analysis, fills the option
 * list and records the user's answer. The question bean and page position come from the fragment
 * arguments. An answer is stored on the bean with setChoice and sent to the exam or exercise
 * endpoint according to the activity's static styleName. It is also posted on the default EventBus
 * as a ScrollHjxEvent with this index and a result code. Single and true/false questions submit on
 * each option tap, multi-choice ones when tvCheckMore is tapped. viewRefresh restores a saved
 * answer or reveals the right options, according to the activity's static style.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.ScrollHjxEvent;
import com.privitro.selfexamination.util.ImageGetterUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuestionItemHjxFragment extends BaseFragment {

    private TextView tv_description;
    private EditText et_answer;
    private NoScrollListView listChoice;
    private KnowledgeQuestionsBean questionBean;
    private int index;
    private TextView tvShowAnswer;
    private TextView tvResult;
    private TextView tvCheckMore;
    private TextView tvStyle;
    /**
     * Holds the last multi-choice submission joined with underscores. It is rebuilt on each
     * confirm tap and also read by the show-answer listener, so that label reports the latest
     * submission.
     */
    private StringBuffer sb;
    private Map<String, String> map = new HashMap<>();
    /**
     * Key of the last tapped single-choice option, shared with the show-answer listener installed
     * during that tap.
     */
    private String answerKey;
    private TextView tv_analysis;
    private ScrollHjxEvent scrollEvent;
    private ConstraintLayout constraint2;
    private OptionsListHjxAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice_question_item_hjx;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null and carry the question under "questionInfoBean". The page
        // position falls back to 0 when it is absent.
        questionBean = (KnowledgeQuestionsBean) getArguments().getSerializable("questionInfoBean");
        index = getArguments().getInt("position", 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because it fills the view fields the rest use. initOptionsList
        // creates the adapter that the listeners and viewRefresh call. viewRefresh runs last, so
        // it checks rows on a list that already has its adapter and choice mode.
        initView();
        initOptionsList();
        initQuestionType();
        initAnalysis();
        viewRefresh();
    }

    private void initView() {
        tv_description = (TextView) findViewById(R.id.tv_description);
        et_answer = (EditText) findViewById(R.id.et_answer);
        listChoice = (NoScrollListView) findViewById(R.id.list_choice);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvShowAnswer = (TextView) findViewById(R.id.tv_show_answer);
        tvCheckMore = (TextView) findViewById(R.id.tv_check_more);
        // The free-text answer field is always hidden; only the option list takes input here.
        et_answer.setVisibility(View.GONE);
        tvStyle = (TextView) findViewById(R.id.tv_question_style);
        constraint2 = (ConstraintLayout) findViewById(R.id.constraint2);
        tv_analysis = (TextView) findViewById(R.id.tv_analysis);
    }

    private void initOptionsList() {
        // The adapter is given the bean's own answer item list, so the tap handlers index the same
        // items the rows show.
        adapter = new OptionsListHjxAdapter(this.getActivity(), questionBean.getAnswerItems(), listChoice);
        listChoice.setAdapter(adapter);
    }

    private void initAnalysis() {
        // Both branches make the analysis view visible; an empty or null analysis shows a fixed
        // placeholder instead of HTML.
        if (TextUtils.isEmpty(questionBean.getAnalysis())) {
            tv_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText("暂无");
        } else {
            tv_analysis.setVisibility(View.VISIBLE);
            // The analysis is parsed as HTML with an image getter tied to tv_analysis, so embedded
            // images load into that view.
            Spanned html = Html.fromHtml(questionBean.getAnalysis(), new ImageGetterUtils.MyImageGetter(getContext(), tv_analysis), null);
            tv_analysis.setText(html);
        }
    }


    private void initQuestionType() {
        Spanned html = Html.fromHtml(questionBean.getTopic(), new ImageGetterUtils.MyImageGetter(getContext(), tv_description), null);
        tv_description.setText(html);

        String questionTypeDesc = questionBean.getQuestionTypeDesc();
        tvStyle.setText(questionTypeDesc);
        // A fresh buffer is made each time the view is created, so a recreated view starts with no
        // joined answer.
        sb = new StringBuffer();

        // The question kind is chosen by a substring of the type description. A description that
        // matches neither branch gets no click handling, so its options cannot be answered.
        if (questionTypeDesc.contains("单选") || questionTypeDesc.contains("判断")) {//单选题
            listChoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position indexes the answer item list directly, the same list the
                    // adapter displays, so the tapped row and the item line up.
                    answerKey = questionBean.getAnswerItems().get(position).getAnswerKey();
                    questionBean.setChoice(answerKey);
                    //发起答题接口
                    if (QuestionHjxActivity.styleName == 1) {//模拟考试
                        // A new map is built on every tap, separate from the field of the same
                        // name.
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("exam_id", QuestionHjxActivity.examId);
                        map.put("question_id", "" + questionBean.getId());
                        map.put("answer", answerKey);
                        // The tapped option's right flag gives "1", otherwise "2"; tapping a wrong
                        // option B sends answer "B" with is_true "2".
                        String is_true = "1";
                        if (!questionBean.getAnswerItems().get(position).isRight()) {
                            is_true = "2";
                        }
                        map.put("is_true", is_true);
                        // Success does nothing visible in exam mode, because onDoNext is empty.
                        getHttpService().doPaper(map)
                                .compose(QuestionItemHjxFragment.this.<BasicModel>apply())
                                .subscribe(new BaseSubscriber<BasicModel>() {
                                    @Override
                                    protected void onDoNext(BasicModel baseModel) {
                                    }
                                });
                    } else if (QuestionHjxActivity.styleName == 2) {
                        // In mode 2 the show-answer link appears only after the first tap, and
                        // each later tap replaces its listener. The listener reads answerKey when
                        // clicked, so it reports the latest choice.
                        tvShowAnswer.setVisibility(View.VISIBLE);
                        tvShowAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_analysis.setVisibility(View.VISIBLE);
                                constraint2.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(questionBean.getAnalysis())) {
                                    tv_analysis.setText("暂无");
                                } else {
                                    Spanned html = Html.fromHtml(questionBean.getAnalysis(), new ImageGetterUtils.MyImageGetter(getContext(), tv_analysis), null);
                                    tv_analysis.setText(html);
                                }

                                String answer = questionBean.getAnswer();
                                tvResult.setText("答案  " + answer + "    您选择   " + answerKey);
                            }
                        });
                        //发起答题接口
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("exercise_id", QuestionHjxActivity.exerciseId);
                        map.put("question_id", "" + questionBean.getId());
                        map.put("answer", answerKey);
                        String is_true = "1";
                        if (!questionBean.getAnswerItems().get(position).isRight()) {
                            is_true = "2";
                        }
                        map.put("is_true", is_true);
                        getHttpService().doExercise(map)
                                .compose(QuestionItemHjxFragment.this.<BasicModel>apply())
                                .subscribe(new BaseSubscriber<BasicModel>() {
                                    @Override
                                    protected void onDoNext(BasicModel baseModel) {
                                    }
                                });
                    }
                    // The code is 2 for a right option and 3 for a wrong one. It is posted on
                    // every tap in any mode, including modes other than 1 and 2, where nothing is
                    // sent to the server.
                    scrollEvent = new ScrollHjxEvent(index, !questionBean.getAnswerItems().get(position).isRight() ? 3 : 2);
                    EventBus.getDefault().post(scrollEvent);
                    // Redraws the rows after the choice has been stored on the bean.
                    adapter.notifyDataSetChanged();
                }
            });
        } else if (questionTypeDesc.contains("多选") || questionTypeDesc.contains("不定项")) {//多选题
            tvCheckMore.setVisibility(View.VISIBLE);
            listChoice.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Multi-choice taps only toggle the checked state and redraw; nothing is
                    // stored or sent until tvCheckMore is tapped.
                    adapter.notifyDataSetChanged();
                }
            });
            tvCheckMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each checked item id is cast to int and used as an index into the answer
                    // items, so this relies on the adapter's ids matching positions.
                    long[] checkedIDs = listChoice.getCheckedItemIds();
                    sb.setLength(0);
                    boolean allRight = true;
                    // Joins the checked keys with underscores and clears allRight on any checked
                    // wrong option. With options A, B and C, where A and C are right, checking A
                    // and B gives "A_B" and allRight false.
                    for (int j = 0; j < checkedIDs.length; j++) {
                        int i = (int) checkedIDs[j];
                        sb.append(questionBean.getAnswerItems().get(i).getAnswerKey());
                        if (j < checkedIDs.length - 1) {
                            sb.append("_");
                        }
                        if (!questionBean.getAnswerItems().get(i).isRight()) {
                            allRight = false;
                        }
                    }
                    // This second pass catches omissions. Checking only A passes the first loop
                    // but fails here because right option C is unchecked; only A and C together
                    // give "A_C" with allRight true.
                    for (int k = 0; k < questionBean.getAnswerItems().size(); k++) {
                        if (questionBean.getAnswerItems().get(k).isRight() && !listChoice.isItemChecked(k)) {
                            allRight = false;
                        }
                    }
                    // With nothing checked the answer is an empty string, and allRight stays true
                    // only if no option is marked right.
                    String answer = sb.toString();
                    questionBean.setChoice(answer);
                    // Unlike single choice, every mode other than 1 takes the exercise branch
                    // here. Both branches show a toast when the server responds.
                    if (QuestionHjxActivity.styleName == 1) {//模拟考试
                        //发起答题接口
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("exam_id", QuestionHjxActivity.examId);
                        map.put("question_id", "" + questionBean.getId());
                        map.put("answer", answer);
                        String is_true = "1";
                        if (!allRight) {
                            is_true = "2";
                        }
                        map.put("is_true", is_true);
                        getHttpService().doPaper(map)
                                .compose(QuestionItemHjxFragment.this.<BasicModel>apply())
                                .subscribe(new BaseSubscriber<BasicModel>() {
                                    @Override
                                    protected void onDoNext(BasicModel baseModel) {
                                        ToastUtil.show("回答已提交！");
                                    }
                                });
                    } else {
                        tvShowAnswer.setVisibility(View.VISIBLE);
                        tvShowAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_analysis.setVisibility(View.VISIBLE);
                                constraint2.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(questionBean.getAnalysis())) {
                                    tv_analysis.setText("暂无");
                                } else {

                                    Spanned html = Html.fromHtml(questionBean.getAnalysis(), new ImageGetterUtils.MyImageGetter(getContext(), tv_analysis), null);
                                    tv_analysis.setText(html);
                                }

                                String answer = questionBean.getAnswer();
                                tvResult.setText("答案  " + answer + "    您选择   " + sb.toString());
                            }
                        });
                        //发起答题接口
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("exercise_id", QuestionHjxActivity.exerciseId);
                        map.put("question_id", "" + questionBean.getId());
                        map.put("answer", answer);
                        String is_true = "1";
                        if (!allRight) {
                            is_true = "2";
                        }
                        map.put("is_true", is_true);
                        getHttpService().doExercise(map)
                                .compose(QuestionItemHjxFragment.this.<BasicModel>apply())
                                .subscribe(new BaseSubscriber<BasicModel>() {
                                    @Override
                                    protected void onDoNext(BasicModel baseModel) {
                                        ToastUtil.show("回答已提交！");
                                    }
                                });
                    }
                    // Uses the same codes as single choice: 2 when the checked set matches the
                    // right set exactly, 3 otherwise.
                    scrollEvent = new ScrollHjxEvent(index, !allRight ? 3 : 2);
                    EventBus.getDefault().post(scrollEvent);
                }
            });
        }
    }

    private void viewRefresh() {
        String answer;
        // An answer recorded by the server takes precedence over the choice stored locally on the
        // bean.
        if (questionBean.getIsUserAnswer() == 1) {
            answer = questionBean.getUserAnswer().getAnswer();
        } else {
            answer = questionBean.getChoice();
        }

        if (QuestionHjxActivity.style == 2) {//看答案
            // In answer-review mode the list is locked and every right option is checked, so the
            // correct set shows whatever the user picked.
            listChoice.setEnabled(false);
            List<KnowledgeQuestionsBean.AnswerItemListBean> answerItems = questionBean.getAnswerItems();

            for (int i = 0; i < answerItems.size(); i++) {
                KnowledgeQuestionsBean.AnswerItemListBean itemListBean = answerItems.get(i);
                boolean right = itemListBean.isRight();
                if (right) {
                    listChoice.setItemChecked(i, true);
                }
                if (!TextUtils.isEmpty(answer) && answer.equals(itemListBean.getAnswerKey())) {
                    answerItems.get(i).setRight(right);
                }
            }
            adapter.notifyDataSetChanged();
            tv_analysis.setVisibility(View.VISIBLE);
            constraint2.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(questionBean.getAnalysis())) {
                tv_analysis.setText("暂无");
            } else {
                Spanned html = Html.fromHtml(questionBean.getAnalysis(), new ImageGetterUtils.MyImageGetter(getContext(), tv_analysis), null);
                tv_analysis.setText(html);
            }

            // The result line always shows the correct answer. An empty user answer is replaced
            // with a fixed placeholder.
            tvResult.setText("答案  " + questionBean.getAnswer() + "    您选择   " + (TextUtils.isEmpty(answer) ? "暂未作答" : answer));
        } else if (QuestionHjxActivity.style == 1) {
            // In mode 1, only a question the server marks as answered is restored. Its stored
            // answer is copied onto the bean, so later reads of getChoice see it.
            if (questionBean.getIsUserAnswer() == 1) {
                KnowledgeQuestionsBean.isUserAnswerBean userAnswer = questionBean.getUserAnswer();
                questionBean.setChoice(userAnswer.getAnswer());
                List<KnowledgeQuestionsBean.AnswerItemListBean> answerItems = questionBean.getAnswerItems();
                for (int k = 0; k < answerItems.size(); k++) {
                    KnowledgeQuestionsBean.AnswerItemListBean answerItemListBean = answerItems.get(k);
                    // Wrapping both strings in underscores makes the match whole-key. For a stored
                    // "A_C", "_A_C_" contains "_A_" and "_C_" but not "_B_", and no key can match
                    // inside a longer one.
                    if (("_" + userAnswer.getAnswer() + "_").contains("_" + answerItemListBean.getAnswerKey() + "_")) {//获取选择项对应的'A'/'B'/'C'/'D'
                        listChoice.setItemChecked(k, true);
                    }
                }
                // The server flag "1" maps to code 2 and anything else to 3, matching the codes
                // posted on a live answer. This event fires during view creation.
                scrollEvent = new ScrollHjxEvent(index, !userAnswer.getIs_true().equals("1") ? 3 : 2);
                EventBus.getDefault().post(scrollEvent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is created only in onViewCreated, so it stays null if no view was built.
        // Refreshing redraws the rows when the page resumes.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
