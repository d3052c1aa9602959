/*
 * Base fragment that wires common lifecycle work. onAttach records the activity and screen size,
 * and onCreateView inflates the subclass's layout. onViewCreated keeps the root view, binds views
 * and registers with EventBus, and onDestroyView undoes the binding and registration. A listener
 * given to setOnLoadListener fires once, at the next onResume. apply() gives each request stream
 * io threading, main-thread delivery and disposal tied to the lifecycle, and dorecord uses it to
 * post an answer record with the stored student id and token.
 */
package com.privitro.selfexamination.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.common.http.HttpService;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能: Fragment基类
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onAttach from getActivity(), so it is null before attach. apply, dorecord, launch and
     * ToastText all use it.
     */
    protected Activity mContext;
    /**
     * Screen size in pixels, read from the context's display metrics on each onAttach and not
     * updated while the fragment stays attached.
     */
    protected int mWidth;
    protected int mHeight;

    /**
     * One-shot callback. onResume runs it once and then clears it.
     */
    protected OnLoadListener mOnLoadListener;
    /**
     * Set in onViewCreated. findViewById and setText depend on it, so calling them before the view
     * exists throws a NullPointerException.
     */
    private View mRootView;
    private Unbinder mUnbinder;

    /**
     * 加载完成的回调
     */
    public interface OnLoadListener {
        void onLoadEnd();
    }

    /**
     * @return 布局Id
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        // Binding happens here, once the view exists, so bound view fields are still null during
        // onCreateView.
        mUnbinder = ButterKnife.bind(this, view);
        // 注册EventBus事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if a subscriber registers twice, hence the check. The onEvent method
            // below gives every subclass at least one @Subscribe method, which register needs to
            // succeed.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOnLoadListener != null) {
            // The listener is copied and the field cleared before the call. onLoadEnd therefore
            // runs only once, and a listener set again inside onLoadEnd is kept for the next
            // resume.
            OnLoadListener listener = mOnLoadListener;
            mOnLoadListener = null;
            listener.onLoadEnd();
        }
    }

    /**
     * Undoes onViewCreated. Unregistering pairs with the register there, so events stop reaching
     * the fragment once its view is gone, and it registers afresh with the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消EventBus注册
        EventBus.getDefault().unregister(this);
        // mUnbinder is nulled after unbinding, so a later onDestroyView without a new bind skips
        // this step.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Subscribe
    public void onEvent(BaseFragment event) {
    }

    public void setOnLoadListener(OnLoadListener listener) {
        // Replaces any pending listener. It fires at the next onResume, not immediately, even if
        // the fragment is already resumed.
        mOnLoadListener = listener;
    }

    public <T extends View> T findViewById(int id) {
        // Searches only this fragment's view tree, so ids that exist only in the host activity's
        // layout return null here.
        return mRootView.findViewById(id);
    }

    protected HttpService getHttpService() {
        // Asks HttpManager for the service on every call; the fragment keeps no reference of its
        // own.
        return HttpManager.get().getHttpService();
    }

    /**
     * 绑定LifeCycle的，并且线程转换的Transformer类。
     *
     * @param <T>
     * @return ObservableTransformer
     */
    public <T> ObservableTransformer<T, T> apply() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // bindToLifecycle is called when the transformer is composed, so each stream is
                // disposed at the lifecycle event that matches the point where it was built. Work
                // runs on the io scheduler and results arrive on the main thread.
                LifecycleTransformer lifecycleTransformer = bindToLifecycle();
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Placed below subscribeOn, this callback runs on the thread that
                                // calls subscribe, which lets it show a Toast from the main
                                // thread. It only warns; the request is still made.
                                if (!BaseActivity.isNetworkConnected(mContext)) {
                                    Toast.makeText(mContext, "网络未连接，请检查网络后重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .compose(lifecycleTransformer)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 记录做题结果(Intopic/dorecord)，成功时无需处理，失败时提示服务器返回的信息
     *
     * @param map 题目id、科目id、是否答对等参数（学员id与token在此补上）
     */
    protected void dorecord(Map<String, String> map) {
        // student_id and token are written into the caller's map, so that map is changed and any
        // of the same keys the caller set are overwritten.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().dorecord(map)
                .compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    // A successful record changes nothing on screen; any other handling comes from
                    // BaseSubscriber.
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                    }
                });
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

    /**
     * 跳转页面
     *
     * @param activity
     */
    public void launch(Class activity) {
        // Uses mContext, so it must be called after onAttach. The intent carries no extras.
        startActivity(new Intent(mContext, activity));
    }

    /**
     * Toast
     *
     * @param msg
     */
    public void ToastText(String msg) {
        // Always uses the short duration. It goes through ToastHelper with mContext, which is null
        // before attach.
        ToastHelper.showToast(mContext, msg, Toast.LENGTH_SHORT);
    }
}
