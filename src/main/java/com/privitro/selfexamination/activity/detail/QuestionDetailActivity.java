/*
 * Shows a question-bank detail screen for one subject. onCreate reads subject_id, library_id and
 * classFont from the launching Intent. It then sets up a collapsing header, a four-column grid of
 * practice modes and a list of chapter exams, and calls get_sub_exams. The response fills the
 * shared data, sub_can_write and list fields, which both lists' click handlers read later; until
 * it arrives, data is null and grid taps do nothing. A locked subject (sub_can_write 2) or a
 * locked exam (can_write 2) sends taps to showNormalDialog, and AppBarStateChangeListener turns
 * scroll offsets into three header states used to recolor the title bar.
 */
package com.privitro.selfexamination.activity.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.question.MyErrorQuestionActivity;
import com.privitro.selfexamination.activity.question.MySubjectCollectActivity;
import com.privitro.selfexamination.activity.question.QuestionActivity;
import com.privitro.selfexamination.activity.question.TestPaperListActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.QuestionDetailBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionDetailActivity extends BaseActivity {
    /**
     * Tile labels for the mode grid; the same text is the key the grid's click handler compares
     * with equals, so a label changed here without changing that chain leaves its tile doing
     * nothing.
     */
    private String[] iconNames = new String[]{"每日一练", "复习卷",
            "历年真题", "我的收藏",  "我的错题", "全真模考", "刷题卷"};
    /**
     * Parallel to iconNames by index, because convert picks icons[position]; both arrays must keep
     * the same order and the same length of seven.
     */
    private Integer[] icons = new Integer[]{R.mipmap.ic_sort1, R.mipmap.ic_sort2,
            R.mipmap.ic_sort4, R.mipmap.ic_sort7,  R.mipmap.ic_sort8,
            R.mipmap.ic_sort9, R.mipmap.ic_sort10};//图标
    @BindView(R.id.img_detail_class)
    ImageView imgDetailClass;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;
    @BindView(R.id.recycler_item_bank)
    RecyclerView recyclerItemBank;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    /**
     * Kept as a field so get_sub_exams can call notifyDataSetChanged after refilling list.
     */
    private BaseQuickAdapter adapter;
    private String subject_id;
    private String library_id;
    private String classFont;
    /**
     * Copied from each response; the value 2 sends every mode tile to the purchase dialog. It
     * stays 0 until the first response arrives.
     */
    private int sub_can_write;
    /**
     * Latest response body; it is null before get_sub_exams succeeds, which the grid click handler
     * checks before reading it.
     */
    private QuestionDetailBean data;
    /**
     * Shared by reference with adapter, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter on the same list.
     */
    private List<QuestionDetailBean.ChapterExamInfoBean> list = new ArrayList<>();
    /**
     * Rebuilt on every showNormalDialog call.
     */
    private AlertDialog.Builder normalDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        subject_id = getIntent().getStringExtra("subject_id");
        library_id = getIntent().getStringExtra("library_id");
        classFont = getIntent().getStringExtra("classFont");
        // Recolors the title bar: transparent when fully expanded, colorPrimary when collapsed,
        // tran_primary in between. The callback fires only on a change of state, not on every
        // scroll offset.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // 中间状态
                } else {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.tran_primary));
                }
            }
        });
        // Posted so it runs after layout, once the AppBarLayout's CoordinatorLayout behavior is in
        // place. The casts expect CoordinatorLayout params holding an AppBarLayout.Behavior.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();

                // Returning true lets the user drag the header itself to expand or collapse it.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback(){

                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout){

                        return true;

                    }

                });

            }

        });
        recyclerSort = findViewById(R.id.recycler_sort);
        // With four columns the seven tiles fill one full row and three cells of a second row.
        recyclerSort.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerSort.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bank_sort, Arrays.asList(iconNames)) {

            @Override
            protected void convert(BaseViewHolder helper, final String s) {
                // The icon comes from the holder's adapter position, which lines up with the order
                // of iconNames.
                helper.setImageResource(R.id.img_sort, icons[helper.getAdapterPosition()]);
                helper.setText(R.id.tv_sort_name, s);
                helper.getView(R.id.ll_item_sort).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data == null)
                            return;
                        // A locked subject routes every tile to the purchase dialog before any
                        // mode screen is opened.
                        if (sub_can_write == 2) {
                            showNormalDialog(data.getGoods_id() + "");
                            return;
                        }
                        // Picks a screen by tile label. Every paper list goes to
                        // TestPaperListActivity, told apart by the type extra: 1 for 复习卷, 2 for
                        // 历年真题, 4 for 全真模考, 5 for 刷题卷.
                        if (s.equals("复习卷")) {
                            startActivity(new Intent(getContext(), TestPaperListActivity.class)
                                    .putExtra("title", "复习卷")
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("type", 1));
                        } else if (s.equals("历年真题")) {
                            startActivity(new Intent(getContext(), TestPaperListActivity.class)
                                    .putExtra("title", "历年真题")
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("type", 2));
                        } else if (s.equals("我的错题")) {
                            startActivity(new Intent(getContext(), MyErrorQuestionActivity.class)
                                    .putExtra("title", "我的错题")
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id));
                        } else if (s.equals("我的收藏")) {
                            startActivity(new Intent(getContext(), MySubjectCollectActivity.class)
                                    .putExtra("title", "我的收藏")
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id));
                        } else if (s.equals("每日一练")) {
                            // Daily practice also passes its label as styleName, along with
                            // subject_id.
                            startActivity(new Intent(getContext(), QuestionActivity.class)
                                    .putExtra("title", "每日一练")
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("styleName", s));
                        } else if (s.equals("全真模考")) {
                            startActivity(new Intent(getContext(), TestPaperListActivity.class)
                                    .putExtra("title", "全真模考")
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("type", 4));
                        } else if (s.equals("刷题卷")) {
                            startActivity(new Intent(getContext(), TestPaperListActivity.class)
                                    .putExtra("title", "刷题卷")
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("type", 5));
                        }
                    }
                });
            }
        });
        recyclerItemBank.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows one chapter exam, its written/total count, and a progress bar built from
        // those two numbers.
        adapter = new BaseQuickAdapter<QuestionDetailBean.ChapterExamInfoBean, BaseViewHolder>(R.layout.list_item_bank, list) {

            @Override
            protected void convert(BaseViewHolder helper, final QuestionDetailBean.ChapterExamInfoBean bean) {
                helper.setText(R.id.textView3, bean.getExam_name());
                helper.setText(R.id.tv_count, bean.getWrited_count() + "/" + bean.getQst_count());
                // Percent done, left at 0 when the question count is 0. It multiplies before
                // dividing so integer division truncates only once; for example, 7 written of 30
                // gives 700/30 = 23.
                int i = 0;
                if (bean.getQst_count() != 0)
                    i = bean.getWrited_count() * 100 / bean.getQst_count();
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(i);
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Per-exam lock, checked apart from sub_can_write. An unlocked exam opens
                        // QuestionActivity with its exam_id as a string and the fixed style name
                        // 模拟考试.
                        if (bean.getCan_write() == 2) {
                            showNormalDialog(data.getGoods_id() + "");
                            return;
                        }
                        startActivity(new Intent(getContext(), QuestionActivity.class)
                                .putExtra("subject_id", subject_id)
                                .putExtra("exam_id", bean.getExam_id() + "")
                                .putExtra("styleName", "模拟考试"));
                    }
                });
            }
        };
        recyclerItemBank.setAdapter(adapter);
        // Sent last, so both adapters and all listeners exist before the response can touch them.
        get_sub_exams();
    }

    /**
     * Requests the subject detail with the stored student id and token plus the three Intent
     * extras, then applies the result in onDoNext. Each response replaces data and the chapter
     * rows, so repeating the call refreshes the screen.
     */
    public void get_sub_exams() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("library_id", library_id);
        map.put("subject_id", subject_id);
        map.put("classFont", classFont);
        getHttpService().showtk_detail(map)
                .compose(apply()).subscribe(new BaseSubscriber<BasicModel<QuestionDetailBean>>() {
            @Override
            protected void onDoNext(BasicModel<QuestionDetailBean> model) {
                // The body is stored first so the click handlers can use it; the header views are
                // then filled from course_info.
                data = model.getData();
                sub_can_write = data.getSub_can_write();
                GlideUtils.displayImage(imgDetailClass, data.getCourse_info().getCourse_image());
                tvClassName.setText(data.getCourse_info().getCourse_name());
                tvClassType.setText(data.getCourse_info().getClassFont());
                // Cleared before addAll so a repeated call does not duplicate rows;
                // notifyDataSetChanged then redraws the list.
                list.clear();
                list.addAll(data.getChapter_exam_info());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The back arrow closes this screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds and shows a purchase prompt that cannot be cancelled by back or outside taps, so the
     * user must pick a button. The positive button opens ClassDetailActivity with the goods_id
     * passed in as a string.
     */
    private void showNormalDialog(final String goods_id) {
        normalDialog = new AlertDialog.Builder(this)
                .setCancelable(false);

        normalDialog.setMessage("购买该课程后即可解锁该题库");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(QuestionDetailActivity.this, ClassDetailActivity.class)
                                .putExtra("goods_id", goods_id));
                        dismiss();
                    }
                });
        normalDialog.setNegativeButton("再想想",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Maps AppBarLayout vertical offsets to three states and calls onStateChanged only when the
     * state differs from the last one. Offset 0 is EXPANDED, an absolute offset at or past
     * getTotalScrollRange is COLLAPSED, and anything between is IDLE. For example, with a range of
     * 300, offsets 0, -120 and -300 give EXPANDED, IDLE and COLLAPSED.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener
    {
        public enum State
        {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so a first offset in the middle range raises no callback, while a first
         * offset of 0 reports EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        /**
         * Declared final so subclasses react only through onStateChanged and cannot bypass the
         * change-only filtering.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i)
        {
            if (i == 0)
            {
                if (mCurrentState != State.EXPANDED)
                {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange())
            {
                if (mCurrentState != State.COLLAPSED)
                {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else
            {
                if (mCurrentState != State.IDLE)
                {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        /**
         * Called once per transition, with the state just entered.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

}
