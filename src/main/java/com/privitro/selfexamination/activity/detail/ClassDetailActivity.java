/*
 * Shows either a course detail page or, when started without a goods id, a single video in a full
 * player. With a goods id, onCreate links a tab bar and a ViewPager that follow each other, and
 * goodInfo then loads the course and fills the header, the labels, the sign-up button and four
 * pages. Taps and EventBus events handle buying, favouriting, click logging and a
 * download-selection mode. In that mode catalog items are toggled in downList, and addPolyv keeps
 * polyvVideoList in step on a worker thread. downloadSelected later pairs the two lists by index.
 * Without a goods id, a server check either starts play or closes the screen; the listeners
 * registered in initView drive the player in both modes.
 */
package com.privitro.selfexamination.activity.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTPreparedListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoTimeoutListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.mine.down.PolyvDownloadActivity;
import com.privitro.selfexamination.activity.payorder.ConfirmOrderActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.DirectTreeBean;
import com.privitro.selfexamination.bean.GoodInfoNewBean;
import com.privitro.selfexamination.bean.RandomWxBean;
import com.privitro.selfexamination.bean.TabEntity;
import com.privitro.selfexamination.bean.ToQstLibBean;
import com.privitro.selfexamination.bean.VideoStateBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.base.LoadingDialog;
import com.privitro.selfexamination.common.base.WebViewFragment;
import com.privitro.selfexamination.common.dialog.ConfirmDialog;
import com.privitro.selfexamination.common.dialog.CopyDialog;
import com.privitro.selfexamination.dialog.BuyClassDialog;
import com.privitro.selfexamination.dialog.BuyClassNewDialog;
import com.privitro.selfexamination.dialog.ShareClassDialog;
import com.privitro.selfexamination.event.ChooseClassEvent;
import com.privitro.selfexamination.event.DownLoadEvent;
import com.privitro.selfexamination.event.PaySuccessEvent;
import com.privitro.selfexamination.event.RefreshClassEvent;
import com.privitro.selfexamination.event.SubjectPositionEvent;
import com.privitro.selfexamination.event.SubjectPositionNewEvent;
import com.privitro.selfexamination.fragment.detail.CatalogFragment;
import com.privitro.selfexamination.fragment.detail.DownLoadFragment;
import com.privitro.selfexamination.fragment.detail.EvaluateFragment;
import com.privitro.selfexamination.polyv.bean.PolyvDownloadInfo;
import com.privitro.selfexamination.polyv.helper.PolyvDownloadSQLiteHelper;
import com.privitro.selfexamination.polyv.player.PolyvPlayerAuxiliaryView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerLightView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerMediaController;
import com.privitro.selfexamination.polyv.player.PolyvPlayerPlayErrorView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerProgressView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerVolumeView;
import com.privitro.selfexamination.polyv.ppt.PolyvViceScreenLayout;
import com.privitro.selfexamination.polyv.util.PolyvNetworkDetection;
import com.privitro.selfexamination.polyv.util.PolyvScreenUtils;
import com.privitro.selfexamination.polyv.view.PolyvLoadingLayout;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastHelper;
import com.privitro.selfexamination.util.ToastUtil;
import com.lxj.xpopup.XPopup;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Runs in one of two modes chosen by whether the goods_id extra is empty. The detail page uses the
 * tabs, the pager and the download panel. Direct play uses only the player views and finishes when
 * the device returns to portrait.
 */
public class ClassDetailActivity extends BaseActivity {

