/*
 * Shows a centered confirmation dialog with caller-supplied text, and both of its buttons report
 * to one caller listener.
 */
package com.privitro.selfexamination.dialog;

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

public class LoginOutDialog extends Dialog {
    private TextView tv_content;

    public LoginOutDialog(@NonNull Context context, String content, View.OnClickListener listener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_login_out);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
        // Cancel and confirm share one listener, which must tell them apart by view id and dismiss
        // the dialog itself, since nothing here does.
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width minus 50 raw pixels of padding on each side, vertically centered.
        window.getDecorView().setPadding(50, 0, 50, 0);
        window.setAttributes(attributes);
    }
}
