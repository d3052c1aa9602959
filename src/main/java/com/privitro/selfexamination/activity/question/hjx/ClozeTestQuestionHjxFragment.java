/*
 * Shows one parent question: a type label and HTML topic, plus a bottom sheet holding a ViewPager
 * with one ClozeChildFragment per sub-question. onCreate reads the question and its position from
 * the arguments. onViewCreated then binds the views, builds the pager, fills the header and
 * configures the sheet, in that order. A question without sub-questions is wrapped into a single
 * synthetic child, so the pager has at least one page.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.KnowledgeQuestionsBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.util.DensityUtils;
import com.privitro.selfexamination.util.ImageGetterUtils;

import java.util.ArrayList;
import java.util.List;

public class ClozeTestQuestionHjxFragment extends BaseFragment {
    private int index;
    private KnowledgeQuestionsBean questionBean;
    private TextView tv_question_style;
    private TextView tv_description;
    private NestedScrollView nested_scroll_view;
    private ViewPager vp_child;
    private MyPagerAdapter pagerAdapter;
    private TextView tvResult;
    private TextView tv_analysis;
    private LinearLayout cl_scan;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are read without a null check, so the fragment must be created with a
        // bundle holding "position" and "questionInfoBean". The position is passed to every child
        // as its index.
        index = getArguments().getInt("position", 0);
        questionBean = (KnowledgeQuestionsBean) getArguments().getSerializable("questionInfoBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloze_test1_hjx;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since the later steps use the pager, the text views and the
        // cl_scan layout it looks up.
        initView();
        initQuestionTitle();
        initQuestionType();
        initBottomSheet();

    }

    private void initView() {
        nested_scroll_view = findViewById(R.id.nested_scroll_view);
        tv_question_style = findViewById(R.id.tv_question_style);
        tv_description = findViewById(R.id.tv_description);
        vp_child = findViewById(R.id.vp_child);
        tvResult = findViewById(R.id.tv_result);
        cl_scan = findViewById(R.id.cl_scan);
        tv_analysis = findViewById(R.id.tv_analysis);
        vp_child.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    //题目类型
    private void initQuestionType() {
        String questionTypeDesc = questionBean.getQuestionTypeDesc();
        tv_question_style.setText(questionTypeDesc);
        Spanned spanned2 = Html.fromHtml(questionBean.getTopic(), new ImageGetterUtils.MyImageGetter(getContext(), tv_description), null);
        tv_description.setText(spanned2);
    }
    //题目标题
    private void initQuestionTitle() {
        // A null or empty child list takes the else branch, so the adapter always gets a non-empty
        // list.
        if (questionBean.getChildList() != null && questionBean.getChildList().size() > 0) {
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), questionBean.getChildList(), index);

        } else { //题目无子集
            // The synthetic child copies only the analysis, id and answer from the parent. Its
            // topic is empty, so the child page shows no second description beneath the parent
            // topic.
            KnowledgeQuestionsBean.ChildsBean childsBean = new KnowledgeQuestionsBean.ChildsBean();
            childsBean.setAnalysis(questionBean.getAnalysis());
            childsBean.setId(questionBean.getId());
            childsBean.setAnswer(questionBean.getAnswer());
            childsBean.setTopic("");
            List<KnowledgeQuestionsBean.ChildsBean> list = new ArrayList<>();
            list.clear();
            list.add(childsBean);
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), list, index);
        }
        // Building the adapter on the child fragment manager keeps the sub-question pages nested
        // in this fragment's lifecycle.
        vp_child.setAdapter(pagerAdapter);
    }
    //底部滑动
    void initBottomSheet() {
        // Subtracting 0 dp leaves h equal to the full screen height in pixels; it is the cap on
        // the sheet's height.
        final int h = DensityUtils.getHeightInPx(getContext()) - DensityUtils.dip2px(getContext(),
                0);
        final int dip2px = DensityUtils.dip2px(getContext(), 500);
        final int peekheight2 = DensityUtils.dip2px(getContext(), 40);
        BottomSheetBehavior<LinearLayout> bottomSheetBehavior = BottomSheetBehavior.from(cl_scan);
        // The sheet first peeks at 500 dp, converted to pixels. After its first state change the
        // callback lowers the peek to 40 dp, and it stays there.
        bottomSheetBehavior.setPeekHeight(dip2px);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                int bottomSheetHeight = bottomSheet.getHeight();
                // Only a sheet taller than the screen is shrunk: on a 2400 px screen, a 2600 px
                // sheet is set to 2400 px and a 2000 px sheet is left alone.
                if (bottomSheetHeight > h) {
                    layoutParams.height = h;
                    bottomSheet.setLayoutParams(layoutParams);
                }
                bottomSheetBehavior.setPeekHeight(peekheight2);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static, so it holds no reference to the enclosing fragment; it maps list positions to new
     * ClozeChildFragment pages.
     */
    private static class MyPagerAdapter extends FragmentPagerAdapter {
        private List<KnowledgeQuestionsBean.ChildsBean> childs;
        private int mIndex;

        public MyPagerAdapter(FragmentManager fm, List<KnowledgeQuestionsBean.ChildsBean> childList, int mIndex) {
            super(fm);
            this.childs = childList;
            this.mIndex = mIndex;
        }

        /**
         * The pager calls this only when its fragment manager has no fragment for that page yet,
         * so each page's arguments are fixed when the page is first created.
         */
        @Override
        public Fragment getItem(int position) {
            // These bundle keys match the ones ClozeChildFragment reads in onViewCreated; every
            // page gets the parent's mIndex, not its own position.
            Bundle bundle = new Bundle();
            bundle.putInt("index", mIndex);
            bundle.putSerializable("childsBean", childs.get(position));
            ClozeChildFragment clozeChildFragment = new ClozeChildFragment();
            clozeChildFragment.setArguments(bundle);
            return clozeChildFragment;
        }

        @Override
        public int getCount() {
            // One page per sub-question; initQuestionTitle never passes an empty list, so the
            // count is at least 1.
            return childs.size();
        }
    }

}
