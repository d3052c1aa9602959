/*
 * Shows one question. It fills in the type label from Constants.QuestionType, optional material
 * text, a title shown as HTML text or as an image depending on topic type, the analysis, an
 * optional translation, and a single-choice list of options. Tapping an option records the result
 * to the server, marks the bean answered with the chosen option name, flags the right option for
 * the adapter, and posts a ScrollEvent with the index and 2 for right or 3 for wrong. The static
 * QuestionActivity.style decides the answer panel: 1 hides it, 2 always shows it, and other values
 * show it after answering. viewRefresh applies this rule on creation and on every resume.
 */
package com.privitro.selfexamination.activity.question;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.QuestionInfoBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.ScrollEvent;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.view.NoScrollListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读理解题 / 完型填空题（题型 5、6）：上方材料，下方题目与单选选项，作答后记录并显示答案、解析、译文
 */
public class ClozeTestQuestionFragment extends BaseFragment {
    private QuestionInfoBean questionBean;
    private int index;
    private TextView tvStyle;
    private TextView tvContent;
    private TextView tvDescription;
    private ImageView imgDescription;
    private NoScrollListView listChoice;
    private LinearLayout constraint2;
    private TextView tvResult;
    private TextView tvAnalysis;
    private TextView tvTranslate;
    private OptionsListAdapter adapter;
    /**
     * Request parameters kept across taps. exam_id is added only in style 1, and entries put by an
     * earlier tap remain in the map.
     */
    private Map<String, String> map = new HashMap<>();

    public ClozeTestQuestionFragment() {
    }

    /**
     * Keeps the bean and index in fields and also under "bean" and "index" in the arguments. A
     * fragment recreated through the empty constructor restores them from there in onViewCreated.
     */
    public ClozeTestQuestionFragment(QuestionInfoBean questionInfoBean, int index) {
        this.questionBean = questionInfoBean;
        this.index = index;
        Bundle args = new Bundle();
        args.putParcelable("bean", questionInfoBean);
        args.putInt("index", index);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloze_test_question;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are null only when the empty constructor was used, and in that case both
        // values come from the arguments.
        if (questionBean == null) {
            questionBean = getArguments().getParcelable("bean");
            index = getArguments().getInt("index");
        }
        tvStyle = findViewById(R.id.tv_question_style);
        tvContent = findViewById(R.id.tv_content);
        tvDescription = findViewById(R.id.tv_description);
        imgDescription = findViewById(R.id.img_description);
        listChoice = findViewById(R.id.list_choice);
        constraint2 = findViewById(R.id.constraint2);
        tvResult = findViewById(R.id.tv_result);
        tvAnalysis = findViewById(R.id.tv_analysis);
        tvTranslate = findViewById(R.id.tv_translate);

        // Question types are 1-based: type 5 reads entry 4 of QuestionType.
        tvStyle.setText(Constants.QuestionType[questionBean.getQuestion_type() - 1]);
        if (TextUtils.isEmpty(questionBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(Html.fromHtml(questionBean.getContent()));
        }
        // Topic type 1 renders the title as HTML and hides the image; any other value leaves the
        // text view as laid out and loads the title into the image.
        if (questionBean.getTopic_type() == 1) {
            tvDescription.setText(Html.fromHtml(questionBean.getQuestion_title()));
            imgDescription.setVisibility(View.GONE);
        } else {
            // 题目为图片地址
            GlideUtils.displayImage(imgDescription, questionBean.getQuestion_title());
        }
        // A missing analysis shows a placeholder word instead of an empty view.
        tvAnalysis.setText(TextUtils.isEmpty(questionBean.getQuestion_analysis()) ? "暂无" : Html.fromHtml(questionBean.getQuestion_analysis()));
        if (TextUtils.isEmpty(questionBean.getTranslate())) {
            tvTranslate.setVisibility(View.GONE);
        } else {
            tvTranslate.setText(Html.fromHtml("译文：" + questionBean.getTranslate()));
        }

        adapter = new OptionsListAdapter(getActivity(), questionBean.getQuestionOptions(), listChoice);
        listChoice.setAdapter(adapter);
        listChoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        viewRefresh();
        listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Correct only when the tapped position equals right_position. For example,
                // tapping the third option (i = 2) with right_position 2 sends istrue "1"; any
                // other position sends "2".
                boolean right = i == questionBean.getRight_position();
                map.put("student_id", PreferencesUtils.getStudent_id());
                map.put("token", PreferencesUtils.getToken());
                map.put("question_id", questionBean.getQuestion_id());
                map.put("subject_id", questionBean.getSubject_id());
                map.put("istrue", right ? "1" : "2");
                if (QuestionActivity.style == 1) {
                    map.put("exam_id", QuestionActivity.exam_id);
                }
                // The request is sent before the bean is updated, and nothing here waits for or
                // uses its reply.
                dorecord();
                questionBean.setAnswer(true);
                questionBean.setChoice(questionBean.getQuestionOptions().get(i).getName());
                // In style 1 the choice is stored, but no answer line or panel is shown.
                if (QuestionActivity.style != 1) {
                    tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + questionBean.getChoice());
                    constraint2.setVisibility(View.VISIBLE);
                }
                // The right option is flagged whatever option was tapped, so after
                // notifyDataSetChanged the adapter can mark it.
                questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);
                adapter.notifyDataSetChanged();
                // The second ScrollEvent value is 2 for a right answer and 3 for a wrong one,
                // alongside this page's index.
                EventBus.getDefault().post(new ScrollEvent(index, right ? 2 : 3));
            }
        });
    }

    /**
     * Reapplies the panel state from the bean each time the page resumes and redraws the options
     * from their flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewRefresh();
        adapter.notifyDataSetChanged();
    }

    /**
     * style 2 总是显示答案；style 1（考试）不显示；其他在作答后显示
     */
    private void viewRefresh() {
        // This method only ever shows the panel and never hides it, so a panel made visible
        // earlier stays visible.
        if (QuestionActivity.style == 1) {
            return;
        }
        if (QuestionActivity.style == 2) {
            // Style 2 shows the right answer even before any choice, with a "not answered yet"
            // note in place of the choice.
            if (!TextUtils.isEmpty(questionBean.getChoice())) {
                tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + questionBean.getChoice());
            } else {
                tvResult.setText("答案  " + questionBean.getRight_answer() + "    您暂未答题   ");
            }
            constraint2.setVisibility(View.VISIBLE);
        } else if (questionBean.isAnswer()) {
            tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + questionBean.getChoice());
            constraint2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 记录作答结果
     */
    private void dorecord() {
        // Built with the no-argument subscriber, and onDoNext ignores the reply, so a recorded
        // answer changes nothing on screen.
        getHttpService().dorecord(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                    }
                });
    }
}
