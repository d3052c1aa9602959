/*
 * Runs one practice screen for a set of exam questions, picking the source from the "styleName"
 * extra: daily practice, a mock exam, the wrong-answer list, or a single passed-in question. Every
 * path flattens its questions into the static questionListAll, which the ViewPager adapter reads
 * one page per question, and also groups them into resourceBeanList sections for the answer-card
 * grid. Answer results come back as ScrollEvents and are written into the matching card cell
 * through a section cursor. A Handler drives both a one-second exam clock and the delayed move to
 * the next page, and collect toggling posts the current question through the shared request map.
 */
package com.privitro.selfexamination.activity.question;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.QuestionInfoBean;
import com.privitro.selfexamination.bean.QuestionListBean;
import com.privitro.selfexamination.bean.QuestionOptionBean;
import com.privitro.selfexamination.bean.TestBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.ScrollEvent;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Static fields such as questionActivity, questionListAll, currentIndex, exam_id and style are
 * shared with other classes through the class itself, so onCreate resets them before any list is
 * loaded.
 */
public class QuestionActivity extends BaseActivity {


    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_worry)
    TextView tvWorry;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.viewpager_question)
    ViewPager vpQuestion;
    @BindView(R.id.ll_answers)
    LinearLayout llAnswers;
    @BindView(R.id.img_close_answers)
    ImageView imgCloseAnswers;
    @BindView(R.id.recycler_answers)
    RecyclerView recyclerAnswers;
    @BindView(R.id.tv_right_off)
    TextView tvRightOff;
    /**
     * Outer answer-card adapter with one row per question type; it is built in answerShow and must
     * exist before onEvent calls notifyDataSetChanged on it.
     */
    private BaseQuickAdapter<QuestionListBean.QuestionResourceBean, BaseViewHolder> answerAdapter;

    private String subject_id;
    private String styleName;
    private QuestionInfoBean questionInfoBean;
    public static QuestionActivity questionActivity;
    /**
     * Flattened questions in page order; page N of the ViewPager shows element N.
     */
    public static List<QuestionInfoBean> questionListAll = new ArrayList<>();
    private ItemPagerAdapter pagerAdapter;
    private Drawable collDraw, cancelCollDraw;
    /**
     * Page last selected; index() consumes and rewrites it while it walks sections.
     */
    int currentItem;
    /**
     * Page currently shown, updated in onPageSelected and read when toggling collect.
     */
    public static int currentIndex = 0;
    public static String exam_id;
    public static int style;
    /**
     * Option letters by position: option 0 gets "A", option 2 gets "C". The same table turns
     * comma-separated right-answer letters back into indexes.
     */
    private String[] optionsStyle = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};
    private String[] iconNames = {"每日一练", "模拟考试", "串讲押题", "历年真题", "学习进度", "课件下载", "我的收藏", "我的错题"};

    /**
     * Request parameters reused by myWrong, collectionst and cancelcollection, so keys from an
     * earlier call stay in the map for later ones.
     */
    Map<String, String> map = new HashMap<>();


    /**
     * Reads the launch extras, with style set to -1 when absent, then clears the shared list and
     * page index. It wires the page listener, prepares the collect icons and starts the loader
     * chosen by styleName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_question);
        ButterKnife.bind(this);
        questionActivity = this;
        subject_id = getIntent().getStringExtra("subject_id");
        styleName = getIntent().getStringExtra("styleName");
        exam_id = getIntent().getStringExtra("exam_id");
        style = getIntent().getIntExtra("style", -1);
        questionInfoBean = getIntent().getParcelableExtra("questionInfoBean");
        questionListAll.clear();
        currentIndex = 0;
        vpQuestion.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in the static field so the collect button acts on the visible page.
                currentIndex = position;
                // Counter text is 1-based, e.g. page 0 of 20 shows "1/20".
                tvIndex.setText((position + 1) + "/" + questionListAll.size());
                // is_collect 1 marks a collected question and shows collDraw; any other value
                // shows cancelCollDraw.
                if (questionListAll.get(position).getIs_collect() == 1) {
                    tvCollect.setCompoundDrawables(null, collDraw, null, null);
                } else {
                    tvCollect.setCompoundDrawables(null, cancelCollDraw, null, null);
                }
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // setCompoundDrawables draws using each drawable's own bounds, so both icons get bounds
        // from their minimum size before they are used.
        collDraw = getResources().getDrawable(R.mipmap.ic_cancel_coll_question);
        cancelCollDraw = getResources().getDrawable(R.mipmap.ic_coll_question);
        collDraw.setBounds(0, 0, collDraw.getMinimumWidth(), collDraw.getMinimumHeight());
        cancelCollDraw.setBounds(0, 0, cancelCollDraw.getMinimumWidth(), cancelCollDraw.getMinimumHeight());
        // Each branch fills questionListAll, builds the pager through setData and builds the
        // answer card, either from server sections or through setAnswersData.
        switch (styleName) {
            case "每日一练":
                everyorac();
                break;
            case "模拟考试":
                // In a mock exam the right and wrong counters are hidden and the button that opens
                // the report is shown instead.
                tvRight.setVisibility(View.GONE);
                tvWorry.setVisibility(View.GONE);
                tvRightOff.setVisibility(View.VISIBLE);
                gettest_topic();
                break;
            case "收藏":
            case "错题":
                tvRight.setVisibility(View.GONE);
                tvWorry.setVisibility(View.GONE);
                // A single question from the "questionInfoBean" extra becomes a one-item list, so
                // the card holds one cell.
                List<QuestionInfoBean> list = new ArrayList<>();
                list.add(questionInfoBean);
                setList(list);
                setData();
                setAnswersData(list);
                break;
            case "我的错题":
                myWrong();
                break;
        }


    }


    /**
     * 我的错题
     */
    public void myWrong() {
        // The request carries student_id and token from onCreate plus this subject_id.
        map.put("subject_id", subject_id);
        getHttpService().mywrong(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<QuestionListBean.QuestionResourceBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<QuestionListBean.QuestionResourceBean>> model) {
                // Every section's questions are appended in section order, so the page index runs
                // continuously across sections.
                for (int i = 0; i < model.getData().size(); i++) {
                    setList(model.getData().get(i).getQuestion_info());
                }
                // Stops before setData, which reads the first question and needs at least one.
                if (questionListAll.isEmpty()) {
                    ToastText("暂无数据");
                    return;
                }
                setData();
                // The server's own sections become the answer card, so indexResult walks them in
                // this order.
                resourceBeanList = model.getData();
                answerShow();

            }
        });
    }

    public void everyorac() {
        // A local map is used here, so the shared field map is left unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("subid", subject_id);
        getHttpService().everyorac(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<QuestionListBean>>(this, true) {
            @Override
            protected void onDoNext(BasicModel<QuestionListBean> model) {
                QuestionListBean listBeans = model.getData();
                // Only a non-null payload with at least one section is loaded; otherwise the user
                // is told there is no data.
                if (listBeans != null && listBeans.getQuestion_resource() != null && listBeans.getQuestion_resource().size() != 0) {
                    for (int i = 0; i < listBeans.getQuestion_resource().size(); i++) {
                        setList(listBeans.getQuestion_resource().get(i).getQuestion_info());
                    }
                    setData();
                    resourceBeanList = listBeans.getQuestion_resource();
                    answerShow();
                } else {
                    ToastText("暂无数据");
                }
            }

            @Override
            protected void onResultError(String code, String message) {
                ToastText(message);
            }
        });
    }


    public void gettest_topic() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("exam_id", exam_id);
        map.put("subject_id", subject_id);
        getHttpService().gettest_topic(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<TestBean>>() {
            @Override
            protected void onDoNext(BasicModel<TestBean> model) {
                // Clears again so only this response's questions are paged.
                questionListAll.clear();
                List<QuestionInfoBean> list = model.getData().getQst_data();
                setList(list);
                setData();
                setAnswersData(list);
            }
        });
    }


    /**
     * 答题卡数据适配
     */
    public void answerShow() {
        // Each outer row is a type section holding a five-column grid of numbered cells. Clicking
        // a cell jumps the pager to that question and hides the card.
        answerAdapter = new BaseQuickAdapter<QuestionListBean.QuestionResourceBean, BaseViewHolder>(R.layout.list_answer, resourceBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionListBean.QuestionResourceBean item) {
                // Binding the first section resets the running number, so cells count from 1 in
                // the order they are bound.
                if (helper.getAdapterPosition() == 0) {
                    i = 1;
                }
                // Question types start at 1, so type 1 reads header entry 0 of
                // Constants.QuestionType.
                helper.setText(R.id.tv_question_style, Constants.QuestionType[item.getQuestion_type() - 1]);
                RecyclerView recyclerView = helper.getView(R.id.recycler_answers_item);
                recyclerView.setLayoutManager(new GridLayoutManager(QuestionActivity.this, 5));
                BaseQuickAdapter<QuestionInfoBean, BaseViewHolder> answerItemAdapter = new BaseQuickAdapter<QuestionInfoBean, BaseViewHolder>(R.layout.list_answers_item, item.getQuestion_info()) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, QuestionInfoBean item) {
                        baseViewHolder.setText(R.id.tv_question_index, String.valueOf(i));
                        baseViewHolder.getView(R.id.tv_question_index).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cell's shown number is 1-based, so number 7 selects page 6.
                                int index = Integer.parseInt(((TextView) baseViewHolder.getView(R.id.tv_question_index)).getText().toString().trim());
                                vpQuestion.setCurrentItem(index - 1);
                                llAnswers.setVisibility(View.GONE);
                            }
                        });
                        // The running number is shared with the outer adapter through the field i,
                        // so numbering continues into the next section.
                        i++;
                        if (style != 1){//style 为 1 时不按答题结果设置颜色
                            // Answer states set by indexResult and index: 1 and 4 draw in black, 2
                            // in the primary colour, 3 in red, each with its own background.
                            if (item.getAnswers() == 1) {
                                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_index_answer);
                                baseViewHolder.setTextColor(R.id.tv_question_index, ContextCompat.getColor(QuestionActivity.this, R.color.black));
                            } else if (item.getAnswers() == 2) {
                                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_right_answer);
                                baseViewHolder.setTextColor(R.id.tv_question_index, ContextCompat.getColor(QuestionActivity.this, R.color.colorPrimary));
                            } else if (item.getAnswers() == 3) {
                                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_worry_answer);
                                baseViewHolder.setTextColor(R.id.tv_question_index, ContextCompat.getColor(QuestionActivity.this, R.color.text_red));
                            } else if (item.getAnswers() == 4) {
                                baseViewHolder.setBackgroundResource(R.id.tv_question_index, R.drawable.alert_answers_no_answer);
                                baseViewHolder.setTextColor(R.id.tv_question_index, ContextCompat.getColor(QuestionActivity.this, R.color.black));
                            }
                        }

                    }
                };
                recyclerView.setAdapter(answerItemAdapter);

            }
        };
        recyclerAnswers.setLayoutManager(new LinearLayoutManager(QuestionActivity.this));
        recyclerAnswers.setAdapter(answerAdapter);

    }

    /**
     * Converts raw option strings into lettered option beans and records where the right answer
     * sits, then appends each question to questionListAll in input order.
     */
    public void setList(List<QuestionInfoBean> questionRecords) {
        for (int i = 0; i < questionRecords.size(); i++) {
            QuestionInfoBean questionInfoBean = questionRecords.get(i);
            List<String> questionOptions = questionInfoBean.getQuestion_options();
            List<QuestionOptionBean> optionList = new ArrayList<>();
            // Only types 1, 2, 5 and 6 get options; any other type keeps an empty option list.
            if (questionInfoBean.getQuestion_type() == 1 || questionInfoBean.getQuestion_type() == 2 || questionInfoBean.getQuestion_type() == 5 || questionInfoBean.getQuestion_type() == 6) {
                for (int j = 0; j < questionOptions.size(); j++) {
                    QuestionOptionBean option = new QuestionOptionBean(optionsStyle[j], questionOptions.get(j));
                    int rightAnswer = -1;
                    // Within this block only type 2 reaches this branch. Its answer is a comma
                    // list, e.g. "A,C" gives right_positions [0, 2]. The same list is rebuilt for
                    // each option of the question.
                    if (questionInfoBean.getQuestion_type() != 1 && questionInfoBean.getQuestion_type() != 5 && questionInfoBean.getQuestion_type() != 6) {
                        String str[] = questionInfoBean.getRight_answer().split(",");
                        List<Integer> right_positions = new ArrayList<>();
                        for (int q = 0; q < optionsStyle.length; q++) {
                            for (int g = 0; g < str.length; g++) {
                                if (str[g].equals(optionsStyle[q])) {
                                    right_positions.add(q);
                                }
                            }
                        }

                        questionInfoBean.setRight_positions(right_positions);
                    } else {
                        // Single-answer types match the answer letter to this option, e.g. "B"
                        // sets right_position 1.
                        if (questionInfoBean.getRight_answer().equals(optionsStyle[j])) {
                            rightAnswer = j;
                            questionInfoBean.setRight_position(rightAnswer);
                        }
                    }
                    optionList.add(option);
                }
            }
            questionInfoBean.setQuestionOptions(optionList);
            questionListAll.add(questionInfoBean);
        }

    }

    /**
     * Shows "1/N", sets the collect icon from the first question and attaches a new pager adapter.
     * It reads element 0, so the list must not be empty.
     */
    public void setData() {
        tvIndex.setText("1/" + questionListAll.size());
        if (questionListAll.get(0).getIs_collect() == 1) {
            tvCollect.setCompoundDrawables(null, collDraw, null, null);
        } else {
            tvCollect.setCompoundDrawables(null, cancelCollDraw, null, null);
        }
        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager());
        vpQuestion.setAdapter(pagerAdapter);
    }

    /**
     * Per-type section beans and lists used by setAnswersData, types 1 through 6.
     */
    private QuestionListBean.QuestionResourceBean questionResourceBean1 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList1 = new ArrayList<>();
    private QuestionListBean.QuestionResourceBean questionResourceBean2 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList2 = new ArrayList<>();
    private QuestionListBean.QuestionResourceBean questionResourceBean3 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList3 = new ArrayList<>();
    private QuestionListBean.QuestionResourceBean questionResourceBean4 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList4 = new ArrayList<>();
    private QuestionListBean.QuestionResourceBean questionResourceBean5 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList5 = new ArrayList<>();
    private QuestionListBean.QuestionResourceBean questionResourceBean6 = new QuestionListBean.QuestionResourceBean();
    private List<QuestionInfoBean> questionList6 = new ArrayList<>();

    /**
     * Groups questions by type into the card sections, adds the non-empty ones to resourceBeanList
     * in type order 1 to 6, then builds the card. For types [2, 1, 2] the card gets a type-1
     * section [q2] and then a type-2 section [q1, q3]. Types outside 1 to 6 get no cell.
     */
    public void setAnswersData(List<QuestionInfoBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getQuestion_type() == 1) {
                questionList1.add(beans.get(i));
            } else if (beans.get(i).getQuestion_type() == 2) {
                questionList2.add(beans.get(i));
            } else if (beans.get(i).getQuestion_type() == 3) {
                questionList3.add(beans.get(i));
            } else if (beans.get(i).getQuestion_type() == 4) {
                questionList4.add(beans.get(i));
            } else if (beans.get(i).getQuestion_type() == 5) {
                questionList5.add(beans.get(i));
            } else if (beans.get(i).getQuestion_type() == 6) {
                questionList6.add(beans.get(i));
            }
        }
        if (questionList1.size() > 0) {
            questionResourceBean1.setQuestion_type(1);
            questionResourceBean1.setQuestion_info(questionList1);
            resourceBeanList.add(questionResourceBean1);
        }
        if (questionList2.size() > 0) {
            questionResourceBean2.setQuestion_info(questionList2);
            questionResourceBean2.setQuestion_type(2);
            resourceBeanList.add(questionResourceBean2);
        }
        if (questionList3.size() > 0) {
            questionResourceBean3.setQuestion_info(questionList3);
            questionResourceBean3.setQuestion_type(3);
            resourceBeanList.add(questionResourceBean3);
        }
        if (questionList4.size() > 0) {
            questionResourceBean4.setQuestion_info(questionList4);
            questionResourceBean4.setQuestion_type(4);
            resourceBeanList.add(questionResourceBean4);
        }
        if (questionList5.size() > 0) {
            questionResourceBean5.setQuestion_info(questionList5);
            questionResourceBean5.setQuestion_type(5);
            resourceBeanList.add(questionResourceBean5);
        }
        if (questionList6.size() > 0) {
            questionResourceBean6.setQuestion_info(questionList6);
            questionResourceBean6.setQuestion_type(6);
            resourceBeanList.add(questionResourceBean6);
        }
        answerShow();
    }

    /**
     * Creates one fragment per entry of questionListAll and passes it the question and its page
     * position.
     */
    public class ItemPagerAdapter extends FragmentStatePagerAdapter {

        public ItemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Types 5 and 6 use the cloze fragment, type 4 the short-answer fragment, and every
            // other type the default question fragment.
            if (questionListAll.get(position).getQuestion_type() == 5 || questionListAll.get(position).getQuestion_type() == 6) {
                return new ClozeTestQuestionFragment(questionListAll.get(position), position);
            } else if (questionListAll.get(position).getQuestion_type() == 4) {
                return new ShortAnswerQuestionFragment(questionListAll.get(position), position);
            } else {
                return new QuestionItemFragment(questionListAll.get(position), position);
            }

        }

        @Override
        public int getCount() {
            return questionListAll.size();
        }
    }

    /**
     * The answer card opens from the page counter and closes from its close icon or from a tap on
     * its container.
     */
    @OnClick({R.id.imageView, R.id.tv_right_off, R.id.img_close_answers, R.id.ll_answers, R.id.tv_index, R.id.tv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                finish();
                break;
            case R.id.img_close_answers:
            case R.id.ll_answers:
                llAnswers.setVisibility(View.GONE);
                break;
            case R.id.tv_index:
                llAnswers.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right_off:
                // Opens the report for the current exam_id and hides the card.
                startActivity(new Intent(QuestionActivity.this,TestPaperReportActivity.class).putExtra("exam_id",exam_id));
                llAnswers.setVisibility(View.GONE);
                break;
            case R.id.tv_collect:
                // Collect needs a loaded question with a non-empty question_id; the current
                // is_collect value picks whether to add or remove.
                if (questionListAll.size() > 0 && !TextUtils.isEmpty(questionListAll.get(currentIndex).getQuestion_id())) {
                    if (questionListAll.get(currentIndex).getIs_collect() == 1) {
                        cancelcollection(currentIndex);
                    } else {
                        collectionst(currentIndex);
                    }
                } else {
                    ToastText("无法收藏");
                }
                break;
        }
    }

    /**
     * 开始计时器
     */
    public void startCounter() {
        // Posts the first tick; each tick in handleMessage posts the next one.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * time counts elapsed seconds; iTime holds the clock digits as minute tens, minute units,
     * second tens and second units.
     */
    int time = 0, second = 0, minute = 0;
    int[] iTime = new int[]{0, 0, 0, 0};
    /**
     * Message 1 is a clock tick and message 2 moves to the next page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    time++;
                    //时间换算：秒数对60求余，分钟数对60求商
                    second = (time) % 60;
                    // For time 754, second is 34 and minute is 12, so iTime becomes {1, 2, 3, 4}.
                    minute = (time) / 60;
                    if (minute > 99) { //最大99分钟时间
                        // Returning without posting another tick stops the clock once minute
                        // passes 99, at time 6000.
                        return;
                    } else if (second < 10 && minute < 10) {
                        iTime[0] = 0;
                        iTime[1] = minute;
                        iTime[2] = 0;
                        iTime[3] = second;
                    } else if (second >= 10 && minute < 10) {
                        iTime[0] = 0;
                        iTime[1] = minute;
                        // Subtracting '0' turns a digit character into its value, e.g. '3' becomes
                        // 3.
                        iTime[2] = (second + "").charAt(0) - '0';    //将int型的（整数或正数）变量转换成String类 字符
                        iTime[3] = (second + "").charAt(1) - '0';
                    } else if (second < 10 && minute >= 10) {
                        iTime[0] = (minute + "").charAt(0) - '0';
                        iTime[1] = (minute + "").charAt(1) - '0';
                        iTime[2] = 0;
                        iTime[3] = second;
                    } else if (second >= 10 && minute >= 10) {
                        iTime[0] = (minute + "").charAt(0) - '0';
                        iTime[1] = (minute + "").charAt(1) - '0';
                        iTime[2] = (second + "").charAt(0) - '0';
                        iTime[3] = (second + "").charAt(1) - '0';
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2:
                    // Does not advance past the last page.
                    if (currentIndex != questionListAll.size() - 1) {
                        vpQuestion.setCurrentItem(vpQuestion.getCurrentItem() + 1);
                    }
                    break;
            }
        }
    };

    /**
     * 停止计时器
     */
    public void stopCounter() {
        // Clears every pending message, so a queued page advance is dropped as well as the next
        // tick.
        handler.removeCallbacksAndMessages(null);
    }

    //收藏当前题目
    public void collectionst(int position) {
        // Overwrites question_id and subject_id in the shared map for the question at position.
        map.put("question_id", questionListAll.get(position).getQuestion_id());
        map.put("subject_id", questionListAll.get(position).getSubject_id());
        getHttpService().collectionst(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {

            @Override
            protected void onDoNext(BasicModel model) {
                // Marks the question collected and sets the icon only after the server confirms.
                questionListAll.get(position).setIs_collect(1);
                tvCollect.setCompoundDrawables(null, collDraw, null, null);
                ToastText(model.getMsg());
            }
        });
    }

    public void cancelcollection(int position) {
        // Only question_id is replaced, so the map still carries the subject_id put by the last
        // call that set one.
        map.put("question_id", questionListAll.get(position).getQuestion_id());
        getHttpService().cancelcollection(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {

            @Override
            protected void onDoNext(BasicModel model) {
                // The value 2 marks the question as not collected, which the rest of the screen
                // treats as any value other than 1.
                questionListAll.get(position).setIs_collect(2);
                tvCollect.setCompoundDrawables(null, cancelCollDraw, null, null);
                ToastText("取消收藏成功");
            }
        });
    }

    /**
     * Running cell number for the answer card, reset and advanced by the adapters in answerShow.
     */
    int i = 1;

    /**
     * position and n are section cursors for indexResult and index. onEvent resets position before
     * each walk. n is not reset between calls, so a later search starts from the section the
     * previous one ended in.
     */
    int position = 0;
    /**
     * Counts of results 3 and 2 received through onEvent, shown in the counter views.
     */
    int wrongCount = 0;
    int rightCount = 0;
    int n = 0;
    /**
     * index and result come from the latest ScrollEvent; indexResult consumes index while walking
     * sections.
     */
    int index;
    int result;
    /**
     * Card sections in card order, filled by the server data or by setAnswersData.
     */
    List<QuestionListBean.QuestionResourceBean> resourceBeanList = new ArrayList<>();
    @Subscribe
    public void onEvent(ScrollEvent scrollEvent) {
        if (scrollEvent != null) {
            index = scrollEvent.getPosition();
            result = scrollEvent.getResult();
            if (resourceBeanList.size()>0){
                // The section walk always starts from the first section.
                position = 0;
                indexResult();
            }
            if (style == 1) {
                // With style 1 every answer advances the page after 500 ms and the counters stay
                // untouched.
                handler.sendEmptyMessageDelayed(2, 500);
            } else {
                // Result 2 counts as right and advances after 500 ms; result 3 counts as wrong and
                // stays on the page.
                if (result == 2) {
                    rightCount++;
                    handler.sendEmptyMessageDelayed(2, 500);
                } else if (result == 3) {
                    wrongCount++;
                }
                tvRight.setText(String.valueOf(rightCount));
                tvWorry.setText(String.valueOf(wrongCount));
            }

            // Redraws the card so the new cell colour shows.
            answerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The report button stays visible only for mock exams.
        if (styleName.equals("模拟考试")){
        }else {
            tvRightOff.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance keeps its reference.
        if (questionActivity == this) {
            questionActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Maps a flat question index to a section and offset by subtracting section sizes. With
     * sections of 3 and 4 questions and index 5, the first check fails since 2 < 5, so index
     * becomes 2 and position 1. Since 3 >= 2, item 2 of the second section gets result.
     */
    public void indexResult() {
        if (resourceBeanList.get(position).getQuestion_info().size() - 1 == index || resourceBeanList.get(position).getQuestion_info().size() - 1 > index) {
            resourceBeanList.get(position).getQuestion_info().get(index).setAnswers(result);
        } else if (resourceBeanList.get(position).getQuestion_info().size() - 1 < index) {
            index = index - resourceBeanList.get(position).getQuestion_info().size();
            position++;
            indexResult();
        }
    }


    public void index() {
        // Same walk as indexResult, driven by currentItem and n, and it stores 1 as the answer
        // state; currentItem is rewritten to the offset within the section it ends in.
        if (resourceBeanList.get(n).getQuestion_info().size() - 1 == currentItem || resourceBeanList.get(n).getQuestion_info().size() - 1 > currentItem) {
            resourceBeanList.get(n).getQuestion_info().get(currentItem).setAnswers(1);
        } else if (resourceBeanList.get(n).getQuestion_info().size() - 1 < currentItem) {
            currentItem = currentItem - resourceBeanList.get(n).getQuestion_info().size();
            n++;
            index();
        }
    }


}
