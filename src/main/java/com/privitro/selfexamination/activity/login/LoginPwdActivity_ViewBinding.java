/*
 * Connects the password-login screen's views to fields of a LoginPwdActivity and sends taps on
 * four of them to the activity's one onViewClicked method. The constructor finds each view under a
 * root view, casts it to the field's type and stores it in the activity. The four clickable views
 * are also kept in fields here so that unbind can detach their listeners. unbind clears the
 * activity's view fields and those listeners, and a second call to it throws.
 */
package com.privitro.selfexamination.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
    private LoginPwdActivity target;

    /**
     * Kept only so unbind can remove the click listener; the same view is also stored in
     * target.llBack.
     */
    private View view7f09023a;

    private View view7f090533;

    private View view7f0904c0;

    private View view7f090176;

    public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view has this id under source, and the description string
        // goes into that error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f09023a = view;
        // Each of the four listeners forwards to the same onViewClicked, which has to tell the
        // views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view7f090533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
        target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
        view7f0904c0 = view;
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
        // Found but given no listener, so unbind does not need to keep this view.
        target.tvUserRules = Utils.findRequiredViewAsType(source, R.id.tv_userRules, "field 'tvUserRules'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginPwdActivity target = this.target;
        // Clearing target first makes any later call to unbind throw instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.etPhone = null;
        target.etPwd = null;
        target.tvLogin = null;
        target.tvCodeLogin = null;
        target.imgAgree = null;
        target.tvUserRules = null;

        // The listeners are removed because each anonymous listener holds the activity through the
        // captured target.
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f090533.setOnClickListener(null);
        view7f090533 = null;
        view7f0904c0.setOnClickListener(null);
        view7f0904c0 = null;
        view7f090176.setOnClickListener(null);
        view7f090176 = null;
    }
}
