/*
 * A View subclass whose four constructors only forward to View, so it draws and behaves like a
 * bare View; the two- and three-argument forms let it be declared in XML layouts.
 */
package com.privitro.selfexamination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ChooseAnswerView extends View {

    public ChooseAnswerView(Context context) {
        super(context);
    }

    public ChooseAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChooseAnswerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
