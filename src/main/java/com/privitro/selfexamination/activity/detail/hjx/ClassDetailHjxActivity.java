/*
 * Shows one course on a detail screen: the course passed in the launching Intent fills the header,
 * and two requests load the purchase state and the teaching plan. The header and tab strip are
 * wired together: pager changes move the tab, tab taps move the pager, and collapsing the app bar
 * recolours the title row. The sign-up click and BuyEvent open a purchase popup built from the
 * loaded plan. A RefreshClassEvent refetches the purchase state once, and may then offer free
 * teaching materials and a copyable contact code from a further request.
 */
package com.privitro.selfexamination.activity.detail.hjx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.bean.ProductInfo;
import com.privitro.selfexamination.bean.ProductTeachPlanBean;
import com.privitro.selfexamination.bean.RandomWxBean;
import com.privitro.selfexamination.bean.TabEntity;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.common.dialog.BuyClassNewHjxDialog;
import com.privitro.selfexamination.common.dialog.ConfirmDialog;
import com.privitro.selfexamination.common.dialog.CopyDialog;
import com.privitro.selfexamination.event.BuyEvent;
import com.privitro.selfexamination.event.DirectoryHjxEvent;
import com.privitro.selfexamination.event.PaySuccessEvent;
import com.privitro.selfexamination.event.RefreshClassEvent;
import com.privitro.selfexamination.fragment.detail.hjx.CatalogHjxFragment;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程详情页
 */
