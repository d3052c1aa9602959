/*
 * Connects ExamPlanActivity's view fields to the views in its layout, sends back-button clicks to
 * onViewClicked, and undoes all of this in unbind. The one-argument constructor searches under the
 * window's decor view, so it only works after setContentView has run. Each lookup throws, naming
 * the field, if the id is missing or the view has the wrong type.
 */
package com.privitro.selfexamination.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ExamPlanActivity_ViewBinding implements Unbinder {
    private ExamPlanActivity target;

    /**
     * Keeps the back view so that unbind can remove its listener later.
     */
    private View view7f09023a;

    public ExamPlanActivity_ViewBinding(ExamPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamPlanActivity_ViewBinding(final ExamPlanActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // A DebouncingOnClickListener ignores clicks that follow the first one too closely, so a
        // quick double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        ExamPlanActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first one already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.recycler = null;
        target.tvEmpty = null;

        // Detaching the listener drops its reference to the activity, which the anonymous class
        // captured as target.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
