/*
 * Connects TbsReaderActivity's back bar, title and reader container to its layout and sends
 * back-bar clicks to onViewClicked; unbind reverses this. The one-argument constructor looks
 * inside the window's decor view, so the layout must already be set. Any missing id or wrong view
 * type throws at once.
 */
package com.privitro.selfexamination.activity.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class TbsReaderActivity_ViewBinding implements Unbinder {
    private TbsReaderActivity target;

    /**
     * Holds the back view so unbind can clear its click listener.
     */
    private View view7f09023a;

    public TbsReaderActivity_ViewBinding(TbsReaderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TbsReaderActivity_ViewBinding(final TbsReaderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // The debouncing listener drops clicks that follow too closely, so a double tap finishes
        // the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flReader = Utils.findRequiredViewAsType(source, R.id.fl_reader, "field 'flReader'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TbsReaderActivity target = this.target;
        // A second unbind throws here; target is nulled first to mark the bindings as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.flReader = null;

        // Clearing the listener frees the reference the anonymous listener keeps to the activity.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
    }
}
