/*
 * A plain Dialog with the default theme and no content view or behaviour of its own.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 选择科目(已由 ChooseClassSubjectNewDialog 代替，这里只有类型)
 */
public class ChooseClassSubjectDialog extends Dialog {

    public ChooseClassSubjectDialog(@NonNull Context context) {
        super(context);
    }
}
