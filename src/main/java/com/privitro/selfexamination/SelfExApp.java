/*
 * Application class that sets app-wide defaults and starts third-party services. A static block
 * registers the pull-to-refresh header and footer factories before any layout is built. onCreate
 * opens the preferences, records the singleton and loads city and province data on a background
 * thread. It then starts the browser core, the Polyv video SDK and the Bugly upgrade checker, but
 * only when the first-launch flag is false. The class also supplies a default WorkManager
 * configuration.
 */
package com.privitro.selfexamination;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class SelfExApp extends MultiDexApplication implements Configuration.Provider {

    public static String gh_id = "";
    /**
     * Set in onCreate, so get() returns null before that point.
     */
    private static SelfExApp app;
    private SharedPreferences mPreferences;
    /**
     * Caches the last value read by isFirst().
     */
    private Boolean isFirst;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // These primary colours apply to every header this factory builds.
                layout.setPrimaryColorsId(R.color.white, R.color.colorPrimaryDark);
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                // Finds the library's own title and update-time views by id so their text can be
                // shrunk to 12 and 8.
                TextView headerText = classicsHeader.findViewById(R.id.srl_classics_title);

                TextView updateText = classicsHeader.findViewById(R.id.srl_classics_update);
                headerText.setTextSize(12);
                updateText.setTextSize(8);
                return classicsHeader;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footInstance = new ClassicsFooter(context).setDrawableSize(16);
                TextView footerText = footInstance.findViewById(R.id.srl_classics_title);
                // A zero finish duration ends the footer's finished state without a delay.
                footInstance.setFinishDuration(0);
                footerText.setTextSize(12);
                return footInstance;
            }
        });

        // Overwrites the library's static finished text, which affects every footer.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be opened before isFirst() below, which reads from it.
        mPreferences = getSharedPreferences("SelfEx", Context.MODE_PRIVATE);
        // Assigned before the background task starts, because the task passes app to the loaders.
        app = this;

        // 预加载城市联动数据
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs in doInBackground, so the loading does not block the main thread during
                // startup.
                CityListLoader.getInstance().loadCityData(app);
                CityListLoader.getInstance().loadProData(app);
                return null;
            }
        }.execute();


        // A missing flag counts as a first launch, and in that case none of the three SDKs is
        // started here.
        if (!isFirst()) {
            initTBS();
            initPolyv();
            initBate();
        }
    }


    /**
     * 初始化 Bugly 升级
     */
    private void initBate() {
        // 设置允许出现更新的页面
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // Upgrade dialogs are limited to MainActivity, and with auto-check off no check runs at
        // startup.
        Beta.autoCheckUpgrade = false;
        Beta.showInterruptedStrategy = true;
        Beta.enableNotification = true;

        Beta.largeIconId = R.mipmap.ic_logo;
        Beta.smallIconId = R.mipmap.ic_logo;
        Log.e("","initBate");

        // These download callbacks only log.
        Beta.downloadListener = new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                Log.d("", "downloadListener receive apk file");
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                Log.d("", "downloadListener download apk file success");
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                Log.d("", "downloadListener download apk file fail");
            }
        };

        //自定义upgradeStateListener
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean b) {
                Log.d("", "upgradeStateListener upgrade fail");
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
                Log.d("", "upgradeStateListener upgrade success");
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                Log.d("", "upgradeStateListener upgrade has no new version");
                // This is the only upgrade state the user sees. The other states only log.
                Toast.makeText(getApplicationContext(), "您已经是最新版本了！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUpgrading(boolean b) {
                Log.d("", "upgradeStateListener upgrading");
            }

            @Override
            public void onDownloadCompleted(boolean b) {
                Log.d("", "upgradeStateListener download apk file success");
            }
        };
        // Set before Bugly.init below, so the flag is in place when initialisation runs.
        Bugly.setIsDevelopmentDevice(getApplicationContext(), false);
        /**
         * 初始化bugly
         * 第三个参数为SDK调试模式开关，建议在测试阶段建议设置成true，发布时设置为false。
         */
        Bugly.init(getApplicationContext(), "", false);
        Log.e("","initBuyly");
    }

    /**
     * 保利威初始化参数
     */
    public void initPolyv() {
        // Configures the client from the config string and then initialises it with the
        // application context.
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        //传入从后台申请到的userId，readToken，writeToken即可登录
        client.settingsWithConfigString("","","");
        // Must follow settingsWithConfigString so the settings are in place first.
        client.initSetting(getApplicationContext());

        // The viewer id is set only when a student id is stored.
        if(!TextUtils.isEmpty(PreferencesUtils.getStudent_id())){
            client.setViewerId(PreferencesUtils.getStudent_id());
        }
        initDownloadDir();
    }

    public boolean isFirst() {
        // Defaults to true when the key is absent, so a fresh install counts as a first launch.
        isFirst = mPreferences.getBoolean(Constants.IS_FIRST, true);
        return isFirst;
    }

    public SharedPreferences getSp() {
        return mPreferences;
    }

    public static SelfExApp get() {
        return app;
    }

    /**
     * WorkManager (DownloadWorker) starts on demand with this configuration
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default builder. WorkManager reads this through Configuration.Provider when it
        // initialises on demand.
        return new Configuration.Builder().build();
    }

    /**
     * 腾讯浏览服务初始化
     */
    private void initTBS() {
        // Only core completion is logged. The view-init result is ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("", "内核初始化完成");
            }
        };

        // x5內核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        // Passed to initTbsSettings before initX5Environment, so these options are set before the
        // environment starts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initDownloadDir() {
        // 若是多账号，则每个账号都启用单独的下载目录
        // 若是单账号，会默认启用此下载目录
        if(PolyvSDKClient.getInstance().isMultiDownloadAccount()){
            // Calls login with the stored student id even when that id is empty.
            PolyvUserClient.getInstance().login(PreferencesUtils.getStudent_id(), this);
        } else {
            // Single-account mode uses one shared download directory.
            PolyvUserClient.getInstance().initDownloadDir(this);
        }

        // 设置同时下载视频的队列数，不开启时只进行单个下载；不要和自己的队列进度管理混用。
        PolyvDownloaderManager.setDownloadQueueCount(1);
    }


}
