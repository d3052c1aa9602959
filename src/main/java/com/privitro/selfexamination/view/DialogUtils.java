/*
 * A loading dialog built from dialog_load with its message view made visible; touches outside it
 * do not cancel it, and the caller supplies the theme.
 */
package com.privitro.selfexamination.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.privitro.selfexamination.R;

/**
 * 加载中的对话框
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_load);
        findViewById(R.id.tv_load_msg).setVisibility(View.VISIBLE);
        setCanceledOnTouchOutside(false);
    }
}
