/*
 * A loading dialog whose message line and spinner are toggled separately through setShow. Both
 * views are looked up once in the constructor.
 */
package com.privitro.selfexamination.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privitro.selfexamination.R;

/**
 * 加载框
 */
public class LoadDialog extends Dialog {

    private ProgressBar pbLoad;
    private TextView tvMsg;

    public LoadDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dialog_load);
        pbLoad = findViewById(R.id.pb_load);
        tvMsg = findViewById(R.id.tv_load_msg);
    }

    /**
     * @param msg  加载时显示的信息，为空时不显示文字
     * @param show 是否显示加载的转圈
     */
    public void setShow(String msg, boolean show) {
        tvMsg.setText(msg);
        // A null or empty message hides the text with GONE, so it takes no space. For example,
        // setShow(null, true) shows only the spinner, and setShow("", false) shows neither view.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        pbLoad.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
