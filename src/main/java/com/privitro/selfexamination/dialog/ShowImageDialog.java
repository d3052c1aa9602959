/*
 * Shows one image over the whole screen. The image is loaded through GlideUtils when the dialog is
 * built, and tapping it dismisses the dialog. Each show() stretches the window to fill the screen
 * in both directions.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.util.GlideUtils;

/**
 * 全屏查看图片，点击关闭
 */
public class ShowImageDialog extends Dialog {

    public ShowImageDialog(@NonNull Context context, String url) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_show_image);
        ImageView imageView = findViewById(R.id.img_show);
        // Loading starts in the constructor, before show() is called.
        GlideUtils.displayImage(imageView, url);
        imageView.setOnClickListener(new View.OnClickListener() {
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
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Decor padding is zeroed so the image view can reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
    }
}
