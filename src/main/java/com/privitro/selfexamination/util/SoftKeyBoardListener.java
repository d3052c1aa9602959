/*
 * Detects the soft keyboard opening and closing by watching the visible height of the activity
 * window on every global layout pass. The constructor registers the layout callback on the decor
 * view, and setListener builds an instance and attaches the callback target, since the setter is
 * private. rootViewVisibleHeight holds the last accepted height, and a change of more than 200 is
 * reported as a show or a hide along with the height difference.
 */
package com.privitro.selfexamination.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘弹出和收起以及软键盘的高度
 */
public class SoftKeyBoardListener {


    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);     //软键盘弹出
        void keyBoardHide(int height);     //软键盘收起
    }

    private View rootView;
    /**
     * Zero means no height has been recorded yet, so the first layout pass stores the baseline
     * instead of reporting anything.
     */
    int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;


    public SoftKeyBoardListener(Activity activity) {
        //获取根视图
        rootView = activity.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            //获取当前窗口可视区域的大小
            rootView.getWindowVisibleDisplayFrame(r);
            //获取当前窗口可视区域的高度
            int visibleHeight = r.height();
            System.out.println("" + visibleHeight);

            if (rootViewVisibleHeight == 0) {
                //第一次运行，初始化当前可视区域高度
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            //根视图显示高度没有变化，不进行操作
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }

            //根视图显示高度变小超过200，判定为软键盘弹出
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            //根视图显示高度变大超过200，判定为软键盘收起
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
