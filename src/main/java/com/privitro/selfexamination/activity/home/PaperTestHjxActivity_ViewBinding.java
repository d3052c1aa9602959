/*
 * Attaches PaperTestHjxActivity's five view fields, including the subject label, to the views in
 * its layout and sends back-button taps to onViewClicked. unbind reverses both steps. The
 * decor-view constructor has to run after setContentView. Any missing id or mismatched type throws
 * with the field's name.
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

public class PaperTestHjxActivity_ViewBinding implements Unbinder {
    private PaperTestHjxActivity target;

    /**
     * Held so that unbind can find the back view again to clear its listener.
     */
    private View view7f09023a;

    public PaperTestHjxActivity_ViewBinding(PaperTestHjxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaperTestHjxActivity_ViewBinding(final PaperTestHjxActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // Debounced, so taps on the back view that arrive too close together call onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tvSubject is required in this layout, so a layout without tv_subject fails here at bind
        // time rather than later in onCreate.
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        PaperTestHjxActivity target = this.target;
        // Throws if called again after the bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvSubject = null;
        target.recycler = null;
        target.tvEmpty = null;

        // Clearing the listener lets the back view stop referring to the activity once the view
        // reference is dropped.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
