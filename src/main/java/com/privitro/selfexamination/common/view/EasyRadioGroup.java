/*
 * A RadioGroup subclass that adds no behaviour. Both constructors only pass through to the
 * platform RadioGroup.
 */
package com.privitro.selfexamination.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 底部菜单的单选组
 */
public class EasyRadioGroup extends RadioGroup {

    public EasyRadioGroup(Context context) {
        super(context);
    }

    public EasyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
