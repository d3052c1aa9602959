/*
 * Lets the user pick one of two payment methods by tapping a row, records the choice in pay_type
 * (1 or 2) and swaps the check icons to match. Cancel closes the dialog. Confirm goes to the
 * caller's listener, which can read getPay_type.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privitro.selfexamination.R;

/**
 * 支付方式选择
 */
public class ChoosePayDialog extends Dialog implements View.OnClickListener {
    private TextView tv_ali_pay;
    private TextView tv_wx_pay;
    private int pay_type = 1; // 1:支付宝  2:微信
    private Drawable img;
    private Drawable img2;
    private Drawable aliImg;
    private Drawable wxImg;

    public ChoosePayDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.DialogStyle);

        setContentView(R.layout.layout_choose_pay_dialog);

        aliImg = context.getResources().getDrawable(R.mipmap.ic_ali_pay);
        img = context.getResources().getDrawable(R.mipmap.ic_click_true);
        img2 = context.getResources().getDrawable(R.mipmap.ic_click_false);
        wxImg = context.getResources().getDrawable(R.mipmap.ic_wx_pay);
        // setCompoundDrawables draws nothing without bounds, so all four icons get bounds. Each is
        // sized from img's minimum width and height, so every icon in both rows has the same size.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        img2.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        aliImg.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        wxImg.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());

        tv_ali_pay = findViewById(R.id.tv_ali_pay);
        tv_ali_pay.setOnClickListener(this);
        tv_wx_pay = findViewById(R.id.tv_wx_pay);
        tv_wx_pay.setOnClickListener(this);

        findViewById(R.id.text_cancel).setOnClickListener(this);
        // Confirm is not handled in onClick; the caller's listener decides what happens, including
        // whether to dismiss.
        findViewById(R.id.text_confirm).setOnClickListener(listener);
    }

    /**
     * 支付方式:1支付宝  2微信
     */
    public int getPay_type() {
        return pay_type;
    }

    /**
     * Changes only the field; the check icons are repainted only by taps handled in onClick.
     */
    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Layout params are applied after super.show(). The 50 px side padding is in raw pixels,
        // not dp.
        window.getDecorView().setPadding(50, 0, 50, 0);
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                dismiss();
                break;
            case R.id.tv_ali_pay:
                pay_type = 1;
                // The right-hand drawable marks the chosen row with img and the other row with
                // img2, while the left icons stay fixed.
                tv_ali_pay.setCompoundDrawables(aliImg, null, img, null);
                tv_wx_pay.setCompoundDrawables(wxImg, null, img2, null);
                break;
            case R.id.tv_wx_pay:
                pay_type = 2;
                tv_ali_pay.setCompoundDrawables(aliImg, null, img2, null);
                tv_wx_pay.setCompoundDrawables(wxImg, null, img, null);

                break;
        }
    }
}
