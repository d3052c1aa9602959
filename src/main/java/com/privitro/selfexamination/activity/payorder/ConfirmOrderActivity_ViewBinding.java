/*
 * Connects ConfirmOrderActivity's annotated fields to the views in its layout. Clicks on
 * constraintAddress, llAli, llWx and tvOrderPay are routed to the activity's onViewClicked. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * takes any root view. unbind nulls all fifteen bound fields and detaches the four click
 * listeners, and a second call throws.
 */
package com.privitro.selfexamination.activity.payorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    /**
     * These four fields hold only the clickable views, in the order they are bound, so that unbind
     * can remove their listeners later.
     */
    private View view7f0900bb;

    private View view7f090218;

    private View view7f0902de;

    private View view7f09056c;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        // Shared holder for the untyped result of each findRequiredView call before it is cast,
        // stored and given a listener.
        View view;
        // Display-only views are fetched and type-checked in one step, and a missing id or a wrong
        // view type throws at bind time.
        target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
        // constraintAddress is both a field and a click source: it is fetched untyped, cast to
        // ConstraintLayout, then kept for unbinding.
        view = Utils.findRequiredView(source, R.id.constraint_address, "field 'constraintAddress' and method 'onViewClicked'");
        target.constraintAddress = Utils.castView(view, R.id.constraint_address, "field 'constraintAddress'", ConstraintLayout.class);
        view7f0900bb = view;
        // The debounced listener forwards the clicked view, so onViewClicked must tell the four
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
        target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
        target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        // Each of imgAli and imgWx is bound as a plain field next to its clickable container, and
        // only the containers get click listeners.
        target.imgAli = Utils.findRequiredViewAsType(source, R.id.img_ali, "field 'imgAli'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
        target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
        view7f090218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        view7f0902de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvOrderPay is the last clickable view bound, so its listener is the fourth one that
        // unbind detaches.
        view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onViewClicked'");
        target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
        view7f09056c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads target into a local before nulling the field, so the fields can still be cleared after
     * the guard.
     */
    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every annotated field is nulled, clickable or not, so the activity keeps no view
        // references after unbinding.
        target.textView15 = null;
        target.constraintAddress = null;
        target.textView18 = null;
        target.textView19 = null;
        target.imageView5 = null;
        target.tvOrderName = null;
        target.tvOrderMoney = null;
        target.tvDate = null;
        target.textView21 = null;
        target.tvOrderPrice = null;
        target.imgAli = null;
        target.llAli = null;
        target.imgWx = null;
        target.llWx = null;
        target.tvOrderPay = null;

        // Listeners are removed from the stored views before those references are dropped.
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f090218.setOnClickListener(null);
        view7f090218 = null;
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f09056c.setOnClickListener(null);
        view7f09056c = null;
    }
}
