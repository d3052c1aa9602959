/*
 * Connects MyAddressActivity's annotated fields to views found under a root view and wires the
 * add-new button to onViewClicked. unbind undoes both and can run only once.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.view.NullView;

public class MyAddressActivity_ViewBinding implements Unbinder {
    private MyAddressActivity target;

    /**
     * Kept so unbind can still remove the button's click listener after the target's field has
     * been cleared.
     */
    private View view7f09048f;

    public MyAddressActivity_ViewBinding(MyAddressActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run when
        // this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddNewAddress' and method 'onViewClicked'");
        target.tvAddNewAddress = Utils.castView(view, R.id.tv_add_new_address, "field 'tvAddNewAddress'", LinearLayout.class);
        view7f09048f = view;
        // DebouncingOnClickListener ignores further taps that arrive before the first is handled,
        // so a quick burst of taps opens AddNewAddressActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerAddress = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recyclerAddress'", RecyclerView.class);
        target.nullview = Utils.findRequiredViewAsType(source, R.id.nullview, "field 'nullview'", NullView.class);
    }

    @Override
    public void unbind() {
        MyAddressActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddNewAddress = null;
        target.recyclerAddress = null;
        target.nullview = null;

        view7f09048f.setOnClickListener(null);
        view7f09048f = null;
    }
}
