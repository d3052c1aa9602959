/*
 * Shows one sub-question of a fill-in question, with an HTML topic, a text box for the answer, and
 * a toggle that reveals the reference answer and analysis. Arguments carry the ChildsBean and the
 * parent question's index. onViewCreated binds the views and click handlers, then calls
 * viewRefresh, which also runs on every onResume and adapts the page to the static mode in
 * QuestionHjxActivity.style. Submitting sends the trimmed text to the paper or exercise endpoint,
 * chosen by QuestionHjxActivity.styleName. Both submitting and restoring a saved answer post a
 * ScrollHjxEvent(index, 2) on the default EventBus.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClozeChildFragment extends BaseFragment {
    private ConstraintLayout constraint2;
    private TextView tvStyle;
    private TextView tvResult;
    private EditText et_answer;
    private TextView tv_analysis;
    private TextView tvShowAnswer;
    private TextView tvSubmit;


    /**
     * Position of the parent question, not of this child; every child of the same parent gets the
     * same value from the pager adapter.
     */
    private int index;
    private KnowledgeQuestionsBean.ChildsBean childsBean;
    private ScrollHjxEvent scrollEvent;
    private TextView tv_description;
    private ImageView ivZuohua;
    /**
     * Guards the style 1 restore so that the saved answer is filled in and the event posted once
     * per view, even though viewRefresh runs in both onViewCreated and onResume.
     */
    private boolean answerRestored;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloze_child;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments childsBean stays null and initView fails when it reads the topic, so
        // the fragment must be created with a "childsBean" argument.
        if (getArguments() != null) {
            childsBean = (KnowledgeQuestionsBean.ChildsBean) getArguments().getSerializable("childsBean");
            index = getArguments().getInt("index",0);
        }
        initView();
        initAnswer();
        // Reset here so that a recreated view, for example after the pager drops and rebuilds the
        // page, restores the saved answer again. The first viewRefresh and the onResume that
        // follows then post the event only once.
        answerRestored = false;
        viewRefresh();
    }

    private void initView() {
        ivZuohua = findViewById(R.id.iv_zuohua);
        tv_description = findViewById(R.id.tv_description);
        tvSubmit = findViewById(R.id.tv_submit);
        et_answer = findViewById(R.id.et_answer);
        tvShowAnswer = findViewById(R.id.tv_show_answer);
        constraint2 = findViewById(R.id.constraint2);
        constraint2.setVisibility(View.VISIBLE);
        tv_analysis = findViewById(R.id.tv_analysis);
        tvResult = findViewById(R.id.tv_result);
        tvShowAnswer.setVisibility(View.VISIBLE);
        tvResult.setVisibility(View.GONE);
        et_answer.setVisibility(View.VISIBLE);
        Spanned spanned2 = Html.fromHtml(childsBean.getTopic(), new ImageGetterUtils.MyImageGetter(getContext(), tv_description), null);
        tv_description.setText(spanned2);
        // The "isFirstTime" flag lives in shared preferences, so only the first child page ever
        // shown displays ivZuohua. apply writes the flag asynchronously, and later instances in
        // any question hide the view.
        SharedPreferences settings = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        boolean isFirstTime = settings.getBoolean("isFirstTime", true);
        if (isFirstTime) {
            //仅首次打开时显示滑动提示
            ivZuohua.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isFirstTime", false);
            editor.apply();
        } else {
            ivZuohua.setVisibility(View.GONE);

        }
    }

    private void initAnswer() {
        // The answer is rendered here but stays hidden until the show-answer toggle or style 2
        // makes it visible.
        tvResult.setText(Html.fromHtml(childsBean.getAnswer(), new ImageGetterUtils.MyImageGetter(getContext(), tvResult), null));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: it shows a toast and sends nothing, posts
                // no event and leaves the stored choice unchanged.
                if (TextUtils.isEmpty(et_answer.getText().toString().trim())) {
                    ToastUtil.show("怎么也得说两个字吧~~");
                } else {
                    //判断是从哪个界面过来，然后去不同的答案接口
                    if(QuestionHjxActivity.styleName ==1){
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("exam_id", QuestionHjxActivity.examId);
                        map.put("question_id", childsBean.getId() + "");
                        map.put("answer", et_answer.getText().toString().trim());
                        map.put("is_true", "true");
                        getHttpService().doPaper(map)
                                .compose(apply())
                                .subscribe(new BaseSubscriber<BasicModel>() {
                                    @Override
                                    protected void onDoNext(BasicModel bean) {
                                        ToastUtil.show("回答已提交！");
                                    }
                                });
                    }else{
                        Map<String, String> map = new HashMap<>();
                        map.put("student_id", PreferencesUtils.getStudent_id());
                        map.put("token", PreferencesUtils.getToken());
                        map.put("exercise_id", QuestionHjxActivity.exerciseId);
                        map.put("question_id", childsBean.getId() + "");
                        map.put("answer", et_answer.getText().toString().trim());
                        map.put("is_true", "true");
                        getHttpService().doExercise(map)
                                .compose(apply())
                                .subscribe(new BaseSubscriber<BasicModel>() {
                                    @Override
                                    protected void onDoNext(BasicModel basicModel) {
                                        ToastUtil.show("回答已提交！");
                                    }
                                });
                    }
                    // The event is posted and the choice stored right after subscribing, without
                    // waiting for the server's reply, so both happen even if the request later
                    // fails.
                    scrollEvent = new ScrollHjxEvent(index, 2);
                    EventBus.getDefault().post(scrollEvent);
                    childsBean.setChoice(et_answer.getText().toString().trim());
                }
            }
        });

        tvShowAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the answer toggles. The analysis is made visible on every tap and stays
                // shown after the answer is hidden, with a fixed placeholder when it is empty.
                if (tvResult.getVisibility() == View.VISIBLE) {
                    tvResult.setVisibility(View.GONE);
                    tvShowAnswer.setText("显示答案");
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    tvShowAnswer.setText("隐藏答案");
                }
                if (TextUtils.isEmpty(childsBean.getAnalysis())) {
                    tv_analysis.setVisibility(View.VISIBLE);
                    tv_analysis.setText("暂无");
                } else {
                    tv_analysis.setVisibility(View.VISIBLE);
                    Spanned spanned = Html.fromHtml(childsBean.getAnalysis(), new ImageGetterUtils.MyImageGetter(getContext(), tv_analysis), null);
                    tv_analysis.setText(spanned);
                }
            }
        });
    }


    private void viewRefresh() {
        // Style 2 is a read-only review: the box cannot take focus, any stored choice is filled
        // in, and the answer and analysis show at once. Style values other than 1 and 2 leave the
        // page as initView set it.
        if (QuestionHjxActivity.style == 2) {
            et_answer.setFocusable(false);
            et_answer.setFocusableInTouchMode(false);
            if (!TextUtils.isEmpty(childsBean.getChoice())) {
                et_answer.setText(childsBean.getChoice());
            }
            tvResult.setVisibility(View.VISIBLE);
            tvShowAnswer.setText("隐藏答案");
            if (TextUtils.isEmpty(childsBean.getAnalysis())) {
                tv_analysis.setVisibility(View.VISIBLE);
                tv_analysis.setText("暂无");
            } else {
                tv_analysis.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(childsBean.getAnalysis(), new ImageGetterUtils.MyImageGetter(getContext(), tv_analysis), null);
                tv_analysis.setText(spanned);
            }
        } else if (QuestionHjxActivity.style == 1) {
            //判断有无做过
            if (childsBean.getIsUserAnswer() == 1 && !answerRestored) {
                answerRestored = true;
                //有就直接填入
                et_answer.setText(childsBean.getUserAnswer().getAnswer());
                scrollEvent = new ScrollHjxEvent(index, 2);
                EventBus.getDefault().post(scrollEvent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the mode each time the page returns, e.g. when it is swiped back into view in
        // the pager; answerRestored keeps the style 1 branch from repeating.
        viewRefresh();
    }
}
