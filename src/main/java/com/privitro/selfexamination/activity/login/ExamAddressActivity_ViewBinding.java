/*
 * Wires an ExamAddressActivity's views into its fields and sends clicks on the back, location and
 * next views to the activity's onViewClicked, then undoes all of it in unbind. The constructor
 * must run after the activity's layout is set, since each required lookup needs its view to exist.
 * unbind may run only once; afterwards this instance holds nothing and cannot be reused.
 */
package com.privitro.selfexamination.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ExamAddressActivity_ViewBinding implements Unbinder {
    private ExamAddressActivity target;

    /**
     * Kept so unbind can remove the click listener set on the back view; the next two fields do
     * the same for the location and next views.
     */
    private View view7f0901b5;

    private View view7f09052d;

    private View view7f090554;

    public ExamAddressActivity_ViewBinding(ExamAddressActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ExamAddressActivity_ViewBinding(final ExamAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0901b5 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view7f09052d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleHotCity = Utils.findRequiredViewAsType(source, R.id.recycle_hot_city, "field 'recycleHotCity'", RecyclerView.class);
        target.recycleCityList = Utils.findRequiredViewAsType(source, R.id.recycle_city_list, "field 'recycleCityList'", RecyclerView.class);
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
        ExamAddressActivity target = this.target;
        // A second unbind stops here instead of reaching the view fields below, which the first
        // call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvAddress = null;
        target.tvLocation = null;
        target.recycleHotCity = null;
        target.recycleCityList = null;
        target.tvNext = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
        view7f09052d.setOnClickListener(null);
        view7f09052d = null;
        view7f090554.setOnClickListener(null);
        view7f090554 = null;
    }
}