    @BindView(R.id.view_layout)
    RelativeLayout viewLayout;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.polyv_auxiliary_video_view)
    PolyvAuxiliaryVideoView auxiliaryVideoView;
    @BindView(R.id.auxiliary_loading_progress)
    ProgressBar auxiliaryLoadingProgress;
    @BindView(R.id.polyv_player_auxiliary_view)
    PolyvPlayerAuxiliaryView auxiliaryView;
    @BindView(R.id.loading_layout)
    PolyvLoadingLayout loadingLayout;
    @BindView(R.id.srt)
    TextView srtTextView;
    @BindView(R.id.top_srt)
    TextView topSrtTextView;
    @BindView(R.id.polyv_marquee_view)
    PolyvMarqueeView polyvMarqueeView;
    @BindView(R.id.polyv_player_play_error_view)
    PolyvPlayerPlayErrorView playErrorView;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController mediaController;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.flow_play_button)
    TextView flowPlayButton;
    @BindView(R.id.cancel_flow_play_button)
    TextView cancelFlowPlayButton;
    @BindView(R.id.flow_play_layout)
    LinearLayout flowPlayLayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_coll)
    ImageView imgColl;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_item_bank)
    ImageView imgItemBank;
    @BindView(R.id.img_detail_class)
    ImageView imgDetailClass;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_hour)
    TextView tvClassHour;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_class_teacher)
    TextView tvClassTeacher;
    @BindView(R.id.flex_label)
    FlexboxLayout flexLabel;
    @BindView(R.id.tab_shop)
    CommonTabLayout tabShop;
    @BindView(R.id.viewpager_class)
    ViewPager viewpagerClass;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.ll_start_now)
    LinearLayout llStartNow;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.tv_cancel_down)
    TextView tvCancelDown;
    @BindView(R.id.tv_confirm_down)
    TextView tvConfirmDown;
    @BindView(R.id.img_choose_all)
    ImageView imgChooseAll;
    @BindView(R.id.ll_all_choose)
    LinearLayout llAllChoose;
    @BindView(R.id.constraint_down)
    ConstraintLayout constraintDown;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    @BindView(R.id.ll_to_chat)
    LinearLayout llToChat;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;

    /**
     * Created in initNetworkDetection and passed to the media controller. Its listener pauses or
     * resumes playback when the connection switches between mobile and Wi-Fi.
     */
    private PolyvNetworkDetection networkDetection;
    /**
     * Assigned only inside a posted runnable, so it stays null until the video view has been laid
     * out; play and onDestroy check for null before using it.
     */
    private PolyvViceScreenLayout viceScreenLayout;
    private PolyvMarqueeItem marqueeItem;
    /**
     * Target position of a horizontal swipe seek. 0 means no swipe is in progress and the next
     * swipe callback should seed it from the current position. -1 marks a leftward swipe that has
     * gone past the start.
     */
    private int fastForwardPos = 0;
    private boolean isPlay = false;
    /**
     * bitrate, vid and isMustFromLocal hold the arguments of the last play call. The flow-play
     * button and the Wi-Fi listener use them to retry the same video.
     */
    private int bitrate;
    private String vid;
    private int fileType; //是视频还是音频
    private boolean isMustFromLocal;
    private View.OnClickListener flowButtonOnClickListener;
    private LoadingDialog loadingDialog;

    /**
     * Four tab titles. Their indexes match the pager pages built in goodInfo: 0 is the HTML
     * introduction, 1 the catalog, 2 the evaluations and 3 the download page.
     */
    private String[] mTitles = {"介绍", "网课", "评价", "下载"};
    /**
     * Zero resource ids for both icon states of all four tabs. onCreate pairs them index by index
     * with mTitles.
     */
    private int[] mIconUnselectIds = {
            0, 0, 0, 0};
    private int[] mIconSelectIds = {
            0, 0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private GoodInfoNewBean goodInfo;
    /**
     * Course entries from the last goodInfo response. They are passed as a parcelable list to the
     * catalog page.
     */
    private List<GoodInfoNewBean.CourseChgInfoBean> directoryInfoBeans = new ArrayList<>();
    /**
     * htmlHead and htmlEnd wrap the server's introduction fragment into a full page. The img rule
     * makes pictures fill the page width and centres them.
     */
    private String htmlHead = "<!DOCTYPE html><html><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"><head><title></title></head><style>img { width: 100%;display: block;margin: 0 auto;}</style><body>\n";
    private String htmlEnd = "</body></html>\n";
    private String goods_id;
    /**
     * Tracks whether the goods is currently favourited. It selects between the favourite and
     * cancel-favourite requests and is updated only after the server replies.
     */
    boolean isColl = false;
    //下载的课程数组
    private List<DirectTreeBean.ChildrenBean> downList = new ArrayList<>();
    /**
     * Runs parallel to downList. Index i here should hold the video metadata for downList item i,
     * because downloadSelected and generateDownloadInfo read both lists by the same index.
     */
    private List<PolyvVideoVO> polyvVideoList = new ArrayList<>();
    /**
     * Set by the addDown callbacks just before addPolyv runs. It tells the worker thread whether
     * the bean was added (true) or removed (false).
     */
    private boolean isAdd = false;
    //取消选择的课程在下载数组中的位置
    int position;
    boolean isPause = false;
    /**
     * Shared helper that records queued downloads. downloadSelected uses it to skip videos already
     * recorded, and MyDownloadListener uses it to mark completion.
     */
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private BuyClassDialog buyClassDialog;
    private ShareClassDialog shareClassDialog;
    private ConfirmDialog confirmDialog;
    private CopyDialog copyDialog;
    /**
     * coursePosition indexes goodInfo's course list and picks which course decides the button
     * label and the download page arguments; childPosition is only forwarded to the catalog page.
     * Both start from the server's last-click values and are updated by SubjectPositionEvent.
     */
    private int coursePosition;
    private int childPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail_class);
        // Binding has to happen before controller, initView and initNetworkDetection, because all
        // three dereference the bound views.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        goods_id = getIntent().getStringExtra("goods_id");
        Log.e("dbg", "goods_id====" + goods_id);

        // fileType 0 selects video and 1 selects audio; both values default to 0 when the extra is
        // missing. vid and bitrate are used only in direct-play mode.
        fileType = getIntent().getIntExtra("fileType",0);
        vid = getIntent().getStringExtra("vid");
        bitrate = getIntent().getIntExtra("bitrate",0);
        // controller must run before initNetworkDetection: that method hands networkDetection to
        // the same media controller, which must already be configured.
        controller();
        initView();
        initNetworkDetection(fileType);
        // A non-empty goods_id selects the detail-page mode. Otherwise the else branch asks the
        // server whether this vid may still be watched.
        if (!TextUtils.isEmpty(goods_id)) {
            // Colours the title bar by app bar position: transparent when fully expanded, primary
            // colour when collapsed, translucent primary in between.
            appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    Log.d("STATE", state.name());
                    if (state == State.EXPANDED) {
                        llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    } else if (state == State.COLLAPSED) {
                        llTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        llTitle.setBackgroundColor(getResources().getColor(R.color.tran_primary));
                    }
                }
            });
            // One tab entity per title. The icon arrays must be at least as long as mTitles or
            // this loop would index past their end.
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
            tabShop.setTabData(mTabEntities);

            // Only tab 1, the catalog, can show the start-now bar, and only while the
            // download-selection panel is hidden, so the two bars are never shown together.
            // Setting the pager item triggers onPageSelected, which sets the same tab back.
            tabShop.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (position == 0 || position == 2 || position == 3) {
                        constraintDown.setVisibility(View.GONE);
                        llStartNow.setVisibility(View.GONE);
                    } else {
                        if(constraintDown.getVisibility()==View.VISIBLE){
                            llStartNow.setVisibility(View.GONE);
                        }else {
                            llStartNow.setVisibility(View.VISIBLE);
                        }
                    }
                    viewpagerClass.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // The app bar's behavior is read from its layout params only after a layout pass, so
            // this runs in a posted runnable. Returning true from canDrag lets the user drag the
            // header directly.
            appBarLayout.post(new Runnable() {

                @Override
                public void run() {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)params.getBehavior();
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                }
            });
            viewpagerClass.setCurrentItem(0);
            // Mirrors the tab listener so swiping pages applies the same bar visibility rules and
            // moves the tab indicator.
            viewpagerClass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0 || position == 2 || position == 3) {
                        constraintDown.setVisibility(View.GONE);
                        llStartNow.setVisibility(View.GONE);
                    } else {
                        if(constraintDown.getVisibility()==View.VISIBLE){
                            llStartNow.setVisibility(View.GONE);
                        }else {
                            llStartNow.setVisibility(View.VISIBLE);
                        }
                    }
                    tabShop.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Both string arguments are empty. The click listener only reacts to the dismiss view.
            shareClassDialog = new ShareClassDialog(this, "", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.img_dismiss) {
                        shareClassDialog.dismiss();
                    }
                }
            });
            // Loads the course; the pager adapter is attached only when this reply arrives.
            goodInfo();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("student_id", PreferencesUtils.getStudent_id());
            params.put("token", PreferencesUtils.getToken());
            params.put("vid", vid);
            // safeSubscribe with a subscriber that takes no activity argument. On success, an
            // isView value of 1 plays the vid with the local-file flag set; any other value shows
            // a toast and closes the screen.
            getHttpService().checkVideoIsSee(params)
                    .compose(apply())
                    .safeSubscribe(new BaseSubscriber<BasicModel<VideoStateBean>>() {
                        @Override
                        protected void onDoNext(BasicModel<VideoStateBean> model) {
                            if (model.getData().getIsView() == 1) {
                                play(vid, bitrate, true, true);
                            } else {
                                ToastHelper.showToast(ClassDetailActivity.this, "该课程已关闭，观看需重新开通该课程", 3);
                                ClassDetailActivity.this.finish();
                            }
                        }
                    });
        }

        // Computes a 16:9 height for this activity. It runs in both modes, after the network
        // request has been issued.
        PolyvScreenUtils.generateHeight16_9(this);
    }

    /**
     * Fetches the goods details and rebuilds the header, the label chips, the favourite icon, the
     * sign-up button and the whole pager from the reply. PaySuccessEvent calls it again, so every
     * step replaces earlier content rather than adding to it.
     */
    public void goodInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        getHttpService().goodsinfoNew(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<GoodInfoNewBean>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel<GoodInfoNewBean> goodInfoModel) {
                        goodInfo = goodInfoModel.getData();
                        tvClassName.setText(goodInfo.getGoods_name());
                        tvClassHour.setText("课时  " + goodInfo.getCourse_num() + "课时");
                        tvClassTeacher.setText("老师  " + goodInfo.getTeacher_name());
                        tvDate.setText("时间  " + goodInfo.getStudy_days());
                        GlideUtils.displayImage(imgDetailClass, goodInfo.getImages());
                        directoryInfoBeans = goodInfo.getCourseChgInfo();
                        // The server's last-clicked course index is used directly to index
                        // getCourseChgInfo. It must lie within that list, or the get calls below
                        // throw.
                        coursePosition = goodInfo.getLastClickCourse();
                        childPosition = goodInfo.getLastClickClassType();
                        Log.e("dbg", "goodInfo.getIs_buy()======" + goodInfo.getCourseChgInfo().get(coursePosition).getIs_buy());
                        // The button reads as the download label when the selected course is
                        // bought or its price string equals exactly "0.00". Otherwise it reads as
                        // sign-up and onViewClicked starts a purchase. Any other spelling of zero,
                        // such as "0", counts as unpaid.
                        if (goodInfo.getCourseChgInfo().get(coursePosition).getIs_buy() == 1 || goodInfo.getCourseChgInfo().get(coursePosition).getClassPrice().equals("0.00")) {
                            tvSignUp.setText("下载");
                            llStartNow.setVisibility(View.GONE);
                        } else {
                            tvSignUp.setText(R.string.sign_up_now);
                        }
                        // Cleared first so a reload after payment does not duplicate the chips.
                        // labelBgIndex is not reset, so the background rotation carries on from
                        // where the last load stopped.
                        flexLabel.removeAllViews();
                        for (int i = 0; i < goodInfo.getFlag().size(); i++) {
                            flexLabel.addView(createNewFlexLabelTextView(goodInfo.getFlag().get(i)));
                        }
                        if (goodInfo.getIs_collect() == 1) {
                            isColl = true;
                            imgColl.setImageResource(R.mipmap.ic_cancel_coll_question);
                        } else {
                            isColl = false;
                            imgColl.setImageResource(R.mipmap.ic_coll_class);
                        }
                        // A new adapter replaces any earlier one. Each page's arguments are read
                        // when the page is created, so a later change to coursePosition does not
                        // reach an existing download page.
                        viewpagerClass.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                            @NonNull
                            @Override
                            public Fragment getItem(int position) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);

                                switch (position) {
                                    case 0:
                                        bundle.putBoolean("show_title", false);
                                        // The introduction is taken from goodInfoModel, the reply
                                        // captured by this subscriber, wrapped in the HTML head
                                        // and tail.
                                        bundle.putString("html", htmlHead + goodInfoModel.getData().getWap_introduce() + htmlEnd);
                                        return Fragment.instantiate(ClassDetailActivity.this, WebViewFragment.class.getName(), bundle);
                                    case 1:
                                        bundle.putParcelableArrayList("directory", (ArrayList<? extends Parcelable>) directoryInfoBeans);
                                        bundle.putString("goods_id", goods_id);
                                        bundle.putInt("coursePosition",coursePosition);
                                        bundle.putInt("childPosition",childPosition);
                                        return Fragment.instantiate(ClassDetailActivity.this, CatalogFragment.class.getName(), bundle);
                                    case 2:
                                        bundle.putString("goods_id", goods_id);
                                        return Fragment.instantiate(ClassDetailActivity.this, EvaluateFragment.class.getName(), bundle);
                                    case 3:
                                        bundle.putString("goods_id", goods_id);
                                        // Course id and class type are turned into strings by
                                        // concatenating them with an empty string. They come from
                                        // the course selected when this page is instantiated.
                                        bundle.putString("course_id", goodInfo.getCourseChgInfo().get(coursePosition).getCourseId() + "");
                                        bundle.putString("class_type", goodInfo.getCourseChgInfo().get(coursePosition).getClassType() + "");
                                        return Fragment.instantiate(ClassDetailActivity.this, DownLoadFragment.class.getName(), bundle);

                                }
                                // Reached only for a position outside 0 to 3. getCount returns
                                // mTitles.length, which is four.
                                return null;
                            }

                            @Override
                            public int getCount() {
                                return mTitles.length;
                            }
                        });
                        // With four pages, a limit of 3 keeps every page attached once created, so
                        // switching tabs does not rebuild them.
                        viewpagerClass.setOffscreenPageLimit(3);
                        tabShop.setCurrentTab(0);
                        viewpagerClass.setCurrentItem(0);
                    }
                });
    }

    /**
     * 对网络进行检测
     */
    private void initNetworkDetection(int fileType) {
        //网络检测初始化
        networkDetection = new PolyvNetworkDetection(this);
        // The controller receives the flow-play views and fileType so it can show its own
        // mobile-data prompt.
        mediaController.setPolyvNetworkDetetion(networkDetection, flowPlayLayout, flowPlayButton, cancelFlowPlayButton, fileType);
        //网络监听
        networkDetection.setOnNetworkChangedListener(new PolyvNetworkDetection.IOnNetworkChangedListener() {
            @Override
            public void onChanged(int networkType) {
                // Local files need no network, so connection changes are ignored during local
                // playback.
                if (videoView.isLocalPlay()) {
                    return;
                }

                if (networkDetection.isMobileType()) { //切换移动网络
                    if (!networkDetection.isAllowMobile()) { //移动网络流量控制
                        if (videoView.isPlaying()) {
                            // Pauses only if something is playing, then shows the data-use prompt
                            // without its cancel button so the user must either allow mobile data
                            // or stay paused.
                            videoView.pause(true);
                            flowPlayLayout.setVisibility(View.VISIBLE);
                            cancelFlowPlayButton.setVisibility(View.GONE);
                        }
                    }
                } else if (networkDetection.isWifiType()) { //切换WIFI网络
                    // Acts only if the data-use prompt is showing. A prepared video resumes;
                    // otherwise play is repeated with the stored vid, bitrate and local flag.
                    if (flowPlayLayout.getVisibility() == View.VISIBLE) {
                        flowPlayLayout.setVisibility(View.GONE);
                        if (videoView.isInPlaybackState()) {
                            videoView.start();
                        } else {
                            play(vid, bitrate, true, isMustFromLocal);
                        }
                    }
                }
            }
        });
    }

    /**
     * Configures the media controller against the player container, schedules the secondary-screen
     * layout and attaches the controller to the video view. It runs once from onCreate before any
     * play call.
     */
    public void controller() {
        //初始化MediaController
        mediaController.initConfig(viewLayout);
        addViceScreenLayout(videoView);
        videoView.setMediaController(mediaController);
    }

    /**
     * 添加副屏
     *
     * @param vv 传递PolyvVideoView对象
     */
    private void addViceScreenLayout(final PolyvVideoView vv) {
        // Posted so that vv.getBottom() is read after layout has given the view its real position.
        // The secondary screen is placed at that bottom edge and bound to the same video view.
        vv.post(new Runnable() {
            @Override
            public void run() {
                viceScreenLayout = PolyvViceScreenLayout.addViceLayoutInWindow(ClassDetailActivity.this, vv.getBottom());
                viceScreenLayout.bindView(vv);
            }
        });
    }

    /**
     * 视频播放控件的相关监听
     */
    private void initView() {
        // Turns on the player features and registers every video-view listener. It runs once from
        // onCreate, before play can be called.
        videoView.setOpenAd(true);//开启广告
        videoView.setOpenTeaser(true);//开启片头广告
        videoView.setOpenQuestion(true);//开启问答
        videoView.setOpenSRT(true);//开启字幕
        videoView.setOpenPreload(true, 2);//开启预加载
        videoView.setOpenMarquee(true);//开启跑马灯
        videoView.setAutoContinue(true);//开启视频连播
        videoView.setNeedGestureDetector(true);//开启手势操作
        videoView.setSeekType(0);//设置seek方式
        videoView.setLoadTimeoutSecond(false, 60);//设置视频加载超时时间
        videoView.setBufferTimeoutSecond(false, 30);//设置视频无缓冲超时时间
        videoView.disableScreenCAP(this, false);//截屏设置

        // The marquee item is kept in a field. It scrolls the fixed text in white at 70 alpha with
        // a 3-pixel white stroke, for 15000 time units per pass.
        videoView.setMarqueeView(polyvMarqueeView, marqueeItem = new PolyvMarqueeItem()//设置跑马灯
                .setStyle(1)
                .setDuration(15 * 1000)
                .setText("自考辅导")
                .setSize(16)
                .setColor(0xFFFFFFFF)
                .setTextAlpha(70)
                .setInterval(0)
                .setLifeTime(1000)
                .setTweenTime(0)
                .setHasStroke(true)
                .setBlurStroke(true)
                .setStrokeWidth(3)
                .setStrokeColor(0xFFFFFFFF)
                .setReappearTime(2000)
                .setStrokeAlpha(70));

        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // The progress view's maximum is set from the duration here, because the duration
                // is known only once the video is prepared.
                mediaController.preparedView();

                progressView.setViewMaxValue(videoView.getDuration());
            }
        });

        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {//预加载视频开始播放

            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                if (what == 702) { //缓冲结束
                    // The boolean result is not used. Returning true reports every info event as
                    // handled.
                    videoView.isPausState();
                }
                return true;
            }
        });

        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                // Each state sends the controller's picture-in-picture actions the matching button
                // image and action name: the play image while paused or completed, the pause image
                // while playing.
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_play_port, "pause", 1, 1);
            }

            @Override
            public void onPlay() {
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_pause_port, "start", 2, 2);
            }

            @Override
            public void onCompletion() {
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_play_port, "pause", 1, 1);

            }
        });

        videoView.setOnChangeModeListener(new IPolyvOnChangeModeListener() {
            @Override
            public void onChangeMode(final String mode) {

            }
        });

        videoView.setOnVideoTimeoutListener(new IPolyvOnVideoTimeoutListener() {

            @Override
            public void onBufferTimeout(int what, int extra) {
                ToastUtil.show("视频加载速度缓慢，请切换到低清晰度的视频或调整网络");
            }
        });

        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Status codes below 60 are shown to the user with the code; higher codes are only
                // logged.
                if (status < 60)
                    ToastUtil.show("状态错误 " + status);
                else {
                    String msg = String.format("状态正常 %d", status);
                    Log.d(TAG, msg);
                }
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason) {
                // The error view receives both the reason and the player. Returning true reports
                // the error as handled by this listener.
                playErrorView.show(errorReason, videoView);
                return true;
            }
        });


        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {

            @Override
            public void onOut(PolyvADMatterVO advertisementVO) {
                // Both ad output and teaser output are shown in the same auxiliary view; the
                // teaser countdown's end hides it.
                auxiliaryView.show(advertisementVO);
            }
        });

        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {

            @Override
            public void onShow(PolyvADMatterVO advertisementVO) {
                Log.i(TAG, "开始播放视频广告");
            }

            @Override
            public void onClick(PolyvADMatterVO advertisementVO) {
                // An empty ad address does nothing. Building a URL first is a syntax check: a
                // malformed address is logged and no browser intent is started.
                if (TextUtils.isEmpty(advertisementVO.getAddrUrl()))
                    return;

                try {
                    new URL(advertisementVO.getAddrUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(advertisementVO.getAddrUrl()));
                    startActivity(intent);
                } catch (MalformedURLException e) {
                    Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                }
            }
        });

        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {

            @Override
            public void onOut(String url) {
                auxiliaryView.show(url);
            }
        });

        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {

            @Override
            public void onEnd() {
                auxiliaryView.hide();
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {//视频播放完成事件

            @Override
            public void onCompletion() {

            }
        });

        videoView.setOnVideoSRTPreparedListener(new IPolyvOnVideoSRTPreparedListener() {//字幕OnVideoSRTPreparedListener
            @Override
            public void onVideoSRTPrepared() {
                mediaController.preparedSRT(videoView);
            }
        });

        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {

            @Override
            public void onVideoSRT(List<PolyvSRTItemVO> polyvSRTItemVO) {
                // Both lines are cleared before the new items are applied, so a position with no
                // item in this batch shows nothing. If several items share a position, the last
                // one wins.
                srtTextView.setText("");
                topSrtTextView.setText("");

                if (polyvSRTItemVO != null)
                    for (PolyvSRTItemVO itemVO : polyvSRTItemVO) {
                        if (itemVO.isBottomCenterSubTitle())
                            srtTextView.setText(itemVO.getSubTitle());
                        else if (itemVO.isTopCenterSubTitle())
                            topSrtTextView.setText(itemVO.getSubTitle());
                    }

                // Both subtitle views become visible on every callback, including one with a null
                // list, after play had hidden them.
                srtTextView.setVisibility(View.VISIBLE);
                topSrtTextView.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", isPortrait, isFinished, videoView.getBrightness(ClassDetailActivity.this)));

                // Every brightness, volume and seek gesture returns early while the controller is
                // locked.
                if (mediaController.isLocked())
                    return;

                // Raises brightness by 5 per callback, capped at 100. For example, 98 gives 103,
                // which is stored as 100.
                int curBrightness = videoView.getBrightness(ClassDetailActivity.this) + 5;
                if (curBrightness > 100)
                    curBrightness = 100;

                videoView.setBrightness(ClassDetailActivity.this, curBrightness);
                lightView.setViewLightValue(curBrightness, isFinished);
            }
        });

        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", isPortrait, isFinished, videoView.getBrightness(ClassDetailActivity.this)));

                if (mediaController.isLocked())
                    return;

                // Lowers brightness by 5 per callback, floored at 0.
                int curBrightness = videoView.getBrightness(ClassDetailActivity.this) - 5;
                if (curBrightness < 0)
                    curBrightness = 0;
                videoView.setBrightness(ClassDetailActivity.this, curBrightness);
                lightView.setViewLightValue(curBrightness, isFinished);
            }
        });

        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", isPortrait, isFinished, videoView.getVolume()));

                if (mediaController.isLocked())
                    return;

                // Volume moves in steps of 10 within 0 to 100. For example, 95 becomes 105 and is
                // capped at 100.
                int curVolume = videoView.getVolume() + 10;
                if (curVolume > 100)
                    curVolume = 100;

                videoView.setVolume(curVolume);
                volumeView.setViewVolumeValue(curVolume, isFinished);
            }
        });

        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", isPortrait, isFinished, videoView.getVolume()));

                if (mediaController.isLocked())
                    return;

                int curVolume = videoView.getVolume() - 10;
                if (curVolume < 0)
                    curVolume = 0;

                videoView.setVolume(curVolume);
                volumeView.setViewVolumeValue(curVolume, isFinished);
            }
        });

        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isPortrait, int deltaX, boolean isFinished) {
                Log.d(TAG, String.format("SwipeLeft %b %b", isPortrait, isFinished));

                if (mediaController.isLocked())
                    return;

                // The first callback of a swipe seeds the target from the current position. Later
                // callbacks subtract deltaX times 1000. When the swipe finishes, the player seeks
                // to the target and the field goes back to 0.
                mediaController.hideTickTips();
                if (fastForwardPos == 0)
                    fastForwardPos = videoView.getCurrentPosition();

                if (isFinished) {
                    if (fastForwardPos < 0)
                        fastForwardPos = 0;
                    videoView.seekTo(fastForwardPos);
                    // After a completed video, seeking back alone would not resume playback, so
                    // start is called as well.
                    if (videoView.isCompletedState())
                        videoView.start();
                    fastForwardPos = 0;
                } else {
                    fastForwardPos -= deltaX * 1000;
                    // Clamped to -1 rather than 0, because 0 would make the next callback re-seed
                    // from the current position. For example, from 5000 with deltaX 3 twice the
                    // target goes 2000 then -1000, which is stored as -1 and seeks to 0 at the
                    // end.
                    if (fastForwardPos <= 0)
                        fastForwardPos = -1;
                }

                // The final false marks this as a backward seek for the progress view; the
                // right-swipe handler passes true.
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isFinished, false);
            }
        });

        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isPortrait, int deltaX, boolean isFinished) {
                Log.d(TAG, String.format("SwipeRight %b %b", isPortrait, isFinished));

                if (mediaController.isLocked())
                    return;

                mediaController.hideTickTips();
                if (fastForwardPos == 0)
                    fastForwardPos = videoView.getCurrentPosition();

                if (isFinished) {
                    // At finish the target is capped at the duration. A video that has not
                    // completed just seeks. A completed one seeks and restarts only if the target
                    // is short of the end, so a swipe to the very end leaves it completed.
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();

                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }

                    fastForwardPos = 0;
                } else {
                    // While the swipe is still moving, each callback adds deltaX times 1000 and
                    // caps the target at the duration. For example, from 8000 with duration 10000
                    // and deltaX 3, the target is 10000.
                    fastForwardPos += deltaX * 1000;
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();
                }

                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isFinished, true);
            }
        });

        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                // A single tap toggles the controller only once the video is in a playback state
                // or ended in an exception.
                if ((videoView.isInPlaybackState() || videoView.isExceptionCompleted()) && mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            }
        });

        videoView.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {
            @Override
            public void callback() {
                // A double tap toggles play and pause under the same state check, and not while
                // the controller is locked.
                if ((videoView.isInPlaybackState() || videoView.isExceptionCompleted()) && mediaController != null) {
                    if (!mediaController.isLocked()) {
                        mediaController.playOrPause();
                    }
                }
            }
        });

        // Kept in a field because play reattaches it to the flow-play button whenever it shows the
        // data-use prompt. Granting mobile data hides the prompt and replays the stored vid.
        flowButtonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkDetection.allowMobile();
                flowPlayLayout.setVisibility(View.GONE);
                play(vid, bitrate, true, isMustFromLocal);
            }
        };
        flowPlayButton.setOnClickListener(flowButtonOnClickListener);
        cancelFlowPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining hides the prompt and calls start on the current video.
                flowPlayLayout.setVisibility(View.GONE);
                videoView.start();
            }
        });

        // Sets a custom teaser image with a second argument of 3.
        videoView.setCustomTeaser("https://w.wallhaven.cc/full/13/wallhaven-13x79v.jpg", 3);
    }

    /**
     * 切换播放视频
     *
     * @param bitrate        码率，0为默认码率
     * @param startNow       是否设置vid开始加载
     * @param isMustFromLoca 是否必须播放本地视频
     */
    public void play(String vid, int bitrate, boolean startNow, boolean isMustFromLoca) {
        // The arguments are stored before the empty check, so a later retry from the flow button
        // or the Wi-Fi listener replays exactly this request.
        this.vid = vid;
        this.bitrate = bitrate;
        this.isMustFromLocal = isMustFromLoca;
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // Every play call switches the controller to landscape and reveals the player container.
        // That is why direct-play mode closes the screen in onConfigurationChanged when the device
        // returns to portrait.
        mediaController.changeToLandscape();

        viewLayout.setVisibility(View.VISIBLE);

        //移动网络下没有本地文件时，提示是否使用流量播放
        if (networkDetection.isMobileType() && !networkDetection.isAllowMobile()) {
            // On mobile data without permission, playback stops at the data-use prompt unless a
            // local copy exists. Bitrate 0 accepts a local file of any bitrate. Since && binds
            // tighter than ||, each condition is one of two complete alternatives.
            if (fileType == 0) {
                if (bitrate != 0 && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo()
                        || bitrate == 0 && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo()) {
                    flowPlayButton.setOnClickListener(flowButtonOnClickListener);
                    flowPlayLayout.setVisibility(View.VISIBLE);
                    cancelFlowPlayButton.setVisibility(View.GONE);
                    return;
                }
            } else {
                // For audio, the prompt is shown only when neither a local MP3 nor a local video
                // is found. With a specific bitrate, no MP3 is a null result; with bitrate 0, it
                // is an empty list.
                if (bitrate != 0 && PolyvVideoUtil.validateMP3Audio(vid, bitrate) == null
                        && !PolyvVideoUtil.validateLocalVideo(vid, bitrate).hasLocalVideo()
                        || bitrate == 0 && PolyvVideoUtil.validateMP3Audio(vid).size() == 0
                        && !PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo()) {
                    flowPlayButton.setOnClickListener(flowButtonOnClickListener);
                    flowPlayLayout.setVisibility(View.VISIBLE);
                    cancelFlowPlayButton.setVisibility(View.GONE);
                    return;
                }
            }
        }

        if (viceScreenLayout != null) {
            viceScreenLayout.hide();
        }

        // The previous video is released and all overlay views are reset before the new vid is
        // set, so no subtitle, ad, loading or progress state from the last video stays on screen.
        videoView.release();

        srtTextView.setVisibility(View.GONE);
        topSrtTextView.setVisibility(View.GONE);
        mediaController.hide();
        mediaController.resetView();

        loadingLayout.setVisibility(View.GONE);
        auxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);

        auxiliaryView.hide();
        progressView.resetMaxValue();

        // Values other than 0 and 1 leave the priority mode unchanged.
        if (fileType == 0) {
            videoView.setPriorityMode("video");
        } else if (1 == fileType) {
            videoView.setPriorityMode("audio");
        }

        // With startNow false, the views are reset but no video is loaded.
        if (startNow) {
            videoView.setVid(vid, bitrate, isMustFromLoca);
        }

        "video".equals(videoView.getPriorityMode());
    }

    /**
     * One handler for all bound clicks. The sign-up button has two roles: with the download label
     * it enters selection mode, and otherwise it starts a purchase.
     */
    @OnClick({R.id.img_back, R.id.img_coll, R.id.img_item_bank, R.id.img_share, R.id.tv_sign_up,
            R.id.tv_cancel_down, R.id.tv_confirm_down, R.id.ll_to_chat, R.id.ll_all_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_coll:
                // The request is chosen from the locally tracked state. The icon and isColl change
                // only in the success callback.
                if (isColl) {
                    collection_course_cancle();
                } else {
                    collection_course();
                }
                break;
            case R.id.img_item_bank:
                Map<String, String> map = new HashMap<>();
                map.put("student_id", PreferencesUtils.getStudent_id());
                map.put("token", PreferencesUtils.getToken());
                map.put("goods_id", goods_id);
                // Opens the question activity with the library id, the subject id and classFont
                // only when the reply carries data; the ids are converted to strings by
                // concatenation.
                getHttpService().toQstLib(map)
                        .compose(apply())
                        .subscribe(new BaseSubscriber<BasicModel<ToQstLibBean>>() {
                            @Override
                            protected void onDoNext(BasicModel<ToQstLibBean> basicModel) {
                                if (basicModel.getData() != null) {
                                    startActivity(new Intent(ClassDetailActivity.this, QuestionDetailActivity.class)
                                            .putExtra("library_id", basicModel.getData().getLibrary_id() + "")
                                            .putExtra("subject_id", basicModel.getData().getSubject_id() + "")
                                            .putExtra("classFont", basicModel.getData().getClassFont()));
                                }
                            }
                        });
                break;
            case R.id.img_share:
                shareClassDialog.show();
                break;
            case R.id.ll_to_chat:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("style", "online"));
                break;
            case R.id.tv_confirm_down:
                // Queues the downloads before opening the download list, and passes isStarting
                // true to that screen.
                downloadSelected();
                Intent intent = new Intent(this, PolyvDownloadActivity.class);
                intent.putExtra("isStarting", true);
                startActivity(intent);
                break;
            case R.id.tv_cancel_down:
                // Tells subscribers to leave selection mode, hides the selection panel and shows
                // the start-now bar again. downList and polyvVideoList are not cleared here.
                EventBus.getDefault().post(new ChooseClassEvent(false));
                constraintDown.setVisibility(View.GONE);
                llStartNow.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sign_up:
                // Compares the displayed text with the label goodInfo and SubjectPositionEvent set
                // for bought or free courses.
                if (tvSignUp.getText().equals("下载")) {
                    constraintDown.setVisibility(View.VISIBLE);
                    llStartNow.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ChooseClassEvent(true));
                    // Registers the toggle callback on the catalog fragment's static reference.
                    // Each tap adds a bean that is missing or removes one that is present. isAdd
                    // and position are set first because the addPolyv worker thread reads them to
                    // update polyvVideoList in the same way.
                    CatalogFragment.fragment.setOnItemDownClick(new CatalogFragment.OnItemDownClick() {
                        @Override
                        public void addDown(DirectTreeBean.ChildrenBean bean) {
                            if (downList.size() == 0) {
                                isAdd = true;
                                downList.add(bean);
                            } else {
                                if (downList.contains(bean)) {
                                    isAdd = false;
                                    // The index is captured before removal so addPolyv can remove
                                    // the entry at the same index from polyvVideoList.
                                    position = downList.indexOf(bean);
                                    downList.remove(bean);
                                } else {
                                    isAdd = true;
                                    downList.add(bean);
                                }
                            }
                            addPolyv(bean);
                        }
                    });
                    return;
                }
                if (goodInfo != null) {
                    // If any course is still unbought, a dialog offers that list. Otherwise the
                    // order screen opens with an empty course choice and the first package's
                    // number, so getPackageInfo must not be empty on that path.
                    if (goodInfo.getUnBuyChgCourseInfo().size() > 0) {
                        BuyClassNewDialog buyClassNewDialog = new BuyClassNewDialog(this, goodInfo.getUnBuyChgCourseInfo(), goods_id);
                        new XPopup.Builder(this)
                                .moveUpToKeyboard(true)
                                .enableDrag(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(buyClassNewDialog)
                                .show();
                    } else {
                        startActivity(new Intent(this, ConfirmOrderActivity.class)
                                .putExtra("goods_id", goods_id)
                                .putExtra("chooseCourse", "")
                                .putExtra("packageNum", goodInfo.getPackageInfo().get(0).getPackageNum()));
                    }
                }


                break;
        }
    }

    /**
     * Records the viewing of a directory entry and, only after the server accepts it, opens the
     * video player with the vid passed as the url extra.
     */
    public void put_view_history(String directoryId, String vid) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        map.put("directory_id", directoryId);
        getHttpService().put_view_history(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        startActivity(new Intent(ClassDetailActivity.this, VideoPlayActivity.class)
                                .putExtra("url", vid));
                    }
                });
    }

    /**
     * Favourites the goods. The icon and isColl switch to the favourited state only on a
     * successful reply.
     */
    public void collection_course() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        getHttpService().collection_course(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        isColl = true;
                        imgColl.setImageResource(R.mipmap.ic_cancel_coll_question);
                        ToastUtil.show("收藏成功");
                    }
                });
    }

    /**
     * Favourites a single directory entry. It leaves isColl and the icon unchanged and only shows
     * a toast on success.
     */
    public void collection_video(String directoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        map.put("directory_id", directoryId);
        getHttpService().collection_video(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        ToastUtil.show("收藏成功");
                    }
                });
    }

    /**
     * Reverses collection_course; on success the icon and isColl switch back to the not-favourited
     * state.
     */
    public void collection_course_cancle() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goods_id);
        getHttpService().collection_course_cancle(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        isColl = false;
                        imgColl.setImageResource(R.mipmap.ic_coll_class);
                        ToastUtil.show("取消收藏成功");
                    }
                });
    }

    /**
     * 下载选中视频
     */
    public void downloadSelected() {
        // Every download asks for the smooth bitrate; generateDownloadInfo lowers it if that level
        // has no valid size.
        int bitrate = PolyvBitRate.liuChang.getNum();//一直使用流畅清晰度
        // Stops at the end of the shorter of the two parallel lists, so a selection whose metadata
        // has not loaded yet, or failed to load, is skipped.
        for (int i = 0; i < this.downList.size() && i < polyvVideoList.size(); i++) {
            PolyvDownloadInfo downloadInfo = generateDownloadInfo(i, bitrate);

            if (downloadInfo == null) {
                return;
            }

            downloadInfo.setFileType(0);//文件类型：视频
            // Entries already recorded in the database are reported by title and not restarted.
            // New entries are inserted before the downloader starts, so the progress listener has
            // a row to update.
            if (downloadSQLiteHelper.isAdd(downloadInfo)) {
                ToastUtil.show(downloadInfo.getTitle() + "已下载");
            } else {
                //插入下载数据并下载
                downloadSQLiteHelper.insert(downloadInfo);
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate(), downloadInfo.getFileType());
                // Each downloader gets its own listener, which holds the info object needed to
                // mark that row complete.
                downloader.setPolyvDownloadProressListener(new MyDownloadListener(downloadInfo));
                downloader.start();
            }
        }
    }

    /*********
     * 添加下载视频
     ******************/
    private void addPolyv(DirectTreeBean.ChildrenBean childInfoBean) {
        // Loads the Video metadata for one selected item off the main thread and applies the
        // toggle that addDown just made to downList. It depends on isAdd and position having been
        // set by that caller. The loading dialog covers the network call and is dismissed at the
        // end on both the success and exception paths.
        loadingDialog.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    Video video = PolyvSDKUtil.loadVideoJSON2Video(childInfoBean.getVideo_url());
                    if (video != null) {
                        // The first metadata entry is always appended. After that, isAdd chooses
                        // between appending and removing at the index addDown recorded.
                        if (polyvVideoList.size() == 0) {
                            polyvVideoList.add(video);
                        } else {
                            if (isAdd) {
                                polyvVideoList.add(video);
                            } else {
                                polyvVideoList.remove(position);
                            }
                        }
                    } else if (isAdd) {
                        downList.remove(childInfoBean);
                    } else if (position < polyvVideoList.size()) {
                        polyvVideoList.remove(position);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON parse failure gets the same rollback as a null video, so the two
                    // lists stay paired.
                    if (isAdd) {
                        downList.remove(childInfoBean);
                    } else if (position < polyvVideoList.size()) {
                        polyvVideoList.remove(position);
                    }
                }
                loadingDialog.dismiss();

            }
        }.start();
    }

    /**
     * 根据下载等级，初始化一个视频下载信息
     *
     * @param position 视频列表中视频位置
     * @param bitrate  下载的清晰度
     * @return 初始化完成的视频对象
     */
    private PolyvDownloadInfo generateDownloadInfo(int position, int bitrate) {
        // Builds the download record for pair index position. The video comes from polyvVideoList,
        // the title from downList at the same index, and the cover image from goodInfo.
        PolyvVideoVO video = polyvVideoList.get(position);

        //从指定清晰度往下查找，直到获取到有效的文件大小
        long filesize = -1;
        // Steps the bitrate down until a positive size is found. The loop decrements once more
        // after finding one, so the increment below restores the matching level. For example,
        // starting at 3 with no size at 3 but a size at 2, the loop ends at 1 and the increment
        // gives 2. If no level has a size, the bitrate ends at 1 and the size stays at zero or
        // below.
        for (; filesize <= 0 && bitrate > 0; bitrate--) {
            filesize = video.getFileSizeMatchVideoType(bitrate, 0);
        }
        bitrate++;

        PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(video.getVid(), video.getDuration(), filesize, bitrate, downList.get(position).getDirectory_name(), goodInfo.getImages());
        return downloadInfo;
    }


    /**
     * Keeps the latest total reported during the download so that success can write a completed
     * record to the database. It writes nothing on failure.
     */
    private class MyDownloadListener implements IPolyvDownloaderProgressListener {
        private long total;
        private PolyvDownloadInfo downloadInfo;

        public MyDownloadListener(PolyvDownloadInfo downloadInfo) {
            super();
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownload(long current, long total) {
            this.total = total;
        }

        @Override
        public void onDownloadSuccess() {
            // A zero total is stored as 1, so the finished row records equal, non-zero progress
            // and total.
            if (total == 0)
                total = 1;
            PolyvDownloadSQLiteHelper.getInstance(ClassDetailActivity.this).update(downloadInfo, total, total);
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason error) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape only logs. Returning to portrait ends direct-play mode, while the detail page
        // keeps running and switches the controller back to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("dbg", "横屏===" + viewLayout.getVisibility());
        } else {
            if(TextUtils.isEmpty(goods_id)){
                finish();
            }else {
                Log.e("dbg", "竖屏===" + viewLayout.getVisibility());
                mediaController.changeToPortrait();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, hides the auxiliary view, disables the controller, stops network
        // monitoring and tears down the secondary screen if its posted setup ever ran.
        videoView.destroy();
        auxiliaryView.hide();
        mediaController.disable();
        networkDetection.destroy();
        if (viceScreenLayout != null)
            viceScreenLayout.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the controller resume with the activity and pause when the activity stops.
        mediaController.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaController.pause();
    }

    /**
     * Five label backgrounds used in turn. labelBgIndex persists between calls.
     */
    private int[] labelBg = {R.drawable.shape_label_1, R.drawable.shape_label_2, R.drawable.shape_label_3,
            R.drawable.shape_label_4, R.drawable.shape_label_5};
    int labelBgIndex = 0;

    /**
     * 创建一个标签控件，背景依次轮换
     *
     * @param data 标签文字
     * @return 标签控件
     */
    private View createNewFlexLabelTextView(String data) {
        // Inflated with no parent, so the item is added to the flex layout afterwards by the
        // caller.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_label, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_label_name);
        textView.setText(data);
        textView.setBackgroundResource(labelBg[labelBgIndex]);

        // Wraps to the first background after the fifth. For example, seven labels get backgrounds
        // 1 to 5, then 1 and 2.
        labelBgIndex++;
        if (labelBgIndex >= labelBg.length) {
            labelBgIndex = 0;
        }
        return view;
    }

    @Subscribe
    public void onEvent(SubjectPositionNewEvent event) {
        // Only logs the click for the chosen unbought course. The empty success callback ignores
        // the reply.
        if (event != null) {
            Map<String, String> map = new HashMap<>();
            map.put("student_id", PreferencesUtils.getStudent_id());
            map.put("token", PreferencesUtils.getToken());
            map.put("goods_id", goods_id);
            map.put("course_id", event.getUnBuyChgCourseInfoBean().getCourseId() + "");
            map.put("class_type", event.getUnBuyChgCourseInfoBean().getClassType() + "");
            getHttpService().put_click_log(map)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel>() {
                        @Override
                        protected void onDoNext(BasicModel basicModel) {

                        }
                    });
        }
    }

    @Subscribe
    public void onEvent(SubjectPositionEvent event) {
        // Logs the click, then selects the new course and recomputes the button label with the
        // same bought-or-"0.00" rule as goodInfo. goodInfo must already be loaded and the event's
        // course position must index its course list.
        if (event != null) {
            Map<String, String> map = new HashMap<>();
            map.put("student_id", PreferencesUtils.getStudent_id());
            map.put("token", PreferencesUtils.getToken());
            map.put("goods_id", goods_id);
            map.put("course_id", event.getCourse_id() + "");
            map.put("class_type", event.getClass_type() + "");
            getHttpService().put_click_log(map)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel>() {
                        @Override
                        protected void onDoNext(BasicModel basicModel) {

                        }
                    });
            coursePosition = event.getCoursePosition();
            childPosition = event.getChildPosition();
            if (goodInfo.getCourseChgInfo().get(coursePosition).getIs_buy() == 1 || goodInfo.getCourseChgInfo().get(coursePosition).getClassPrice().equals("0.00")) {
                tvSignUp.setText("下载");
            } else {
                tvSignUp.setText(R.string.sign_up_now);
            }
        }
    }

    @Subscribe
    public void onEvent(DownLoadEvent event) {
        // Enters selection mode the same way as the download-labelled button, but also moves the
        // pager to the catalog page first. The toggle callback has the same add-or-remove logic
        // and feeds addPolyv in the same way.
        if (event != null) {
            constraintDown.setVisibility(View.VISIBLE);
            llStartNow.setVisibility(View.GONE);
            viewpagerClass.setCurrentItem(1);
            EventBus.getDefault().post(new ChooseClassEvent(true));
            CatalogFragment.fragment.setOnItemDownClick(new CatalogFragment.OnItemDownClick() {
                @Override
                public void addDown(DirectTreeBean.ChildrenBean bean) {
                    if (downList.size() == 0) {
                        isAdd = true;
                        downList.add(bean);
                    } else {
                        if (downList.contains(bean)) {
                            isAdd = false;
                            position = downList.indexOf(bean);
                            downList.remove(bean);
                        } else {
                            isAdd = true;
                            downList.add(bean);
                        }
                    }
                    addPolyv(bean);
                }
            });
        }
    }

    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        // The guard skips events that reach a finishing activity. That includes the
        // PaySuccessEvent this screen posts after calling finish in the decline handler.
        if (isFinishing()) return;
        // Reloads the course so the bought state and the button label reflect the payment, then
        // asks about free study materials.
        goodInfo();
        showTextBookDialog();
    }

    private void showTextBookDialog() {
        // Declining closes the screen and posts refresh and payment events. Accepting fetches a
        // contact code through randomWx. The dialog cannot be dismissed by touching outside it.
        confirmDialog = new ConfirmDialog(this, "是否需要免费赠送教辅或学习资料？", "不需要", "需要", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不需要

                finish();
                EventBus.getDefault().post(new RefreshClassEvent());
                EventBus.getDefault().post(new PaySuccessEvent());
                confirmDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要
                randomWx();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * Requests a contact code and shows it in a copy dialog. The copy button puts the code on the
     * system clipboard under a fixed label and confirms with a toast.
     */
    private void randomWx() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().randomWx(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<RandomWxBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<RandomWxBean> basicModel) {
                        String wxcode = basicModel.getData().getWxcode();
                        copyDialog = new CopyDialog(ClassDetailActivity.this, wxcode, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copyDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("Label", wxcode));
                                ToastUtil.show("微信号已复制");
                                copyDialog.dismiss();
                            }
                        });
                        copyDialog.show();
                    }
                });
    }

    /**
     * Turns raw app bar offsets into three states and calls onStateChanged only when the state
     * changes. The first callback always fires unless the bar starts in the IDLE range.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // An offset of 0 means fully expanded; an offset whose absolute value reaches the
            // total scroll range means collapsed; anything between is IDLE. For example, with a
            // range of 300, -300 gives COLLAPSED and -150 gives IDLE.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
