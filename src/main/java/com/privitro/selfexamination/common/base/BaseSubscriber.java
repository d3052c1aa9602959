/*
 * Handles RxJava results for a screen: it dismisses its loading dialog and stops the
 * pull-to-refresh spinner when the target is a list fragment. It passes a value on to onDoNext()
 * unless that value is a BasicModel whose status differs from "1". Failed statuses go to
 * onResultError(), which clears the target's list, posts the message on the default EventBus and
 * shows it as a toast. Stream errors are logged and shown as a toast.
 */
package com.privitro.selfexamination.common.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSubscriber<T> implements Observer<T> {
    LoadingDialog mDialog;
    private static final String TAG = "BaseSubscriber";
    private Object target;

    public BaseSubscriber(Context context) {
        mDialog = new LoadingDialog(context);
        mDialog.show();
    }

    /**
     * With showLoading true, the target must be a Fragment or an Activity, since only those two
     * give the dialog a context.
     */
    public BaseSubscriber(Object target, boolean showLoading) {
        this.target = target;
        if (showLoading) {
            if (target instanceof Fragment) {
                mDialog = new LoadingDialog(((Fragment) target).getContext());
            } else if (target instanceof Activity) {
                mDialog = new LoadingDialog(((Activity) target));
            }
            mDialog.show();
        }
    }

    public BaseSubscriber() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (target != null) {
            if (target instanceof BaseListFragment) {
                ((BaseListFragment) target).onRefreshComplete();
            } else if (target instanceof BaseMultiTypeListFragment) {
                ((BaseMultiTypeListFragment) target).onRefreshComplete();
            } else if (target instanceof BaseLazyLoadListFragment) {
                ((BaseLazyLoadListFragment) target).onRefreshComplete();
            }
        }

        if (mDialog != null) {
            mDialog.dismiss();
        }

        // Any BasicModel status other than "1" counts as a failure: status "0" with msg "x" calls
        // onResultError("0", "x") and onDoNext() is skipped.
        if (t != null && t instanceof BasicModel) {
            BasicModel basicModel = (BasicModel) t;
            if (!basicModel.getStatus().equals("1")) {
                onResultError(basicModel.getStatus(), basicModel.getMsg());
                return;
            }
        }

        // Exceptions thrown by onDoNext() are printed and swallowed here, so they never reach
        // onError().
        try {
            onDoNext(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onResultError(String code, String msg) {
        if (target instanceof RefreshAbleFragment) {
            ((RefreshAbleFragment) target).clearData();
        }
        EventBus.getDefault().post(msg);
        // A not-logged-in message is shown as a login-expired toast; any other message is shown as
        // it is.
        if (msg.equals("还没登录")) {
            ToastUtil.show("登录失效");
        } else {
            ToastUtil.show(msg);
        }
    }

    protected abstract void onDoNext(T t);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, String.valueOf(e));

        if (target != null) {
            if (target instanceof BaseListFragment) {
                ((BaseListFragment) target).onRefreshComplete();
            } else if (target instanceof BaseMultiTypeListFragment) {
                ((BaseMultiTypeListFragment) target).onRefreshComplete();
            }
        }

        if (mDialog != null) {
            mDialog.dismiss();
        }

        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onComplete() {
        if (mDialog != null) mDialog.dismiss();
    }
}
