/*
 * Logs a student in with phone number and password. Clicks on back, agree, code login and login
 * all go through onViewClicked. login sends nothing until the agree toggle is on and both fields
 * are non-empty after trimming. It then posts the mobile, the password and a phone-system label
 * from getRom. On success serBox stores the student id and token, opens ExamAddressActivity or
 * MainActivity, and closes this screen. initPrivacy turns the two bracketed titles in the
 * agreement line into links that open WebActivity.
 */
package com.privitro.selfexamination.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.UserModel;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.RomUtil;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录：手机号 + 密码，登录后与验证码登录一样进入首次资料填写或首页
 */
public class LoginPwdActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.tv_userRules)
    TextView tvUserRules;
    /**
     * Starts false to match the black icon set in onCreate. Each tap on imgAgree flips the flag
     * and the icon together.
     */
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        ButterKnife.bind(this);
        // The starting icon has to agree with isAgree being false, otherwise the first tap would
        // show the wrong state.
        imgAgree.setImageResource(R.mipmap.icon_check_black);
        initPrivacy();
    }

    /**
     * Any id not in the switch is ignored.
     */
    @OnClick({R.id.ll_back, R.id.tv_login, R.id.tv_code_login, R.id.img_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_agree:
                isAgree = !isAgree;
                imgAgree.setImageResource(isAgree ?
                        R.mipmap.icon_check_green : R.mipmap.icon_check_black);
                break;
            case R.id.tv_code_login:
                // finish after launch means code login replaces this screen instead of stacking on
                // top of it.
                launch(LoginPhoneActivity.class);
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    private void login() {
        // The agreement check runs first, so with the toggle off even empty fields get the
        // agreement toast.
        if (!isAgree) {
            Toast.makeText(this, "请先同意下方用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are trimmed, so a field of only spaces counts as empty, and the trimmed
        // password is what gets sent.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("password", pwd);
            params.put("pmod", getRom());
            getHttpService().account_login(params)
                    .compose(apply())
                    .subscribe(new BaseSubscriber<BasicModel<UserModel>>(this, true) {
                        @Override
                        protected void onDoNext(BasicModel<UserModel> model) {
                            serBox(model.getData());
                        }
                    });
        }
    }

    /**
     * 登陆后 本地存入数据
     */
    public void serBox(UserModel user) {
        // The student id is saved under the key "user_id", next to the token.
        PreferencesUtils.putSharePre(mContext, "user_id", user.getStudent_id());
        PreferencesUtils.putSharePre(mContext, "token", user.getToken());
        // Only the MainActivity path shows the success toast. The first-login path goes straight
        // to ExamAddressActivity.
        if (SelfExApp.get().isFirst()) {
            launch(ExamAddressActivity.class);
        } else {
            launch(MainActivity.class);
            ToastUtil.show("登录成功");
        }
        // Finishing after either launch keeps the login screen out of the back stack.
        finish();
    }

    private void initPrivacy() {
        String text = "我已经阅读同意相关《用户协议》和《隐私政策》";
        // The indices mark the two bracketed titles in text. Chars 9 to 14 are 《用户协议》, so the
        // first range is 9 to 15. Char 15 is 和. Chars 16 to 21 are 《隐私政策》, so the second range is
        // 16 to 22, which ends at the string's length of 22. Changing text means recounting these
        // numbers.
        int startPrivacyUrl1 = 9;
        int endPrivacyUrl1 = startPrivacyUrl1 + 6;
        int startPrivacyUrl2 = endPrivacyUrl1 + 1;
        int endPrivacyUrl2 = startPrivacyUrl2 + 6;
        SpannableString spanOne = new SpannableString(text);
        // The first span opens WebActivity with the user-rules page in the webUrl extra.
        // updateDrawState gives it the primary color and removes the default link underline.
        spanOne.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("webUrl", "http://api.exam-portal.example/agreement/userRules.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, startPrivacyUrl1, endPrivacyUrl1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Same as the first span but over the second range, opening the privacy page.
        spanOne.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("webUrl", "http://api.exam-portal.example/agreement/zkprivacy.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, startPrivacyUrl2, endPrivacyUrl2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // These foreground spans repeat the primary color over the same two ranges, so the titles
        // keep that color regardless of the clickable spans' drawing.
        spanOne.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), startPrivacyUrl1, endPrivacyUrl1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanOne.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), startPrivacyUrl2, endPrivacyUrl2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUserRules.setText(spanOne);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, and the
        // links would do nothing.
        tvUserRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks the RomUtil tests in a fixed order and returns the label of the first match, so only
     * one label is ever returned. If none match, the result is the fallback "其他".
     */
    private String getRom() {
        String rom = "其他";
        if (RomUtil.isEmui())
            rom = "华为";
        else if (RomUtil.isFlyme())
            rom = "魅族";
        else if (RomUtil.isMiui())
            rom = "小米";
        else if (RomUtil.isOppo())
            rom = "oppo";
        else if (RomUtil.isVivo())
            rom = "vivo";
        return rom;
    }
}
