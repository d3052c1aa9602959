/*
 * Links ReasonAndIdentityActivity's bound fields and onViewClicked to views in its layout. The
 * constructor finds each required view under the source and assigns it to the activity. For
 * iv_back, tv_skip and tv_next it also keeps the view and installs a debouncing listener that
 * forwards to onViewClicked. unbind works once: it nulls the activity's fields, removes the three
 * listeners and drops the activity.
 */
package com.privitro.selfexamination.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ReasonAndIdentityActivity_ViewBinding implements Unbinder {
    private ReasonAndIdentityActivity target;

    /**
     * Holds the iv_back view so unbind can detach its listener; the two following fields do the
     * same for tv_skip and tv_next.
     */
    private View view7f0901b5;

    private View view7f0905ba;

    private View view7f090554;

    @UiThread
    public ReasonAndIdentityActivity_ViewBinding(ReasonAndIdentityActivity target) {
        // With no source given, views are looked up in the activity's decor view, which covers the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReasonAndIdentityActivity_ViewBinding(final ReasonAndIdentityActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is first found as a plain view because both the field and the click handler need
        // it. Views that only have a field use findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0901b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        view7f0905ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerReason = Utils.findRequiredViewAsType(source, R.id.recycler_reason, "field 'recyclerReason'", RecyclerView.class);
        target.recyclerIdentity = Utils.findRequiredViewAsType(source, R.id.recycler_identity, "field 'recyclerIdentity'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view7f090554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReasonAndIdentityActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvSkip = null;
        target.recyclerReason = null;
        target.recyclerIdentity = null;
        target.tvNext = null;

        // Removing the listeners breaks their reference back to the activity.
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
        view7f0905ba.setOnClickListener(null);
        view7f0905ba = null;
        view7f090554.setOnClickListener(null);
        view7f090554 = null;
    }
}
