/*
 * A Dialog with the given theme whose content comes from the layout resource passed in; touching
 * outside it does not dismiss it.
 */
package com.privitro.selfexamination.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 通用的弹框
 */
public class UpdateBaseDialog extends Dialog {
    private int res;

    public UpdateBaseDialog(Context ctx, int theme, int res) {
        super(ctx, theme);
        this.setContentView(res);
        this.res = res;
        this.setCanceledOnTouchOutside(false);
    }
}
