/*
 * Shows one quiz question from a QuestionInfoBean: the title as text or image, an option list, a
 * difficulty rating and an HTML analysis in a WebView. It also grades the user's answer.
 * Single-choice questions are graded on the first tap on an option. Multiple-choice questions are
 * graded when tv_check_more is tapped, comparing the checked ids with the right positions. Either
 * way the result is written back into the bean, passed to dorecord as a key/value map, and posted
 * on EventBus as a ScrollEvent holding the index and 2 for right or 3 for wrong. The static
 * QuestionActivity.style decides when the answer panel is shown.
 */
package com.privitro.selfexamination.activity.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.QuestionInfoBean;
import com.privitro.selfexamination.bean.QuestionOptionBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.view.MyRatingBarSmall;
import com.privitro.selfexamination.event.ScrollEvent;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.ViewUtil;
import com.privitro.selfexamination.view.NoScrollListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class QuestionItemFragment extends BaseFragment {
    private TextView tvResult;
    private TextView tvStyle;
    private NoScrollListView listChoice;
    private EditText et_answer;
    private WebView webView;
    private TextView tv_answer;
    /**
     * Reused for every answer given in this fragment, so keys are overwritten each time, and an
     * exam_id put once stays in the map for later records.
     */
    private Map<String, String> map = new HashMap<>();
    private ConstraintLayout constraint2;
    /**
     * Collects the option names picked in a multiple-choice answer and is emptied after each
     * grading.
     */
    private StringBuffer sb;
    private TextView tv_analysis;
    private MyRatingBarSmall myRatingBarSmall;
    private ScrollEvent scrollEvent;
    private ImageView img_description;
    private TextView tv_description;
    private TextView tv_check_more;
    private LinearLayout ll_check_more;
    private String answer;
    /**
     * Starts true and only ever turns false while a multiple-choice answer is checked; it is reset
     * to true after each grading.
     */
    boolean isTrue=true;
    /**
     * Shared with whoever created the fragment, so the answer state set here is seen by other
     * holders of the same bean.
     */
    QuestionInfoBean questionBean;
    private int index;
    //解析样式  使其拉伸宽度，防止文字大小改变
    private String htmlHead = "<!DOCTYPE html><html><meta charset=\"UTF-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">" +
            "<head><title></title></head><style>img { width: 100%;display: block;margin: 0 auto;}</style><body>\n";
    /**
     * Closes the document that htmlHead opens around the question analysis.
     */
    private String htmlEnd = "</body></html>\n";
    private OptionsListAdapter adapter;

    /**
     * Leaves questionBean null, so onViewCreated must find the bean in the arguments.
     */
    public QuestionItemFragment() {
    }

    /**
     * The bean and index are kept in fields and in the arguments, from which onViewCreated reads
     * them when the framework re-creates the fragment.
     */
    public QuestionItemFragment(QuestionInfoBean quesBean, int index) {

        this.questionBean = quesBean;
        this.index = index;
        Bundle args = new Bundle();
        args.putParcelable("bean", quesBean);
        args.putInt("index", index);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice_question_item;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment re-created through the no-argument constructor gets its bean and index back
        // from the arguments saved by the other constructor.
        if (questionBean == null) {
            questionBean = getArguments().getParcelable("bean");
            index = getArguments().getInt("index");
        }

        tv_description = findViewById(R.id.tv_description);
        img_description = findViewById(R.id.img_description);
        et_answer = findViewById(R.id.et_answer);
        listChoice = findViewById(R.id.list_choice);
        tvResult = findViewById(R.id.tv_result);
        tv_answer = findViewById(R.id.tv_answer);
        tv_answer.setVisibility(View.GONE);
        webView = findViewById(R.id.web_analysis);
        tvStyle = findViewById(R.id.tv_question_style);
        // The adapter is built on the bean's own option list, so marks such as setTrue made below
        // show up on the next notifyDataSetChanged.
        adapter = new OptionsListAdapter(getActivity(),questionBean.getQuestionOptions(),listChoice);
        listChoice.setAdapter(adapter);
        et_answer.setVisibility(View.GONE);
        constraint2 = findViewById(R.id.constraint2);
        tv_analysis = findViewById(R.id.tv_analysis);
        myRatingBarSmall = findViewById(R.id.my_rating);
        // With no analysis text, tv_analysis shows a placeholder and the WebView is never loaded.
        if (TextUtils.isEmpty(questionBean.getQuestion_analysis())) {
            tv_analysis.setText("暂无");
        } else {
            initWebView(htmlHead + questionBean.getQuestion_analysis() + htmlEnd);
        }

        // Maps difficulty onto a five-star scale: 1 gives 1 star, 2 gives 3 stars, and any other
        // value, including 0, gives 5.
        if (questionBean.getDifficulty() == 1) {
            myRatingBarSmall.setRating(1);
        } else if (questionBean.getDifficulty() == 2) {
            myRatingBarSmall.setRating(3);
        } else {
            myRatingBarSmall.setRating(5);
        }
        // Runs before the click listeners are set, so a bean that was already answered shows its
        // result panel as soon as the view is created.
        viewRefresh();
        ll_check_more = findViewById(R.id.ll_check_more);
        tv_check_more = findViewById(R.id.tv_check_more);
        int question_type = questionBean.getQuestion_type();
        sb = new StringBuffer();

        // Only types 1 and 2 are handled; any other type gets no style label, no title and no
        // answer listeners.
        switch (question_type) {
            case 1:
                tvStyle.setText("单选");
                // A topic_type of 1 puts the title in as styled text; any other value treats the
                // title as an image source for GlideUtils.
                if (questionBean.getTopic_type() == 1) {
                    tv_description.setText(ViewUtil.getSpannableString(getContext(), "单选", questionBean.getQuestion_title()));
                } else {
                    GlideUtils.displayImage(img_description, questionBean.getQuestion_title());
                }
                listChoice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        map.put("question_id", questionBean.getQuestion_id());
                        map.put("subject_id", questionBean.getSubject_id());
                        // Example: if right_position is 2, tapping row 2 records "1" and tapping
                        // row 0 records "2".
                        map.put("istrue", i == questionBean.getRight_position() ? "1" : "2");
                        // The exam id is added to the record only when style is 1, and the same
                        // value of style also keeps the answer panel hidden below.
                        if (QuestionActivity.style == 1) {
                            map.put("exam_id", QuestionActivity.exam_id);
                        }
                        dorecord(map);
                        if (QuestionActivity.style != 1) {
                        tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + questionBean.getQuestionOptions().get(i).getName());
                        constraint2.setVisibility(View.VISIBLE);
                        }
                        questionBean.setAnswer(true);
                        questionBean.setChoice(questionBean.getQuestionOptions().get(i).getName());
                        // Status 2 is sent for a right answer and 3 for a wrong one, together with
                        // this question's index.
                        if (i == questionBean.getRight_position()) {
                            scrollEvent = new ScrollEvent(index, 2);
                        } else {
                            scrollEvent = new ScrollEvent(index, 3);
                        }
                        // Marks the correct option on the shared bean before the list is redrawn,
                        // so the adapter can see which row is right whatever was tapped.
                        questionBean.getQuestionOptions().get(questionBean.getRight_position()).setTrue(true);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(scrollEvent);

                    }
                });

                break;
            case 2:
                tvStyle.setText("多选");
                ll_check_more.setVisibility(View.VISIBLE);
                if (questionBean.getTopic_type() == 1) {
                    tv_description.setText(ViewUtil.getSpannableString(getContext(), "多选", questionBean.getQuestion_title()));
                } else {
                    GlideUtils.displayImage(img_description, questionBean.getQuestion_title());
                }
                listChoice.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                       // Taps only redraw the list, so the checked states show; grading waits for
                       // tv_check_more.
                       adapter.notifyDataSetChanged();
                    }
                });


                tv_check_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each checked id is cast to int and used both as an index into the
                        // options and as a value looked up in right_positions.
                        long[] ints = listChoice.getCheckedItemIds();
                        for (int i = 0; i < ints.length; i++) {
                            int selectItem = (int) ints[i];
                            for (int j = 0; j < questionBean.getRight_positions().size(); j++) {
                                questionBean.getQuestionOptions().get(questionBean.getRight_positions().get(j)).setTrue(true);
                            }
                            // Any checked id outside right_positions makes the answer wrong.
                            // Example: right positions {0, 2} and checked {0, 1} fail here because
                            // 1 is not one of them.
                            if (!questionBean.getRight_positions().contains(selectItem)){
                                isTrue = false;
                            }
                            // Names are joined with a trailing comma, so picking options named A
                            // and C stores the choice "A,C,".
                            sb.append(questionBean.getQuestionOptions().get(selectItem).getName()).append(",");
                        }
                        // every right option has to be selected, and nothing else
                        if (ints.length != questionBean.getRight_positions().size()){
                            // Example: right positions {0, 2} with only {0} checked passes the
                            // loop but fails this count check, 1 against 2.
                            isTrue = false;
                        }
                        if (QuestionActivity.style != 1) {
                        tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + sb.toString());
                        constraint2.setVisibility(View.VISIBLE);
                        }
                        questionBean.setAnswer(true);
                        questionBean.setChoice(sb.toString());
                        if (isTrue) {
                            scrollEvent = new ScrollEvent(index, 2);
                        } else {
                            scrollEvent = new ScrollEvent(index, 3);
                        }
                        adapter.unSelectChoiceMore(true);
                        adapter.notifyDataSetChanged();
                        map.put("question_id", questionBean.getQuestion_id());
                        map.put("subject_id", questionBean.getSubject_id());
                        map.put("istrue", isTrue ? "1" : "2");
                        if (QuestionActivity.style==1){
                            map.put("exam_id",QuestionActivity.exam_id);
                        }
                        dorecord(map);
                        EventBus.getDefault().post(scrollEvent);
                        // Clearing the buffer and resetting the flag lets a later tap start fresh;
                        // without this, names from the earlier answer would pile up and one wrong
                        // answer would mark every later one wrong.
                        sb.setLength(0);
                        isTrue=true;

                    }
                });

                break;
        }

        long[] checkedItemIds = listChoice.getCheckedItemIds();
        checkedItemIds.toString();

        Log.e("点击结果",checkedItemIds.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the answer panel and redraws the options when the fragment returns, so they
        // follow the bean's current state and the current style.
        viewRefresh();
        adapter.notifyDataSetChanged();

    }

    /**
     * A style of 1 never shows the panel. A style of 2 always shows it, with the stored choice or
     * a not-yet-answered note. Any other style shows it only once the bean is marked answered.
     */
    public void viewRefresh() {
        if(QuestionActivity.style != 1){
            if(QuestionActivity.style == 2){
                if(!TextUtils.isEmpty(questionBean.getChoice())){
                    tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   "+questionBean.getChoice());
                }else {
                    tvResult.setText("答案  " + questionBean.getRight_answer() + "    您暂未答题   ");
                }
                constraint2.setVisibility(View.VISIBLE);
            }else if(questionBean.isAnswer()){
                tvResult.setText("答案  " + questionBean.getRight_answer() + "    您选择   " + questionBean.getChoice());
                constraint2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 修改html中img标签宽度
     */
    private String changeImageWidth(String data) {
        Document doc = Jsoup.parse(data);
        Elements contents = doc.getElementsByTag("img");
        if (contents.size() > 0) {
            for (Element element : contents) {
                element.attr("style", "width: 100%");
            }
        }
        return doc.toString();
    }

    /**
     * The parameter holds HTML markup, not an address. It is loaded as data with no base URL after
     * the image widths are rewritten.
     */
    private void initWebView(String url) {
        //支持JS
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, changeImageWidth(url), "text/html", "utf-8", null);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //重写WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps link clicks inside this WebView
                // rather than handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }


}
