/*
 * Connects MockExamActivity's annotated fields to its layout views and routes clicks on the back
 * area and the start text to onViewClicked. The one-argument constructor searches the activity
 * window's decor view. unbind clears the six fields and both listeners, and a second call throws.
 */
package com.privitro.selfexamination.activity.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class MockExamActivity_ViewBinding implements Unbinder {
    private MockExamActivity target;

    /**
     * Holds the back view so that unbind can detach its listener; the start view is kept the same
     * way in the next field.
     */
    private View view7f09023a;

    private View view7f0905d9;

    public MockExamActivity_ViewBinding(MockExamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MockExamActivity_ViewBinding(final MockExamActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here with the quoted description, so layout changes fail as soon as
        // the views are bound.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // Rapid repeat clicks are dropped by the debouncing listener, which helps stop one tap
        // from opening the question screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four display-only views are fetched and type-checked in one call each and are not
        // kept for unbinding.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'tvExamName'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        view7f0905d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MockExamActivity target = this.target;
        // The guard relies on target being nulled right after it, so only the first unbind gets
        // past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvExamName = null;
        target.tvArea = null;
        target.tvCount = null;
        target.tvStart = null;

        // Listeners are cleared before the stored references are dropped, so neither view keeps a
        // path back to the activity.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f0905d9.setOnClickListener(null);
        view7f0905d9 = null;
    }
}
