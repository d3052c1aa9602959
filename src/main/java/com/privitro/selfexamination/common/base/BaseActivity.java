/*
 * Base screen that the app's activities extend. On creation it keeps the screen on, records the
 * display density and pixel size, builds a loading dialog and locks portrait orientation. It also
 * registers a receiver that finishes the activity when the exit action is broadcast. EventBus
 * registration follows the content being set, and onDestroy undoes the dialog, EventBus and
 * receiver setup. Subclasses get helpers for dialogs, fragment swapping, view lookups, navigation
 * and toasts. They also get RxJava transformers that run work on the io scheduler, deliver results
 * on the main thread and warn when no network is active.
 */
package com.privitro.selfexamination.common.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privitro.selfexamination.common.dialog.ConfirmDialog;
import com.privitro.selfexamination.common.dialog.LoadDialog;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.common.http.HttpService;
import com.privitro.selfexamination.util.ToastHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 功能: 基类
 */

public class BaseActivity extends RxAppCompatActivity {

    public static String TAG = BaseActivity.class.getName();
    /**
     * Broadcast action that each instance registers for in onCreate; sending an Intent with this
     * action finishes every activity that has registered and not yet been destroyed.
     */
    public static final String EXITACTION = "action.exit";
    protected Activity mContext;
    /**
     * Display density values and screen size in pixels, read once in onCreate from the default
     * display; nothing in this class updates them afterwards.
     */
    protected float mDensity;
    protected int mDensityDpi;

    protected int mWidth;
    protected int mHeight;

    private LoadDialog loadDialog;
    private ConfirmDialog confimDialog;
    /**
     * Created along with the instance so the same object can be registered in onCreate and
     * unregistered in onDestroy.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm from the default display; widthPixels and heightPixels are the size in the
        // orientation current at that moment.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // 初始化加载框
        loadDialog = new LoadDialog(this);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registration here must stay paired with unregisterReceiver in onDestroy, which throws if
        // the receiver was never registered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EXITACTION);
        registerReceiver(exitReceiver, intentFilter);

    }

    @Override
    public void onContentChanged() {
        // onContentChanged runs when setContentView installs a layout, so EventBus registration
        // happens after the subclass sets its content rather than in onCreate.
        super.onContentChanged();
        // 注册EventBus事件
        registerEventBus();
    }

    /**
     * 显示加载框
     *
     * @param msg  加载时显示的信息
     * @param show 是否显示加载框
     */
    public void showTextImg(String msg, boolean show) {
        // Reuses the dialog built in onCreate, so this must not be called before onCreate. The
        // dialog is made non-cancelable so the back key cannot close it, and dismiss() has to be
        // called to hide it.
        loadDialog.setShow(msg, show);
        loadDialog.setCancelable(false);
        loadDialog.show();
    }


    public void dismiss() {
        // The null check lets dismiss() be called safely before onCreate has built the dialog.
        if (loadDialog != null){
            loadDialog.dismiss();

        }
    }

