/*
 * Connects SetActivity's annotated fields to its layout views. Clicks on the back, about, feedback
 * and logout views all go to the single onViewClicked, which tells them apart by view id. The
 * one-argument constructor searches the activity window's decor view. unbind nulls every bound
 * field, removes the four click listeners and throws if it is called again.
 */
package com.privitro.selfexamination.activity.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    /**
     * There is one field for each clickable view, four in all, kept only so that unbind can detach
     * their listeners. Views without click handling are not stored here.
     */
    private View view7f09023a;

    private View view7f09041d;

    private View view7f090511;

    private View view7f090530;

    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup. findRequiredView fetches the view untyped, castView
        // checks its type against the field, and the same reference is then stored and given a
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding the view to
        // onViewClicked. The activity's switch on getId decides the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredViewAsType does the lookup and the type check in one call, and is used for
        // the views that need no click handler.
        target.recyclerAgreement = Utils.findRequiredViewAsType(source, R.id.recycler_agreement, "field 'recyclerAgreement'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
        target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
        view7f09041d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The feedback box has no click binding; the activity reads its text through getTextStr
        // when the feedback view is tapped.
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
        target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        view7f090511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
        target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
        view7f090530 = view;
        // Logout is bound like the others here. The confirmation step lives in the activity's
        // onViewClicked, not in this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // target is set to null straight after this check, which makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.recyclerAgreement = null;
        target.tvAbout = null;
        target.etFeedback = null;
        target.tvFeedback = null;
        target.tvLoginOut = null;

        // Each listener is cleared before its field is nulled, because after nulling there would
        // be no reference left to clear it through.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f09041d.setOnClickListener(null);
        view7f09041d = null;
        view7f090511.setOnClickListener(null);
        view7f090511 = null;
        view7f090530.setOnClickListener(null);
        view7f090530 = null;
    }
}
