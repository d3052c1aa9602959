/* Stand-in for the XPopup library (com.lxj.xpopup), not served here: only the members this app calls. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** A centred box with a title, a message and Cancel / Confirm buttons; a button tap closes it. */
public class ConfirmPopupView extends BasePopupView {

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, final OnConfirmListener confirmListener,
                            final OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        int pad = Ui.dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(Ui.box(context, Color.WHITE));
        box.setPadding(pad, pad, pad, Ui.dp(context, 8));

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(0xFF222222);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            box.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Unlike the title, this message row is added even when content is empty, whereas XPopup
        // hides an empty message.
        TextView tvContent = new TextView(context);
        tvContent.setText(content);
        tvContent.setTextSize(15);
        tvContent.setTextColor(0xFF555555);
        tvContent.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLp.topMargin = Ui.dp(context, 12);
        contentLp.bottomMargin = Ui.dp(context, 12);
        box.addView(tvContent, contentLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        TextView tvCancel = button(context, TextUtils.isEmpty(cancelText) ? "取消" : cancelText, 0xFF888888);
        TextView tvConfirm = button(context, TextUtils.isEmpty(confirmText) ? "确定" : confirmText, 0xFF14C7AE);
        tvCancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        box.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        contentFrame.addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        contentFrame.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView button(Context context, CharSequence text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int p = Ui.dp(context, 12);
        tv.setPadding(p, p, p, p);
        tv.setClickable(true);
        return tv;
    }
}
