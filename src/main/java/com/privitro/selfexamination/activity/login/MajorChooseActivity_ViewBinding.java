/*
 * Connects MajorChooseActivity's bound fields and its onViewClicked handler to views in the
 * layout, and undoes the link in unbind. The constructor looks up each view under the given source
 * and stores it in the activity. For ll_back, tv_next and tv_edit it also keeps the view and sets
 * a debouncing click listener that forwards to onViewClicked. unbind works once: it clears the
 * fields, removes those listeners and drops the activity reference.
 */
package com.privitro.selfexamination.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class MajorChooseActivity_ViewBinding implements Unbinder {
    private MajorChooseActivity target;

    /**
     * Holds the ll_back view so unbind can remove its click listener; the next two fields do the
     * same for tv_next and tv_edit.
     */
    private View view7f09023a;

    private View view7f090554;

    private View view7f0904f6;

    @UiThread
    public MajorChooseActivity_ViewBinding(MajorChooseActivity target) {
        // The single-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MajorChooseActivity_ViewBinding(final MajorChooseActivity target, View source) {
        this.target = target;

        View view;
        // Lookup throws, naming the field, if the layout lacks the id or the view has another
        // type, so a renamed layout id must be changed here too.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // The debouncing listener filters rapid repeat clicks before calling the activity's shared
        // handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view7f090554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerMy = Utils.findRequiredViewAsType(source, R.id.recycler_my, "field 'recyclerMy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        view7f0904f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerAll = Utils.findRequiredViewAsType(source, R.id.recycler_all, "field 'recyclerAll'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MajorChooseActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llBack = null;
        target.tvNext = null;
        target.etSearch = null;
        target.recyclerMy = null;
        target.tvEdit = null;
        target.recyclerAll = null;

        // Listeners are removed because each captures the activity; leaving them would keep it
        // reachable from the views.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f090554.setOnClickListener(null);
        view7f090554 = null;
        view7f0904f6.setOnClickListener(null);
        view7f0904f6 = null;
    }
}
