/*
 * Builds the home screen of the self-exam app by loading the student's profile, exam plan and
 * home-page content from the HTTP service and binding them into a shortcut grid, several lists and
 * a banner. onViewCreated creates every adapter first, then starts two request chains: user info,
 * which then loads the exam plan, and the home page, which fills the course and message lists and
 * the banner. Pull-to-refresh reruns both chains, and a SaveUserInfoEvent reruns the user-info
 * chain. Adding or cancelling a plan row posts addBk, whose success re-fetches user info so the
 * plan list redraws from the server. The shortcut grid reads its links from homeBean, which stays
 * null until the home-page request succeeds.
 */
package com.privitro.selfexamination.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.hjx.ClassDetailHjxActivity;
import com.privitro.selfexamination.activity.detail.hjx.ClassListHjxActivity;
import com.privitro.selfexamination.activity.home.CommonClassListActivity;
import com.privitro.selfexamination.activity.home.EnrollSubjectActivity;
import com.privitro.selfexamination.activity.home.ExamPlanActivity;
import com.privitro.selfexamination.activity.home.VideoClassActivity;
import com.privitro.selfexamination.activity.login.ExamAddressActivity;
import com.privitro.selfexamination.activity.login.MajorChooseActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.adapter.BannerHomeAdapter;
import com.privitro.selfexamination.bean.AddBkBean;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.ExamPlanNewBean;
import com.privitro.selfexamination.bean.HomeBean;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.bean.ZkUserInfoBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.event.SaveUserInfoEvent;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.banner)
    BannerViewPager banner;
    @BindView(R.id.recycler_enroll_subject)
    RecyclerView recyclerEnrollSubject;
    @BindView(R.id.tv_moon_exam_plan)
    TextView tvMoonExamPlan;
    @BindView(R.id.tv_live_more)
    TextView tvLiveMore;
    @BindView(R.id.recycler_live)
    RecyclerView recyclerLive;
    @BindView(R.id.tv_class_more)
    TextView tvClassMore;
    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
    @BindView(R.id.tv_msg_more)
    TextView tvMsgMore;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.img_online_msg)
    ImageView imgOnlineMsg;
    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;
    @BindView(R.id.tv_exam_plan_out)
    TextView tvExamPlanOut;
    @BindView(R.id.riv_school_logo)
    RoundedImageView rivSchoolLogo;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_school_major)
    TextView tvSchoolMajor;
    @BindView(R.id.recycler_exam_plan)
    RecyclerView recyclerExamPlan;
    @BindView(R.id.tv_exam_plan)
    TextView tvExamPlan;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.recycler_msg)
    RecyclerView recyclerMsg;
    @BindView(R.id.tv_my_exam_plan)
    TextView tvMyExamPlan;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_exam_tab)
    LinearLayout llExamTab;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Created in initRecycler and filled or cleared by getExamPlan, so initRecycler must run
     * before any request callback arrives.
     */
    private ExamPlanAdapter examPlanAdapter;
    private ClassAdapter classAdapter;
    private MsgAdapter msgAdapter;
    /**
     * Null until homepage() first succeeds; the shortcut grid checks it before reading any link.
     */
    private HomeBean homeBean;
    /**
     * Latest profile from getZkUserInfo, replaced on every successful call.
     */
    private ZkUserInfoBean data;
    /**
     * Parallel to icon1 by index: SortAdapter shows icon1[position] beside iconName1[position],
     * and its click switch matches these exact strings, so reordering or renaming an entry must be
     * mirrored in both places.
     */
    private String[] iconName1 = new String[]{"精讲课程", "报名入口", "成绩查询", "自考指南"};
    private Integer[] icon1 = new Integer[]{R.mipmap.ic_home1, R.mipmap.ic_home2, R.mipmap.ic_home3, R.mipmap.ic_home4};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adapters are created before the requests start because each response callback writes
        // into them directly.
        super.onViewCreated(view, savedInstanceState);
        initRecycler();
        initPrompt();
        initRefresh();
        getZkUserInfo();
        homepage();

    }

    /**
     * Fetches the student's profile with the stored id and token, writes the subject-count header,
     * city and major, then chains into getExamPlan so the plan list always follows the latest
     * profile.
     */
    private void getZkUserInfo() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("student_id", PreferencesUtils.getStudent_id());
        stringStringMap.put("token", PreferencesUtils.getToken());
        getHttpService().getZkUserInfo(stringStringMap).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ZkUserInfoBean>>() {
            @Override
            protected void onDoNext(BasicModel<ZkUserInfoBean> basicModel) {
                data = basicModel.getData();
                //已报科目文字
                String section1 = "已报考科目(" + data.getYbnum() + ")";
                // The header splits at index 5: indices 0 to 4 are the five-character label and
                // turn grey, and index 5 to the end is the bracketed count and turns green. For a
                // count of 3 the text is eight characters long, so indices 5 to 7, "(3)", are
                // green.
                int start = 0;
                int end = 5;
                SpannableString spannableString = new SpannableString(section1);

                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#666666"));
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#09CA98"));
                spannableString.setSpan(span1, end, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMyExamPlan.setText(spannableString);

                tvLocation.setText(data.getCity());
                tvMajor.setText(data.getMajor());
                getExamPlan(data);
            }
        });
    }

    /**
     * Loads the exam plan and either shows its rows or resets the plan header, school, major and
     * month labels to placeholder text.
     */
    private void getExamPlan(ZkUserInfoBean bean) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("student_id", PreferencesUtils.getStudent_id());
        stringStringMap.put("token", PreferencesUtils.getToken());
        getHttpService().getExamPlanNew(stringStringMap).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ExamPlanNewBean>>() {
            @Override
            protected void onDoNext(BasicModel<ExamPlanNewBean> basicModel) {
                ExamPlanNewBean data = basicModel.getData();
                // Rows are shown only when the list is non-empty and its first entry is non-null;
                // otherwise the adapter gets null, which empties the list.
                if (data.getLists().size() > 0 && data.getLists().get(0) != null) {
                    tvMoonExamPlan.setText(data.getKsjh());
                    examPlanAdapter.setNewData(data.getLists());
                } else {
                    tvExamPlan.setText("暂无数据");
                    tvSchoolName.setText("院校:暂无数据");
                    tvSchoolMajor.setText("专业:暂无数据");
                    tvMoonExamPlan.setText("暂无数据");
                    examPlanAdapter.setNewData(null);
                }

            }
        });
    }

    /**
     * Loads banner images, featured courses and exam news in one request. The refresh spinner is
     * stopped both here and in onError, so a pull-to-refresh ends whether the request succeeds or
     * fails.
     */
    private void homepage() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("student_id", PreferencesUtils.getStudent_id());
        stringStringMap.put("token", PreferencesUtils.getToken());
        getHttpService().homepage(stringStringMap)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<HomeBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<HomeBean> basicModel) {
                        refresh.finishRefresh();
                        homeBean = basicModel.getData();
                        classAdapter.setNewData(homeBean.getHotMsProductNew());
                        msgAdapter.setNewData(homeBean.getFinal_exam_info());

                        // The banner is tied to the fragment lifecycle and rebuilt with the new
                        // image list on every successful load, including each refresh.
                        banner.setLifecycleRegistry(getLifecycle())
                                .setPageMargin(15)
                                .setScrollDuration(800)
                                .setRevealWidth(20, 20)
                                .setPageStyle(8)
                                .setAdapter(new BannerHomeAdapter(getContext()))
                                .setIndicatorVisibility(View.GONE)
                                .create(homeBean.getRotation_chart_info());
                    }

                    @Override
                    public void onError(Throwable e) {
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * Shows a three-step guide that highlights the major label, the online-message icon and the
     * enrolled-subjects header in that order. Under the label "guide1" with alwaysShow false, the
     * guide library shows it only once rather than on every visit.
     */
    private void initPrompt() {
        NewbieGuide.with(this).setLabel("guide1").alwaysShow(false)//总是显示，调试时可以打开
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tvMajor, new RelativeGuide(R.layout.view_guide1, Gravity.BOTTOM))
                )//添加每一页引导
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(imgOnlineMsg, new RelativeGuide(R.layout.view_guide2, Gravity.BOTTOM)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tvMyExamPlan, new RelativeGuide(R.layout.view_guide3, Gravity.BOTTOM)))
                .show();
    }

    /**
     * Load-more is turned off, so the only gesture is pull-down, which reruns both request chains;
     * homepage() then ends the refresh animation.
     */
    private void initRefresh() {
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getZkUserInfo();
                homepage();
            }
        });
    }

    private void initRecycler() {
        // The grid uses four columns, so the four shortcut entries fill a single row.
        recyclerSort.setLayoutManager(new GridLayoutManager(mContext, 4));
        SortAdapter sortAdapter = new SortAdapter();
        recyclerSort.setAdapter(sortAdapter);
        sortAdapter.setNewData(Arrays.asList(iconName1));

        recyclerExamPlan.setLayoutManager(new LinearLayoutManager(mContext));
        examPlanAdapter = new ExamPlanAdapter();
        recyclerExamPlan.setAdapter(examPlanAdapter);
        // The plan list starts with no rows and is filled only by getExamPlan.
        examPlanAdapter.remove(0);

        // The live list scrolls horizontally, while the course list below scrolls vertically.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerLive.setLayoutManager(manager);

        LiveAdapter liveAdapter = new LiveAdapter();
        recyclerLive.setAdapter(liveAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.VERTICAL);
        recyclerClass.setLayoutManager(manager1);
        classAdapter = new ClassAdapter();
        recyclerClass.setAdapter(classAdapter);

        recyclerMsg.setLayoutManager(new LinearLayoutManager(mContext));
        msgAdapter = new MsgAdapter();
        recyclerMsg.setAdapter(msgAdapter);
    }

    /**
     * tv_live_more and tv_msg_more are bound here but have no case, so tapping them reaches
     * default and does nothing.
     */
    @OnClick({R.id.tv_location, R.id.img_online_msg, R.id.tv_my_exam_plan, R.id.tv_exam_plan_out, R.id.tv_live_more, R.id.tv_class_more, R.id.tv_major, R.id.tv_msg_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                startActivity(new Intent(mContext, ExamAddressActivity.class));
                break;
            case R.id.img_online_msg:
                startActivity(new Intent(getContext(), WebActivity.class).putExtra("style", "online"));
                break;
            case R.id.tv_my_exam_plan:
                startActivity(new Intent(mContext, EnrollSubjectActivity.class));
                break;
            case R.id.tv_exam_plan_out:
                startActivity(new Intent(mContext, ExamPlanActivity.class));
                break;
            case R.id.tv_class_more:
                launch(ClassListHjxActivity.class);
                break;
            case R.id.tv_major:
                // The current major text is passed along, trimmed, so the chooser screen can start
                // from what the header shows.
                startActivity(new Intent(mContext, MajorChooseActivity.class).putExtra("major", tvMajor.getText().toString().trim()));
                break;
            default:
                break;
        }
    }

    /**
     * Profile changes saved elsewhere arrive here and re-fetch user info, which also reloads the
     * exam plan.
     */
    @Subscribe
    public void onEvent(SaveUserInfoEvent event) {
        getZkUserInfo();
    }

    /**
     * Binds the shortcut grid: one icon and label per entry, each opening a course list or a web
     * page.
     */
    private class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SortAdapter() {
            super(R.layout.item_sort);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // A single Intent is created for each bind and reused by two branches; a tap sets
            // "webUrl" on it again before every start.
            Intent intent = new Intent(getContext(), WebActivity.class);
            // The icon comes from icon1 by adapter position, so the item list must keep the same
            // order as icon1.
            helper.setImageResource(R.id.img_sort, icon1[helper.getAdapterPosition()]);
            helper.setText(R.id.tv_sort_name, item);
            helper.getView(R.id.ll_item_sort).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every branch except the course list reads a URL from homeBean, so those taps
                    // are ignored until the home-page request has succeeded.
                    if (homeBean == null && !"精讲课程".equals(item)) {
                        return;
                    }
                    switch (item) {
                        case "精讲课程":
                            startActivity(new Intent(getContext(), CommonClassListActivity.class));
                            break;
                        case "报名入口":
                            intent.putExtra("webUrl", homeBean.getExam_entrance_url());
                            startActivity(intent);
                            break;
                        case "自考指南":
                            intent.putExtra("webUrl", homeBean.getGuide_final_exam_url());
                            startActivity(intent);
                            break;
                        case "成绩查询":
                            startActivity(new Intent(getContext(), WebActivity.class)
                                    .putExtra("title", "成绩查询")
                                    .putExtra("webUrl", homeBean.getAchievement_url())
                            );
                            break;
                    }

                }
            });

        }
    }

    /**
     * 精选课程
     */
    private class ClassAdapter extends BaseQuickAdapter<HomeBean.HotMsProductNewBean, BaseViewHolder> {
        public ClassAdapter() {
            super(R.layout.item_class_hot);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBean.HotMsProductNewBean bean) {
            RoundedImageView cover = helper.getView(R.id.riv_cover);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvSoldCount = helper.getView(R.id.tv_sold_count);
            GlideUtils.displayImage(cover, bean.getProductPicture());
            tvPrice.setText("￥" + bean.getPrice());
            tvSoldCount.setText(bean.getBuy_num() + "人已购买");
            tvName.setText(bean.getName());

            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id, name, price and picture are copied into a new
                    // PlanCourseNewBean, which the detail screen receives under the key "bean".
                    PlanCourseNewBean planCourseBean = new PlanCourseNewBean();
                    planCourseBean.setMs_id(bean.getMs_id());
                    planCourseBean.setName(bean.getName());
                    planCourseBean.setPrice(bean.getPrice());
                    planCourseBean.setProductPicture(bean.getProductPicture());
                    startActivity(new Intent(mContext, ClassDetailHjxActivity.class).putExtra("bean", planCourseBean));
                }
            });
        }
    }

    /**
     * 考试计划
     */
    private class ExamPlanAdapter extends BaseQuickAdapter<ExamPlanNewBean.ListsBean, BaseViewHolder> {
        public ExamPlanAdapter() {
            super(R.layout.item_exam_plan);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamPlanNewBean.ListsBean bean) {
            // A blank or null course code shows a placeholder instead.
            helper.setText(R.id.tv_number, TextUtils.isEmpty(bean.getCoursecode()) ? "暂无" : bean.getCoursecode());
            helper.setText(R.id.tv_name, bean.getKname());
            helper.setText(R.id.tv_time, "考试时间：" + bean.getTime());
            //初始化数据
            RelativeLayout rl_root = helper.getView(R.id.rl_root);
            TextView tv_add_plan = helper.getView(R.id.tv_add_plan);
            TextView tv_cancel = helper.getView(R.id.tv_cancel);
            // is_bk of 1 means enrolled and shows only cancel; any other value shows only add.
            if (bean.getIs_bk() == 1) {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_add_plan.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.GONE);
                tv_add_plan.setVisibility(View.VISIBLE);
            }
            // Created once per bind and shared by this row's add listener; each click refills it
            // from the header's live window position before use, so earlier values are always
            // overwritten.
            int[] tv_myExamPlanLoc = new int[2];

            tv_add_plan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The end point is the header's horizontal centre and a spot 40dp above its
                    // vertical centre. For example, header at window (100, 600), 200 wide, 40
                    // high, density 3: x = 100 + 100 = 200, y = 600 + 20 - 120 = 500.
                    tvMyExamPlan.getLocationInWindow(tv_myExamPlanLoc);
                    //获取控件坐标
                    int middle1 = tv_myExamPlanLoc[0] + tvMyExamPlan.getWidth() / 2;
                    int bottom1 = tv_myExamPlanLoc[1] + tvMyExamPlan.getHeight() / 2 - dip2px(getContext(), 40);
                    tv_myExamPlanLoc[0] = middle1;
                    tv_myExamPlanLoc[1] = bottom1;
                    // The request and the animation start together; the animation does not wait
                    // for the server.
                    addBk(String.valueOf(bean.getId()), 1);
                    addTvAnim(v, tv_myExamPlanLoc, mContext, llRoot);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBk(String.valueOf(bean.getId()), 0);//0取消
                }
            });
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subject's video classes, passing the subject name and the plan id
                    // as a string.
                    startActivity(new Intent(mContext, VideoClassActivity.class).putExtra("subjet", bean.getSubjectName()).putExtra("plan_id", "" + bean.getId()));
                }
            });

        }
    }

    /**
     * Posts an add (type 1) or cancel (type 0) for the given plan id. On success it shows a
     * matching toast and re-fetches user info, which reloads the exam plan, so the add and cancel
     * buttons switch state only after the server reports the new is_bk value.
     */
    private void addBk(String s, int type) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("student_id", PreferencesUtils.getStudent_id());
        stringMap.put("token", PreferencesUtils.getToken());
        stringMap.put("plan_id", s);//考试计划id
        stringMap.put("type", type + "");//1 添加   0 取消
        getHttpService().addBk(stringMap)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<AddBkBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<AddBkBean> basicModel) {
                        if (type == 1) {
                            ToastUtil.show("已添加报考计划");
                        } else {
                            ToastUtil.show("已取消报考");
                        }
                        getZkUserInfo();
                    }
                });

    }

    /**
     * 在线课程直播
     */
    private class LiveAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public LiveAdapter() {
            super(R.layout.item_live_class_hor);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }

    /**
     * 消息
     */
    private class MsgAdapter extends BaseQuickAdapter<HomeBean.FinalExamInfoBean, BaseViewHolder> {
        public MsgAdapter() {
            super(R.layout.item_msg);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBean.FinalExamInfoBean bean) {
            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvReadNum = helper.getView(R.id.tv_read_num);
            TextView tvTime = helper.getView(R.id.tv_time);
            RoundedImageView rivCover = helper.getView(R.id.riv_cover);
            GlideUtils.displayImage(rivCover, bean.getCover_image());
            tvTitle.setText(bean.getShort_content());
            tvTime.setText(bean.getAdd_time());
            tvReadNum.setText("1888");

            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("webUrl", bean.getUrl());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest integer for positive input by adding
     * 0.5 before truncating. For example, 15dp at density 1.5 gives 22.5 + 0.5 = 23.0, so 23.
     */
    public static int dip2px(Context context, double dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    //添加报考
    public static void addTvAnim(final View view, int[] ends, Context context, LinearLayout rootview) {
        // Plays the flying "add" label. A TextView the same size as the tapped view is added to
        // rootview and moved along a quadratic curve from the tapped view's window position to
        // ends.
        int[] nums = new int[2];
        //获取点击view的坐标
        view.getLocationInWindow(nums);
        final Path path = new Path();
        path.moveTo(nums[0], nums[1]);

        // The control point sits at the target's x and 200 pixels above the start, so the label
        // first rises and then curves down to the target.
        path.quadTo(ends[0], nums[1] - 200, ends[0], ends[1]);
        final TextView textView = new TextView(context);
        textView.setBackgroundResource(R.mipmap.icon_login_bg);
        textView.setText("添加报考");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        //添加到布局中
        rootview.addView(textView, new LinearLayout.LayoutParams(view.getWidth(), view.getHeight()));
        // The move runs for 400ms and speeds up as it goes.
        ViewAnimator.animate(textView)
                //按照贝塞尔曲线移动
                .path(path)
                //先慢后快
                .accelerate()
                .duration(400)
                .onStop(new AnimationListener.Stop() {


                    @Override
                    public void onStop() {
                        rootview.removeView(textView);
                    }
                })
                .start();

    }

}
