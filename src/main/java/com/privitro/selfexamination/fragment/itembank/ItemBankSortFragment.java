/*
 * Shows a subject's question-bank page: an ad image sized to the screen width, a three-column grid
 * of five fixed practice entries, and a list of chapter exams with progress bars. onViewCreated
 * builds both lists and their click handlers. get_sub_exams, also run on every onResume, fetches
 * the subject data and fills the shared sub_can_write flag, the ad image and the chapter list in
 * place. Both click handlers read that state at tap time, and a value of 2 blocks navigation with
 * a toast.
 */
package com.privitro.selfexamination.fragment.itembank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.question.MyErrorQuestionActivity;
import com.privitro.selfexamination.activity.question.MySubjectCollectActivity;
import com.privitro.selfexamination.activity.question.QuestionActivity;
import com.privitro.selfexamination.activity.question.TestPaperListActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ItemBankIndexBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.fragment.ItemBankFragment;
import com.privitro.selfexamination.util.DensityUtils;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemBankSortFragment extends BaseFragment {

    /**
     * Parallel to icons: the grid looks up each icon by adapter position, so both arrays must keep
     * the same length and order, and an icons array that is too short throws for the extra
     * positions. The click handler also matches these exact strings.
     */
    private String[] iconNames = {"每日一练", "模拟考试", "历年真题", "我的收藏", "我的错题"};
    private Integer[] icons = {R.mipmap.ic_sort1, R.mipmap.ic_sort2, R.mipmap.ic_sort4, R.mipmap.ic_sort7, R.mipmap.ic_sort8};
    private ImageView imgAd;
    private String subject_id;
    /**
     * Zero until the first response arrives, so grid entries stay clickable before then; 2 locks
     * all of them.
     */
    private int sub_can_write;

    RecyclerView recyclerSort;
    RecyclerView recyclerItemBank;
    private BaseQuickAdapter adapter;

    @BindView(R.id.cardView)
    CardView cardView;

    public ItemBankSortFragment() {
    }

    public ItemBankSortFragment(String subject_id) {
        this.subject_id = subject_id;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_bank_sort;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgAd = (ImageView) findViewById(R.id.img_ad_info);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        ViewGroup.LayoutParams para = imgAd.getLayoutParams();
        // Keeps the ad at a 335:116 aspect ratio across the width left after a 22dp margin on each
        // side; e.g. with mWidth 1080 px and 22dp = 66 px, (1080 - 132) * 116 / 335 = 328 px.
        para.height = (int) ((mWidth - DensityUtils.dip2px(getContext(), 22.0F) * 2) * 116.0F / 335.0F);
        imgAd.setLayoutParams(para);
        recyclerSort = (RecyclerView) findViewById(R.id.recycler_sort);
        recyclerSort.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerSort.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bank_sort, Arrays.asList(iconNames)) {
            @Override
            protected void convert(BaseViewHolder helper, String s) {
                helper.setImageResource(R.id.img_sort, icons[helper.getAdapterPosition()]);
                helper.setText(R.id.tv_sort_name, s);
                helper.getView(R.id.ll_item_sort).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sub_can_write == 2) {
                            ToastText("请购买相关课程");
                            return;
                        }
                        // Dispatch is by label text, so a label changed in iconNames must be
                        // changed here too, or tapping it does nothing; the two paper lists differ
                        // only in the type extra, 1 or 2.
                        if (s.equals("模拟考试")) {
                            startActivity(new Intent(getContext(), TestPaperListActivity.class).putExtra("subject_id", subject_id)
                                    .putExtra("type", 1));
                        } else if (s.equals("历年真题")) {
                            startActivity(new Intent(getContext(), TestPaperListActivity.class).putExtra("subject_id", subject_id)
                                    .putExtra("type", 2));
                        } else if (s.equals("我的错题")) {
                            startActivity(new Intent(getContext(), MyErrorQuestionActivity.class).putExtra("subject_id", subject_id));
                        } else if (s.equals("我的收藏")) {
                            startActivity(new Intent(getContext(), MySubjectCollectActivity.class).putExtra("subject_id", subject_id));
                        } else if (s.equals("每日一练")) {
                            startActivity(new Intent(getContext(), QuestionActivity.class).putExtra("subject_id", subject_id)
                                    .putExtra("styleName", s));
                        }
                    }
                });
            }
        });

        recyclerItemBank = (RecyclerView) findViewById(R.id.recycler_item_bank);
        recyclerItemBank.setLayoutManager(new LinearLayoutManager(getContext()));
        // Wraps the list field itself, which get_sub_exams clears and refills; assigning a new
        // list to the field would leave the adapter showing the old one.
        adapter = new BaseQuickAdapter<ItemBankIndexBean.SubInfoBean.ChapterExamInfoBean, BaseViewHolder>(R.layout.list_item_bank, list) {

            @Override
            protected void convert(BaseViewHolder helper, ItemBankIndexBean.SubInfoBean.ChapterExamInfoBean chapterExamInfoBean) {
                helper.setText(R.id.textView3, chapterExamInfoBean.getExam_name());
                // Shows done/total; the progress below is an integer percentage, e.g. 7 of 20
                // gives 700 / 20 = 35 and 1 of 3 truncates to 33.
                helper.setText(R.id.tv_count, chapterExamInfoBean.getWrited_count() + "/" + chapterExamInfoBean.getQst_count());
                // Chapters without questions show no progress
                int progress = chapterExamInfoBean.getQst_count() == 0 ? 0
                        : chapterExamInfoBean.getWrited_count() * 100 / chapterExamInfoBean.getQst_count();
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(progress);
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked per chapter, independently of the subject-wide sub_can_write
                        // used by the grid.
                        if (chapterExamInfoBean.getCan_write() == 2) {
                            ToastText("请购买相关课程");
                            return;
                        }
                        // exam_id is sent as a string, and every chapter opens with the same fixed
                        // style name as the second grid entry.
                        startActivity(new Intent(getContext(), QuestionActivity.class).putExtra("subject_id", subject_id)
                                .putExtra("exam_id", chapterExamInfoBean.getExam_id() + "")
                                .putExtra("styleName", "模拟考试"));
                    }
                });
            }
        };
        recyclerItemBank.setAdapter(adapter);
        // onResume also calls this, so the data reloads each time the fragment comes back into
        // view.
        get_sub_exams();
        // Offset is 0 when the app bar is fully expanded and negative while it collapses, so the
        // parent's refresh is allowed only at the top; the cast throws if the parent is any other
        // fragment.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                ((ItemBankFragment) getParentFragment()).setEnableRefresh(verticalOffset >= 0);
            }
        });
    }

    public void get_sub_exams() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("subject_id", subject_id);
        getHttpService().get_sub_exams(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ItemBankIndexBean.SubInfoBean>>() {
            @Override
            protected void onDoNext(BasicModel<ItemBankIndexBean.SubInfoBean> model) {
                sub_can_write = model.getData().getSub_can_write();
                GlideUtils.displayImage((ImageView) findViewById(R.id.img_ad_info), model.getData().getAd_info().getImages());
                // Updated in place so the adapter built in onViewCreated keeps the same list;
                // clearing first stops repeated calls from onResume appending duplicates.
                list.clear();
                list.addAll(model.getData().getChapter_exam_info());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        get_sub_exams();
    }

    /**
     * Initialised at construction, so it already exists when onViewCreated hands it to the
     * adapter, even though it is declared last.
     */
    private List<ItemBankIndexBean.SubInfoBean.ChapterExamInfoBean> list = new ArrayList<>();
}
