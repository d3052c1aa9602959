/*
 * Hosts the app's five bottom tabs, swapping fragments inside one container, and runs server
 * checks when the screen starts and resumes. Clicks, ChangeIndexEvent and onCreate all switch tabs
 * through setTabSelection: it dims every tab with resetBtn, hides all attached fragments, then
 * adds or shows the chosen fragment by tag and highlights its icon and label. Each onResume
 * re-checks the stored login token and refreshes the mini-program info that toWxProgram() later
 * reads. onCreate asks the server for the latest version. A newer version leads to a prompt, then
 * a storage permission request, then a download set up with AllenVersionChecker. Two back presses
 * within 2.5 seconds finish the activity.
 */
package com.privitro.selfexamination.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.VersionBean;
import com.privitro.selfexamination.bean.WxProgramBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.LoginOutDialog;
import com.privitro.selfexamination.event.ChangeIndexEvent;
import com.privitro.selfexamination.fragment.CircleFragment;
import com.privitro.selfexamination.fragment.HomeFragment;
import com.privitro.selfexamination.fragment.LiveFragment;
import com.privitro.selfexamination.fragment.MyFragment;
import com.privitro.selfexamination.fragment.StudyFragment;
import com.privitro.selfexamination.fragment.TikuFragment;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.util.UpdateBaseDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    /**
     * Fragment tags used with findFragmentByTag, so setTabSelection finds fragments already
     * attached, including ones the FragmentManager restored, instead of adding duplicates.
     */
    private static final String TAG_HOME = "tag_home";
    private static final String TAG_TIKU = "tag_tiku";
    private static final String TAG_LIVE = "tag_live";
    private static final String TAG_STUDY = "tag_study";
    private static final String TAG_CIRCLE = "tag_circle";
    private static final String TAG_MY = "tag_my";
    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call, so
     * setTabSelection and resetBtn must not run earlier.
     */
    @BindView(R.id.iv_main_tab_1)
    ImageView ivMainTab1;
    @BindView(R.id.tv_main_tab_1)
    TextView tvMainTab1;
    /**
     * The first tab's container is a RelativeLayout while the other four are LinearLayout; each
     * declared type must match the layout, or the cast at bind time fails.
     */
    @BindView(R.id.ll_main_tab_1)
    RelativeLayout llMainTab1;
    @BindView(R.id.iv_main_tab_2)
    ImageView ivMainTab2;
    @BindView(R.id.tv_main_tab_2)
    TextView tvMainTab2;
    @BindView(R.id.ll_main_tab_2)
    LinearLayout llMainTab2;
    @BindView(R.id.iv_main_tab_3)
    ImageView ivMainTab3;
    @BindView(R.id.tv_main_tab_3)
    TextView tvMainTab3;
    @BindView(R.id.ll_main_tab_3)
    LinearLayout llMainTab3;
    @BindView(R.id.iv_main_tab_4)
    ImageView ivMainTab4;
    @BindView(R.id.tv_main_tab_4)
    TextView tvMainTab4;
    @BindView(R.id.ll_main_tab_4)
    LinearLayout llMainTab4;
    @BindView(R.id.iv_main_tab_5)
    ImageView ivMainTab5;
    @BindView(R.id.tv_main_tab_5)
    TextView tvMainTab5;
    @BindView(R.id.ll_main_tab_5)
    LinearLayout llMainTab5;

    /**
     * These fields only hold the latest lookup, because setTabSelection reloads each of them by
     * tag from the FragmentManager on every call.
     */
    private HomeFragment homeFragment;
    private CircleFragment circleFragment;
    private LiveFragment liveFragment;
    private StudyFragment studyFragment;
    private TikuFragment tikuFragment;
    private MyFragment myFragment;
    private FragmentManager fragmentManager;
    /**
     * Assigned in the permission-granted callback of hasNewVersionPop; initUpdate dereferences it,
     * so initUpdate may only run after that assignment.
     */
    private DownloadBuilder builder;

    // 定义标识
    private boolean mIsExit;
    /**
     * Assigned in onCreate to the most recently created instance, giving other code a static
     * handle to it.
     */
    public static MainActivity activity;
    String path;
    /**
     * The last mini-program info received by getAppletsId; it stays null until the first response
     * arrives.
     */
    WxProgramBean wxProgramBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setTabSelection(0), which writes to the bound tab views.
        ButterKnife.bind(this);
        activity = this;

        setTabSelection(0);
        // The version check runs once per creation, unlike the login check and mini-program
        // lookup, which run on every resume.
        appVersion();
    }

    /**
     * Stores the returned mini-program id in the app-wide SelfExApp.gh_id and keeps the whole bean
     * here; toWxProgram() reads both.
     */
    public void getAppletsId() {
        getHttpService().getAppletsId()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<WxProgramBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<WxProgramBean> model) {
                        SelfExApp.gh_id = model.getData().getAppletsId();
                        wxProgramBean = model.getData();
                    }
                });
    }


    /**
     * Opens the given mini-program page through the WeChat open SDK, creating a new IWXAPI on each
     * call and sending the request immediately.
     */
    public void toWxProgram(String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;   ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        return;
    }

    /**
     * Same launch as above, but the target comes from what getAppletsId stored: gh_id and the
     * saved path. Before the first response the path is null, which the note below says opens the
     * mini program's home page.
     */
    public void toWxProgram() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = SelfExApp.gh_id; // 填小程序原始id
        req.path = wxProgramBean == null ? null : wxProgramBean.getPath();   ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        return;
    }

    /**
     * Maps each of the five tab containers to an index from 0 to 4 for setTabSelection; any other
     * id falls through and does nothing.
     */
    @OnClick({R.id.ll_main_tab_1, R.id.ll_main_tab_2, R.id.ll_main_tab_3, R.id.ll_main_tab_4, R.id.ll_main_tab_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main_tab_1:
                setTabSelection(0);
                break;
            case R.id.ll_main_tab_2:
                setTabSelection(1);
                break;
            case R.id.ll_main_tab_3:
                setTabSelection(2);
                break;
            case R.id.ll_main_tab_4:
                setTabSelection(3);
                break;
            case R.id.ll_main_tab_5:
                setTabSelection(4);
                break;
        }
    }

    /**
     * 将所选中的tab状态设定，并切换fragment
     *
     * @param index 每个tab页对应的下标
     */
    public void setTabSelection(int index) {
        // All tabs are dimmed first, so only the tab chosen below ends up highlighted.
        resetBtn();
        // 开启一个Fragment事务
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Looking fragments up by tag picks up ones added by earlier calls or restored by the
        // system, so each tab fragment is created at most once per FragmentManager.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(TAG_HOME);
        circleFragment = (CircleFragment) fragmentManager.findFragmentByTag(TAG_CIRCLE);
        liveFragment = (LiveFragment) fragmentManager.findFragmentByTag(TAG_LIVE);
        studyFragment = (StudyFragment) fragmentManager.findFragmentByTag(TAG_STUDY);
        myFragment = (MyFragment) fragmentManager.findFragmentByTag(TAG_MY);
        tikuFragment = (TikuFragment) fragmentManager.findFragmentByTag(TAG_TIKU);

        // Hiding every attached fragment, not only the known ones, keeps any other fragment from
        // staying visible over the new tab.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment); //注意必须都隐藏家里面的
        }

        // Index 0 is home, 1 study, 2 live, 3 tiku and 4 my. For example, a ChangeIndexEvent with
        // index 3 adds TikuFragment the first time and only shows it afterwards. An index outside
        // 0..4 leaves every fragment hidden and every tab dimmed.
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_main_container, homeFragment, TAG_HOME);
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(homeFragment);
                }
                ivMainTab1.setImageResource(R.mipmap.home_pre);
                tvMainTab1.setTextColor(Color.parseColor("#0BCC9D"));
                break;
            case 1:
                if (studyFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    studyFragment = new StudyFragment();
                    transaction.add(R.id.fl_main_container, studyFragment, TAG_STUDY);
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(studyFragment);
                }
                ivMainTab2.setImageResource(R.mipmap.xuexi_pre);
                tvMainTab2.setTextColor(Color.parseColor("#0BCC9D"));
                break;
            case 2:
                if (liveFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    liveFragment = new LiveFragment();
                    transaction.add(R.id.fl_main_container, liveFragment, TAG_LIVE);
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(liveFragment);
                }
                ivMainTab3.setImageResource(R.mipmap.zhibo_pre);
                tvMainTab3.setTextColor(Color.parseColor("#0BCC9D"));
                break;
            case 3:
                if (tikuFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    tikuFragment = new TikuFragment();
                    transaction.add(R.id.fl_main_container, tikuFragment, TAG_TIKU);
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(tikuFragment);
                }
                ivMainTab4.setImageResource(R.mipmap.tiku_pre);
                tvMainTab4.setTextColor(Color.parseColor("#0BCC9D"));
                break;
            case 4:
                if (myFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    myFragment = new MyFragment();
                    transaction.add(R.id.fl_main_container, myFragment, TAG_MY);
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(myFragment);
                }
                ivMainTab5.setImageResource(R.mipmap.mine_pre);
                tvMainTab5.setTextColor(Color.parseColor("#0BCC9D"));
                break;
            default:
                break;
        }
        // commit() applies the transaction later, not at once, and the FragmentManager throws if
        // it is called after the state has been saved.
        transaction.commit();
    }

    //fragment中切换页面用
    @Subscribe
    public void onEvent(ChangeIndexEvent event) {
        // Delivered only while this instance is registered with EventBus. The default posting
        // thread mode runs it on the sender's thread, and it touches views, so events must be
        // posted from the main thread.
        setTabSelection(event.getIndex());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so returning from another screen re-validates the
        // token and refreshes the mini-program id.
        chk_student_login();
        getAppletsId();
    }

    public void chk_student_login() {
        // Nothing is sent when no token is stored. Otherwise the student_id and token are checked
        // by the server.
        if (TextUtils.isEmpty(PreferencesUtils.getToken()))
            return;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().chk_student_login(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {

                    }

                    @Override
                    public void onNext(BasicModel model) {
                        // Status 8 means the account logged in elsewhere, 9 means the login
                        // expired, and 0 means not logged in, as the toasts say. Each of them
                        // clears the stored preferences and moves to login. Any other status is
                        // ignored.
                        if (model.getStatus().equals("8") || model.getStatus().equals("9") || model.getStatus().equals("0")) {
                            if (model.getStatus().equals("8")) {
                                ToastUtil.show("您的账号已在别处登录，您被迫退出");
                            } else if (model.getStatus().equals("9")) {
                                ToastUtil.show("登录已过期,请重新登录");
                            } else if (model.getStatus().equals("0")) {
                                ToastUtil.show("请先登录");
                            }
                            PreferencesUtils.setEmpty();
                            startActivity(new Intent(MainActivity.this, LoginPhoneActivity.class));
                            // Finishing after starting the login screen removes this screen from
                            // the back stack, so pressing back from login does not return here.
                            finish();
                        }
                    }
                });
    }

    public void appVersion() {
        HashMap<String, String> map = new HashMap<>();

        // The request carries an empty parameter map.
        getHttpService().appVersion(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<VersionBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<VersionBean> model) {
                        VersionBean data = model.getData();
                        //跟服务器最新版本比较 -> 更新 -> 取消更新
                        if (data != null && data.getVersion() > getVersionCode()) {
                            hasNewVersionPop(data);
                        }
                    }
                });
    }

    /**
     * Requires builder to be set already by downloadOnly in onGranted. It configures the custom
     * dialog, a visible (not silent) download, the optional forced-update listener and the
     * download folder, then starts.
     */
    private void initUpdate(VersionBean data) {
        builder.setCustomVersionDialogListener(createCustomDialogTwo());//设置弹窗
        //是否静默下载，默认否
        builder.setSilentDownload(false);
        //是否强制更新，可以选择强制更新或者无需更新或者用户自己选择
        //设置强制更新监听类
        if (data.getIs_force() == 1) {
            // When is_force is 1, the library's forced-update callback finishes this activity.
            builder.setForceUpdateListener(() -> {
                finish();
            });
        }
        // The APK is saved to the public Downloads directory, which is why storage permission is
        // requested before this runs.
        builder = builder.setDownloadAPKPath(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        // executeMission must run last, after every builder setting above.
        builder.executeMission(MainActivity.this);
    }

    private CustomVersionDialogListener createCustomDialogTwo() {
        // The dialog's message is the UIData content set in update(), which is the server's
        // description text.
        return (context, versionBundle) -> {
            UpdateBaseDialog baseDialog = new UpdateBaseDialog(context, R.style.UpdateBaseDialog, R.layout.update_dialog_two);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    private UIData update(VersionBean data) {
        UIData uiData = UIData.create();
        // Maps server fields to the library's UIData: the download URL comes from getDownUri and
        // the dialog text from getDesc.
        uiData.setDownloadUrl(data.getDownUri());
        uiData.setContent(data.getDesc());
        return uiData;
    }

    /**
     * Kept as a field so the click lambda can dismiss the dialog it belongs to.
     */
    private LoginOutDialog updateDialog;

    /**
     * 新版本提示
     */
    private void hasNewVersionPop(VersionBean data) {
        // Confirm requests MANAGE_EXTERNAL_STORAGE and builds and starts the download only once it
        // is granted; cancel does nothing more. Either way the dialog is dismissed right after the
        // click, while the permission result arrives later.
        updateDialog = new LoginOutDialog(this, "检测到新版本，是否立即更新？更新安装需要申请设备存储权限", v -> {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    XXPermissions.with(this)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // The builder is created here, just before initUpdate, which
                                    // dereferences it.
                                    builder = AllenVersionChecker
                                            .getInstance()
                                            .downloadOnly(update(data));
                                    initUpdate(data);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never is true when the permission was denied permanently;
                                    // then the system settings page opens so the user can grant it
                                    // by hand. Otherwise only a failure toast is shown.
                                    if (never) {
                                        ToastUtil.show("更新版本需要储存权限，请手动打开");
                                        // 如果用户之前拒绝过权限申请，可以跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                                    } else {
                                        ToastUtil.show("获取权限失败");
                                    }
                                }
                            });

                    break;
                case R.id.tv_cancel:
                    break;
            }
            updateDialog.dismiss();
        });
        updateDialog.show();
    }

    /**
     * 版本code
     */
    private int getVersionCode() {
        // Returned as the fallback when the package lookup throws, so a failed lookup reads as
        // version 0.
        int versionCode = 0;
        PackageManager pm = this.getPackageManager();
        try {
            return pm.getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 切换图片至暗色
     */
    private void resetBtn() {
        // Every icon is reset to its plain resource and every label to grey #636363;
        // setTabSelection then repaints one tab with its _pre icon and #0BCC9D.
        ivMainTab1.setImageResource(R.mipmap.home);
        ivMainTab2.setImageResource(R.mipmap.xuexi);
        ivMainTab3.setImageResource(R.mipmap.zhibo);
        ivMainTab4.setImageResource(R.mipmap.tiku);
        ivMainTab5.setImageResource(R.mipmap.mine);
        tvMainTab1.setTextColor(Color.parseColor("#636363"));
        tvMainTab2.setTextColor(Color.parseColor("#636363"));
        tvMainTab3.setTextColor(Color.parseColor("#636363"));
        tvMainTab4.setTextColor(Color.parseColor("#636363"));
        tvMainTab5.setTextColor(Color.parseColor("#636363"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets mIsExit and shows a toast, and the flag is cleared after 2500
        // ms; a second press inside that window finishes the activity. Returning true consumes the
        // key, so the default back handling never runs. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                mIsExit = true;
                ToastUtil.show("再按一次退出程序");
                // new Handler() binds to the current thread's looper, which is the main thread for
                // key events.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2500);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
