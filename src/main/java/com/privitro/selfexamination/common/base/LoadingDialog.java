/*
 * Shows a cancelable loading dialog whose content is either a view from the caller or the
 * dialog_loading layout, stretched to fill the window with a white background. Every constructor
 * ends in init(). init() sets the content, finds the tv_loading_text label that setText() writes
 * to, and applies the colour.
 */
package com.privitro.selfexamination.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.privitro.selfexamination.R;

public class LoadingDialog extends Dialog {

    protected View contentView;
    protected TextView textView;

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        init(context);
    }

    /**
     * The supplied view is stored before init() runs, so init() uses it instead of inflating
     * dialog_loading.
     */
    public LoadingDialog(Context context, View contentView) {
        super(context, R.style.LoadingDialogStyle);
        this.contentView = contentView;
        init(context);
    }

    public LoadingDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        this.contentView = contentView;
        init(context);
    }

    public void init(Context context) {
        this.setCancelable(true);
        if (this.contentView == null) {
            this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        }
        // -1 is MATCH_PARENT for both width and height.
        this.setContentView(this.contentView, new LinearLayout.LayoutParams(-1, -1));
        // A custom content view without tv_loading_text leaves textView null, so setText() needs
        // that id to be present.
        this.textView = (TextView) this.findViewById(R.id.tv_loading_text);
        //  修改背景色
        this.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * The content view's background must be a GradientDrawable or absent; with no background, the
     * colour is skipped.
     */
    public void setBackgroundColor(@ColorInt int color) {
        GradientDrawable gradientDrawable = (GradientDrawable) this.contentView.getBackground();
        if (gradientDrawable != null) {
            gradientDrawable.setColor(color);
        }
    }

    public LoadingDialog setText(String text) {
        this.textView.setText(text);
        return this;
    }

    public LoadingDialog setText(@StringRes int resid) {
        this.textView.setText(this.getContext().getResources().getString(resid));
        return this;
    }

    public View getContentView() {
        return this.contentView;
    }

    public TextView getTextView() {
        return this.textView;
    }
}