public class ClassDetailHjxActivity extends BaseActivity {
    @BindView(R.id.img_detail_class)
    ImageView imgDetailClass;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.flex_label)
    FlexboxLayout flexLabel;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_item_bank)
    ImageView imgItemBank;
    @BindView(R.id.img_coll)
    ImageView imgColl;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_shop)
    CommonTabLayout tabShop;
    @BindView(R.id.viewpager_class)
    ViewPager viewpagerClass;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.ll_to_chat)
    LinearLayout llToChat;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.ll_start_now)
    LinearLayout llStartNow;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Tab titles; the two icon arrays below are read at the same index, so all three arrays must
     * stay the same length or initTabEntities goes out of bounds.
     */
    private String[] mTitles = {"课程介绍", "课程大纲", "课程评价"};
    private int[] mIconUnselectIds = {
            0, 0, 0};
    private int[] mIconSelectIds = {
            0, 0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int buy_teachPlanId;
    /**
     * Purchase flag from getProductInfo; 1 hides llStartNow, any other value shows it.
     */
    private int is_buy;
    /**
     * The course's ms_id as text, sent as "productId" in both requests and passed to the fragment
     * and the purchase popup; it stays null when no "bean" extra was supplied.
     */
    private String productId;
    private ConfirmDialog confirmDialog;
    private CopyDialog copyDialog;
    /**
     * Null until getProductTeachPlan's response arrives, which is why the sign-up click checks it
     * before building the popup.
     */
    private ProductTeachPlanBean dataPlan;
    //是否 展示赠送教辅 0 不展示 1 展示
    private int isShow;
    private PlanCourseNewBean bean;
    /**
     * One-shot request to offer the teaching-material dialog: RefreshClassEvent sets it and the
     * next getProductInfo response clears it.
     */
    private boolean checkTextBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detail_class_hjx);
        // Binding must run before the init calls, since each of them touches the bound views.
        ButterKnife.bind(this);
        initViewPager();
        initappBarLayout();
        // Tab entities are built before initTabShop because setTabData builds the tabs from
        // mTabEntities as it stands at that moment.
        initTabEntities();
        initTabShop();
        initGoodInfoData();
    }

    /**
     * Adds four fixed labels, then reads the course from the "bean" extra; without it the header
     * keeps its layout defaults and neither request is sent.
     */
    private void initGoodInfoData() {
        flexLabel.addView(createNewFlexLabelTextView("移动课堂"));
        flexLabel.addView(createNewFlexLabelTextView("在线题库"));
        flexLabel.addView(createNewFlexLabelTextView("咨询解答"));
        flexLabel.addView(createNewFlexLabelTextView("模拟试卷"));
        bean = (PlanCourseNewBean) getIntent().getSerializableExtra("bean");
        if (bean == null) return;
        productId = bean.getMs_id() + "";

        GlideUtils.displayImage(imgDetailClass, bean.getProductPicture());

        tvClassName.setText(bean.getName());
        // Prefixes the fullwidth yen sign, so a price of 99.0 shows as "￥99.0".
        tvPrice.setText("￥" + bean.getPrice());

        getProductInfo();
        getProductTeachPlan();
    }

    /**
     * Sends student_id, token and productId; the response stores the purchase fields and, only
     * when checkTextBook is set, decides whether to open the teaching-material dialog.
     */
    private void getProductInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("productId", productId);
        getHttpService().getProductInfo(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ProductInfo>>() {
            @Override
            protected void onDoNext(BasicModel<ProductInfo> basicModel) {
                ProductInfo data = basicModel.getData();
                buy_teachPlanId = data.getBuy_teachPlanId();
                is_buy = data.getIs_buy();
                isShow = data.getIsShow();
                llStartNow.setVisibility(is_buy == 1 ? View.GONE : View.VISIBLE);
                // The flag is cleared whatever isShow is, so a single refresh offers the dialog at
                // most once.
                if (checkTextBook) {
                    checkTextBook = false;
                    if (isShow == 1) {
                        showTextBookDialog();
                    }
                }
            }
        });
    }

    /**
     * Loads the teaching plan that both purchase-popup paths pass to BuyClassNewHjxDialog.
     */
    private void getProductTeachPlan() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("productId", productId);
        getHttpService().getProductTeachPlan(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ProductTeachPlanBean>>() {
            @Override
            protected void onDoNext(BasicModel<ProductTeachPlanBean> basicModel) {
                dataPlan = basicModel.getData();

            }
        });
    }

    private void initViewPager() {
        viewpagerClass.setCurrentItem(0);
        // With one page, a limit of 1 means the single fragment is created and kept.
        viewpagerClass.setOffscreenPageLimit(1);
        viewpagerClass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the page changes by swipe.
                tabShop.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpagerClass.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // productId and bean are read when getItem runs, not when the adapter is set, so
                // the fragment gets the values initGoodInfoData stored by then.
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("productId", productId);
                bundle.putSerializable("bean", bean);
                bundle.putString("price", String.valueOf(bean.getPrice()));
                return Fragment.instantiate(ClassDetailHjxActivity.this, CatalogHjxFragment.class.getName(), bundle);

            }

            @Override
            public int getCount() {
                // Only one page exists, so only position 0 ever reaches getItem, although the tab
                // strip shows three titles.
                return 1;
            }
        });
    }

    private void initTabShop() {
        tabShop.setTabData(mTabEntities);
        tabShop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Drives the pager from the tab strip, the reverse of onPageSelected above.
                viewpagerClass.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void initTabEntities() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }

    /**
     * Uses the listener nested in ClassDetailActivity: transparent title row when fully expanded,
     * colorPrimary when collapsed, tran_primary in between.
     */
    private void initappBarLayout() {
        // 设置appbarlayout的滑动监听
        appBarLayout.addOnOffsetChangedListener(new ClassDetailActivity.AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ClassDetailActivity.AppBarStateChangeListener.State state) {
                if (state == ClassDetailActivity.AppBarStateChangeListener.State.EXPANDED) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (state == ClassDetailActivity.AppBarStateChangeListener.State.COLLAPSED) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.tran_primary));
                }
            }
        });
        // 设置AppBar可以滑动
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // Run through post so it happens after the first layout pass, by which
                // CoordinatorLayout has attached the Behavior to the layout params.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        // Always allowing drags lets the user pull the bar itself, not only scroll
                        // the content under it.
                        return true;
                    }
                });
            }
        });
    }

    // 根据偏移量分发AppBar状态变化
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,   // 拉伸展开状态
            COLLAPSED,  // 折叠状态
            IDLE  // 折叠伸展状态
        }

        /**
         * Starts as IDLE, so the first offset between the ends fires nothing; onStateChanged fires
         * only when the state actually changes.
         */
        private ClassDetailActivity.AppBarStateChangeListener.State mCurrentState = ClassDetailActivity.AppBarStateChangeListener.State.IDLE;

        //移动偏移量回调方法
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The offset is 0 when fully open and grows negative as it collapses; with a total
            // scroll range of 300, offsets 0, -150 and -300 map to EXPANDED, IDLE and COLLAPSED,
            // and repeated -150 calls fire once.
            if (i == 0) {
                if (mCurrentState != ClassDetailActivity.AppBarStateChangeListener.State.EXPANDED) {
                    onStateChanged(appBarLayout, ClassDetailActivity.AppBarStateChangeListener.State.EXPANDED);
                }
                // i等于0，先展开
                mCurrentState = ClassDetailActivity.AppBarStateChangeListener.State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != ClassDetailActivity.AppBarStateChangeListener.State.COLLAPSED) {
                    onStateChanged(appBarLayout, ClassDetailActivity.AppBarStateChangeListener.State.COLLAPSED);
                }
                // i等于总移动距离的值，先折叠完
                mCurrentState = ClassDetailActivity.AppBarStateChangeListener.State.COLLAPSED;
            } else {
                if (mCurrentState != ClassDetailActivity.AppBarStateChangeListener.State.IDLE) {
                    onStateChanged(appBarLayout, ClassDetailActivity.AppBarStateChangeListener.State.IDLE);
                }
                // state等于中间的值，折叠伸展
                mCurrentState = ClassDetailActivity.AppBarStateChangeListener.State.IDLE;
            }
        }

        // 暴露出一个状态改变的借口给外部调用
        public abstract void onStateChanged(AppBarLayout appBarLayout, ClassDetailActivity.AppBarStateChangeListener.State state);
    }

    /**
     * Next index into labelBg, shared across calls so successive labels cycle through the four
     * drawables.
     */
    int labelBgIndex = 0;

    /**
     * 标签背景色数组
     */
    private int[] labelBg = new int[]{
            R.drawable.shape_label_3
            , R.drawable.shape_label_1
            , R.drawable.shape_label_2
            , R.drawable.shape_label_4
    };

    /**
     * Body HTML wrapped between htmlHead and htmlEnd gets a device-width viewport and images
     * scaled to full width and centred.
     */
    private String htmlHead = "<!DOCTYPE html><html><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"><head><title></title></head><style>img { width: 100%;display: block;margin: 0 auto;}</style><body>\n";
    private String htmlEnd = "</body></html>\n";

    /**
     * 创建新的标签，背景依次轮换
     */
    private View createNewFlexLabelTextView(String name) {
        // Inflated with no parent, so the XML root's layout params are dropped and the
        // FlexboxLayout applies its own defaults when the view is added.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_label, null);
        TextView tvLabelName = inflate.findViewById(R.id.tv_label_name);
        tvLabelName.setText(name);
        tvLabelName.setBackgroundResource(labelBg[labelBgIndex]);
        labelBgIndex++;
        // Wraps after the last drawable: the four labels from initGoodInfoData take indexes 0 to
        // 3, and a fifth would reuse index 0.
        if (labelBgIndex > labelBg.length - 1) {
            labelBgIndex = 0;
        }
        return inflate;
    }

    /**
     * A single handler for five views, told apart by view id.
     */
    @OnClick({R.id.tv_location, R.id.img_back, R.id.img_coll, R.id.ll_to_chat, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_coll:
                break;
            case R.id.ll_to_chat:
                // Opens WebActivity with "style" set to "online".
                startActivity(new Intent(this, WebActivity.class).putExtra("style", "online"));
                break;
            case R.id.tv_sign_up:
                // Ignored until the teach plan has loaded; isDestroyOnDismiss gives each click a
                // fresh popup.
                if (dataPlan == null) break;
                BuyClassNewHjxDialog buyClassNewDialog = new BuyClassNewHjxDialog(this, dataPlan.getTeachPlan(),productId);
                new XPopup.Builder(this)
                        .moveUpToKeyboard(true)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(buyClassNewDialog)
                        .show();
                break;
        }
    }

    @Subscribe
    public void onEvent(BuyEvent event) {
        // Opens the same purchase popup as the sign-up click, from dataPlan and productId.
        BuyClassNewHjxDialog buyClassNewDialog = new BuyClassNewHjxDialog(this, dataPlan.getTeachPlan(),productId);
        new XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(buyClassNewDialog)
                .show();
    }

    @Subscribe
    public void onEvent(DirectoryHjxEvent event) {
        // A null event or an event without a bean leaves the location text unchanged.
        if (event == null || event.getBean() == null) {
            return;
        }
        tvLocation.setText(event.getBean().getAreaName());
    }

    @Subscribe
    public void onEvent(RefreshClassEvent event) {
        // The flag is set before the refetch so the response knows to offer the teaching-material
        // dialog.
        checkTextBook = true;
        getProductInfo();
    }

    private void showTextBookDialog() {
        // The dialog cannot be dismissed by touching outside; the first listener closes the screen
        // after notifying subscribers, and the second fetches a contact code.
        confirmDialog = new ConfirmDialog(this, "是否需要免费赠送教辅或学习资料？", "不需要", "需要", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshClassEvent());
                // Cleared after the post: with EventBus's default posting mode, if this activity
                // receives its own RefreshClassEvent, that handler sets the flag and refetches
                // within the post call, and clearing it here stops the refetch reopening this
                // dialog.
                checkTextBook = false;
                EventBus.getDefault().post(new PaySuccessEvent());
                // The dialog's reference is still held, so it can be dismissed after finish is
                // requested.
                finish();
                confirmDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomWx();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    private void randomWx() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());

        // Sends only student_id and token; the response's wxcode is shown in a CopyDialog whose
        // first listener just closes it.
        getHttpService().randomWx(map).compose(apply()).safeSubscribe(new BaseSubscriber<BasicModel<RandomWxBean>>() {
            @Override
            protected void onDoNext(BasicModel<RandomWxBean> basicModel) {
                String wxcode = basicModel.getData().getWxcode();
                copyDialog = new CopyDialog(ClassDetailHjxActivity.this, wxcode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Puts the code on the system clipboard under the label "Label", shows a
                        // toast, and closes the dialog.
                        ClipboardManager cm = (ClipboardManager) ClassDetailHjxActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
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

}