    public void showDialog(String title, String content, String confirmText, View.OnClickListener mOnClickListener){
        // A new ConfirmDialog is built on each call and kept in the field so the inner listener
        // can reach it. The first listener given here only dismisses the dialog, and the caller's
        // listener is passed through as the second.
        confimDialog = new ConfirmDialog(this, title, content, confirmText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confimDialog.dismiss();
            }
        }, mOnClickListener);
        confimDialog.show();
    }

    /**
     * 切换Fragment
     *
     * @param containerId 容器ID，需要是FrameLayout
     * @param clz         切换的Fragment类，需要继承BaseFragment
     * @param <T>         泛型
     */
    public <T> Fragment switchFragment(int containerId, Class<T> clz) {
        // Each call creates a new instance of clz by class name and replaces whatever fragment is
        // in the container, using the open transition. commitAllowingStateLoss lets this run after
        // the state is saved, at the cost of losing the change if the activity is later restored.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Fragment fragment = Fragment.instantiate(this, clz.getName());
        ft.replace(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }

    /**
     * 切换Fragment
     *
     * @param containerId 容器ID，需要是FrameLayout
     * @param clz         切换的Fragment类，需要继承BaseFragment
     * @param args        传输参数
     * @param <T>         泛型
     */
    public <T> Fragment switchFragment(int containerId, Class<T> clz, Bundle args) {
        // Same as the overload above, except that the new fragment receives args as its arguments
        // Bundle.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Fragment fragment = Fragment.instantiate(this, clz.getName(), args);
        ft.replace(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }

    /**
     * 切换Fragment
     *
     * @param containerId 容器ID，需要是FrameLayout
     * @param clz         切换的Fragment类，需要继承BaseFragment
     * @param args        传输参数
     * @param <T>         泛型
     */
    public <T> Fragment attacheFragment(int containerId, Class<T> clz, Bundle args) {
        // Like switchFragment with args, but with no transition animation;
        // BaseActivityWithFragment uses it to place its single fragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = Fragment.instantiate(this, clz.getName(), args);
        ft.replace(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }

    protected HttpService getHttpService() {
        // Returns the HttpService held by HttpManager.get().
        return HttpManager.get().getHttpService();
    }

    /**
     * 绑定LifeCycle的，并且线程转换的Transformer类。
     *
     * @param <T>
     * @return ObservableTransformer
     */
    public <T> ObservableTransformer<T, T> apply() {
        // Used as observable.compose(this.<T>apply()). The upstream subscribes on the io scheduler
        // and emissions arrive on the main thread. bindToLifecycle ends the stream at the
        // lifecycle event that matches the one it was bound in, such as onDestroy when it is bound
        // in onCreate.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                LifecycleTransformer lifecycleTransformer = bindToLifecycle();
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Because it sits below subscribeOn, this callback runs on the
                                // thread that calls subscribe, which lets it show a Toast when
                                // subscribing from the main thread. When offline it only warns,
                                // and the request still goes ahead.
                                if (!isNetworkConnected(BaseActivity.this)) {
                                    Toast.makeText(BaseActivity.this, "网络未连接，请检查网络后重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .compose(lifecycleTransformer)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same as apply() but without the lifecycle binding, so the stream keeps running after the
     * activity is destroyed unless the caller disposes it.
     */
    public <T> ObservableTransformer<T, T> applyNoLifeCycle() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {

                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (!isNetworkConnected(BaseActivity.this)) {
                                    Toast.makeText(BaseActivity.this, "网络未连接，请检查网络后重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network gives false; otherwise the result is isAvailable of the active
        // network.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed so its window does not outlive the activity, then
        // EventBus and the exit receiver are released.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        // 取消EventBus注册
        unregisterEventBus();
        unregisterReceiver(exitReceiver);
    }

    /**
     * 注册事件分发
     */
    protected void registerEventBus() {
        // Registers this instance with the default bus; EventBus rejects a subscriber class that
        // has no @Subscribe method, and onEvent below supplies one.
        EventBus.getDefault().register(this);
    }

    /**
     * 取消注册事件分发
     */
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Subscribe
    public void onEvent(BaseActivity event) {
    }

    /**
     * 设置点击事件
     *
     * @param id        点击到空间Id
     * @param mlistener 监听实现方法
     */
    public void setOnClickListener(int id, View.OnClickListener mlistener) {
        // Throws a NullPointerException if id is not in the current layout.
        findViewById(id).setOnClickListener(mlistener);
    }

    /**
     * 设置文字
     *
     * @param id   组件ID
     * @param text 文字信息
     */
    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }


    public String getTextStr(int id) {
        // Returns the TextView's text with leading and trailing whitespace removed; the view must
        // exist and be a TextView, or the call fails.
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /**
     * 跳转页面
     *
     * @param activity
     */
    public void launch(Class activity) {
        // Starts the given activity with no extras or flags.
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * Toast
     *
     * @param msg
     */
    public void ToastUtil(String msg) {
        // Shows a short toast through ToastHelper; ToastText below is only an alias for it.
        ToastHelper.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    public void ToastText(String msg) {
        ToastUtil(msg);
    }

    /**
     * @param msg
     * @return 设置富文本框图片大小
     */
    public String getNewContent(String msg) {
        // Parses msg as a full HTML document and sets width 100%, max-width 100% and height auto
        // on every img tag. It returns the whole serialized document, so a fragment such as
        // <p><img src=a></p> comes back wrapped in html, head and body tags.
        Document doc = Jsoup.parse(msg);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("max-width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * @param value
     * @return 转为化RequestBody
     */
    public static RequestBody toRequestBody(String value) {
        // Wraps value as a text/plain request body; with no charset in the media type, OkHttp
        // encodes the string as UTF-8.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public void setFinish(AppCompatActivity activity) {
        // Finishes the activity passed in, which need not be this one.
        activity.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Declared as an inner, non-static class so that finish() closes the enclosing activity
     * whenever the exit action arrives.
     */
    class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
