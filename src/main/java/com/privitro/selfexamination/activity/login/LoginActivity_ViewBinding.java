/*
 * Fills the LoginActivity's seven bound fields from its layout and wires five of them (one-click,
 * phone, visitor, agree image and close) to onViewClicked through debouncing listeners.
 * tvMobileNumber and tvUserRules are only looked up. The constructor must run after
 * setContentView, because a missing id makes a required lookup throw. unbind clears the fields and
 * listeners once and throws if called again.
 */
package com.privitro.selfexamination.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each of these five fields holds one clickable view so unbind can remove its listener. They
     * follow the binding order below: one-click, phone, visitor, agree image, close.
     */
    private View view7f090566;

    private View view7f090574;

    private View view7f0905fe;

    private View view7f090176;

    private View view7f0901b8;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the decor view, so ids anywhere in the window's content are found.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step. The string names the field in the
        // exception raised when the id is absent or the view has another type.
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
        // For clickable views, lookup and cast are split so the same View reference can be kept
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_one_click_login, "field 'tvOneClickLogin' and method 'onViewClicked'");
        target.tvOneClickLogin = Utils.castView(view, R.id.tv_one_click_login, "field 'tvOneClickLogin'", TextView.class);
        view7f090566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners forward to the same method, which branches on the view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tvPhoneLogin' and method 'onViewClicked'");
        target.tvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
        view7f090574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_visitor_login, "field 'tvVisitorLogin' and method 'onViewClicked'");
        target.tvVisitorLogin = Utils.castView(view, R.id.tv_visitor_login, "field 'tvVisitorLogin'", TextView.class);
        view7f0905fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_agree, "field 'imgAgree' and method 'onViewClicked'");
        target.imgAgree = Utils.castView(view, R.id.img_agree, "field 'imgAgree'", ImageView.class);
        view7f090176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserRules = Utils.findRequiredViewAsType(source, R.id.tv_userRules, "field 'tvUserRules'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view7f0901b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Stops a second unbind before it reaches the view fields, which the first call set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobileNumber = null;
        target.tvOneClickLogin = null;
        target.tvPhoneLogin = null;
        target.tvVisitorLogin = null;
        target.imgAgree = null;
        target.tvUserRules = null;
        target.ivClose = null;

        // Clearing the listeners drops the views' references back to the activity.
        view7f090566.setOnClickListener(null);
        view7f090566 = null;
        view7f090574.setOnClickListener(null);
        view7f090574 = null;
        view7f0905fe.setOnClickListener(null);
        view7f0905fe = null;
        view7f090176.setOnClickListener(null);
        view7f090176 = null;
        view7f0901b8.setOnClickListener(null);
        view7f0901b8 = null;
    }
}
