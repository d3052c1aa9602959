/*
 * Inflates a three-part title bar into itself and fills it from the tb_* layout attributes. The
 * back button initially finishes the Activity found by unwrapping the view's context, but
 * setLeftClickListener replaces that handler entirely. The right button hides itself whenever its
 * text is empty.
 */
package com.privitro.selfexamination.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privitro.selfexamination.R;

/**
 * 导航栏：左边返回(默认关闭所在的Activity)，中间标题，右边文字按钮(有文字时显示)。
 * 布局属性：tb_title 标题，tb_right_text 右边按钮文字，tb_show_left 是否显示返回。
 */
public class TitleBar extends RelativeLayout {

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        tvLeft = findViewById(R.id.tb_left);
        tvTitle = findViewById(R.id.tb_title);
        tvRight = findViewById(R.id.tb_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // A missing tb_title attribute leaves the title empty.
        tvTitle.setText(a.getString(R.styleable.TitleBar_tb_title));
        setRightText(a.getString(R.styleable.TitleBar_tb_right_text));
        // The back button is shown unless tb_show_left is explicitly false.
        tvLeft.setVisibility(a.getBoolean(R.styleable.TitleBar_tb_show_left, true) ? VISIBLE : GONE);
        a.recycle();

        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may be a wrapper around the Activity, so it is unwrapped
                // rather than cast. If no Activity is found, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts through each wrapper layer. It returns null once it reaches a
        // context that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void setRightText(String text) {
        tvRight.setText(text);
        // Null or empty text hides the button with GONE, so it takes no space.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    /**
     * This replaces the default handler that finishes the Activity, rather than adding to it.
     */
    public void setLeftClickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
