/*
 * A bottom dialog shows one action row whose icon, text and click handler come from the caller,
 * plus a close button. show() pins it to the bottom at full width.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.privitro.selfexamination.R;

/**
 * 取消收藏
 */
public class CancelDialog extends Dialog {

    private TextView tv_cancel_coll;

    public CancelDialog(Context context, Integer icon, String text, View.OnClickListener onClickListener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.layout_cancel);
        tv_cancel_coll = findViewById(R.id.tv_cancel_coll);
        // icon is a drawable resource id; as an Integer it is unboxed here, so it must not be
        // null.
        Drawable drawableLeft = context.getResources().getDrawable(icon);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // or the icon would not appear.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tv_cancel_coll.setCompoundDrawables(drawableLeft, null, null, null);
        tv_cancel_coll.setText(text);
        // The caller's listener runs on tap; the dialog does not dismiss itself on that click.
        tv_cancel_coll.setOnClickListener(onClickListener);
        findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
