/*
 * Shows a teacher's WeChat code in a dialog with cancel and copy buttons. The caller supplies both
 * click handlers, and the dialog adds no dismiss or copy action of its own. The window's placement
 * and size are set each time it is shown.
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
 * 显示老师微信号，可复制
 */
public class CopyDialog extends Dialog {

    public CopyDialog(@NonNull Context context, String wxCode, View.OnClickListener closeListener,
                      View.OnClickListener copyListener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_copy);
        ((TextView) findViewById(R.id.tv_wx_code)).setText(wxCode);
        findViewById(R.id.tv_cancel).setOnClickListener(closeListener);
        findViewById(R.id.tv_copy).setOnClickListener(copyListener);
    }

    @Override
    public void show() {
        // The size is applied after super.show(). A MATCH_PARENT width combined with the side
        // padding below leaves an equal margin on the left and right.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // These paddings are raw pixels, not dp, so the side margins look narrower on denser
        // screens.
        window.getDecorView().setPadding(50, 0, 50, 0);
        window.setAttributes(attributes);
    }
}
