/*
 * Centered two-button confirm dialog. The constructor sets the content and both button texts and
 * attaches the caller's listeners, and show widens the window once it appears. The buttons never
 * dismiss the dialog themselves, so each listener must call dismiss if the dialog should close.
 */
package com.privitro.selfexamination.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privitro.selfexamination.R;

/**
 * 确认框：提示内容，左边取消按钮，右边确认按钮
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(@NonNull Context context, String content, String cancelText, String confirmText,
                         View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);
        // A null listener leaves that button with no action, so tapping it keeps the dialog open.
        tvCancel.setOnClickListener(cancelListener);
        tvConfirm.setOnClickListener(confirmListener);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show() so they apply to the shown window.
        // MATCH_PARENT width with 50 px padding on each side of the decor view leaves a margin;
        // for example, a 1080 px wide screen gives 980 px of content width.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(50, 0, 50, 0);
        window.setAttributes(attributes);
    }
}
