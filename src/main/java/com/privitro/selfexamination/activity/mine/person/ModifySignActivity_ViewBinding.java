/*
 * Connects ModifySignActivity's annotated fields to the views in its layout and routes clicks on
 * the back area and the confirm text to its onViewClicked. The one-argument constructor searches
 * the activity window's decor view. unbind clears the fields and listeners and may run only once
 * per instance.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ModifySignActivity_ViewBinding implements Unbinder {
    private ModifySignActivity target;

    /**
     * Holds the back view so that unbind can remove its listener; the confirm view is kept the
     * same way in the next field.
     */
    private View view7f09023a;

    private View view7f0904d1;

    public ModifySignActivity_ViewBinding(ModifySignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifySignActivity_ViewBinding(final ModifySignActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting the given description, when the id is not in the
        // layout, so a renamed layout id fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // Debouncing drops repeated clicks that arrive in quick succession, so a double tap on
        // confirm normally triggers one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f0904d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifySignActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.etSign = null;
        target.tvNum = null;
        target.tvConfirm = null;

        // Detaching the listeners stops the kept views from referencing the activity through the
        // anonymous classes that call onViewClicked.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f0904d1.setOnClickListener(null);
        view7f0904d1 = null;
    }
}
