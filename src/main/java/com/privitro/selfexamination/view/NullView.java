/*
 * An empty-data placeholder: a vertical, centred LinearLayout that inflates widget_null_view into
 * itself.
 */
package com.privitro.selfexamination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.privitro.selfexamination.R;

/**
 * 没有数据时显示的空页面
 */
public class NullView extends LinearLayout {

    public NullView(Context context) {
        this(context, null);
    }

    public NullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot set to true adds the inflated views directly as children of this view.
        LayoutInflater.from(context).inflate(R.layout.widget_null_view, this, true);
    }
}
