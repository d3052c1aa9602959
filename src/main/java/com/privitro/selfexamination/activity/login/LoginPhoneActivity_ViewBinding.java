/*
 * Connects LoginPhoneActivity's fields to its layout and routes five views to the single
 * onViewClicked(View): the register/login text, one-click login, password login, the agree image
 * and the back image. The handler receives the tapped view and can branch on its id. The phone and
 * code inputs, the rules text and the root layout are looked up without listeners. unbind nulls
 * all nine fields and detaches all five listeners. A missing id or wrong type throws with the
 * field named.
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

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    private LoginPhoneActivity target;

    /**
     * Five stored views, one per listener, each kept so unbind can clear it.
     */
    private View view7f090532;

    private View view7f090566;

    private View view7f090591;

    private View view7f090176;

    private View view7f0901b5;

    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        // The two inputs are plain lookups with no listener attached.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
        target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
        view7f090532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view p0 is passed through, so the one handler can tell the five views
                // apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_click_login, "field 'tvOneClickLogin' and method 'onViewClicked'");
        target.tvOneClickLogin = Utils.castView(view, R.id.tv_one_click_login, "field 'tvOneClickLogin'", TextView.class);
        view7f090566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
        target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
        view7f090591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agree image is debounced like the other four, so a fast double tap reaches the
        // handler once.
        view = Utils.findRequiredView(source, R.id.img_agree, "field 'imgAgree' and method 'onViewClicked'");
        target.imgAgree = Utils.castView(view, R.id.img_agree, "field 'imgAgree'", ImageView.class);
        view7f090176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rules text is only bound here. This class sets no listener on it.
        target.tvUserRules = Utils.findRequiredViewAsType(source, R.id.tv_userRules, "field 'tvUserRules'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0901b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root layout is looked up last and also gets no listener.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVcode = null;
        target.tvLoginRegister = null;
        target.tvOneClickLogin = null;
        target.tvPwdLogin = null;
        target.imgAgree = null;
        target.tvUserRules = null;
        target.ivBack = null;
        target.llRoot = null;

        // Each of the five listeners is removed before its view reference is dropped.
        view7f090532.setOnClickListener(null);
        view7f090532 = null;
        view7f090566.setOnClickListener(null);
        view7f090566 = null;
        view7f090591.setOnClickListener(null);
        view7f090591 = null;
        view7f090176.setOnClickListener(null);
        view7f090176 = null;
        view7f0901b5.setOnClickListener(null);
        view7f0901b5 = null;
    }
}
