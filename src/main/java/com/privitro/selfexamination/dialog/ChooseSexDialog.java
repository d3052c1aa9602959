/*
 * A bottom dialog with three sex options and a cancel button. One caller-supplied listener
 * receives the clicks for all three options, and these clicks do not dismiss the dialog here.
 * Cancel dismisses it directly.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.privitro.selfexamination.R;

/**
 * 选择性别：男(tv_sex_1)、女(tv_sex_2)、保密(tv_sex_3)
 */
public class ChooseSexDialog extends Dialog {

    public ChooseSexDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_choose_sex);
        // The same listener serves all three options, so the clicked view's id tells which one was
        // chosen.
        findViewById(R.id.tv_sex_1).setOnClickListener(listener);
        findViewById(R.id.tv_sex_2).setOnClickListener(listener);
        findViewById(R.id.tv_sex_3).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero padding with MATCH_PARENT width lets the dialog span the full screen width at the
        // bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
    }
}
