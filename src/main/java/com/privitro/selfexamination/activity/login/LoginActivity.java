/*
 * Shows the login choice screen. A stored non-empty token sends the user straight to the main
 * screen; otherwise the user picks one-click, phone or visitor login. A local agreement flag,
 * toggled by tapping the check image, gates the one-click and visitor paths, while the phone path
 * opens LoginPhoneActivity directly. initPrivacy builds the agreement line, whose two bracketed
 * titles open web pages in WebActivity. ButterKnife.bind must follow setContentView so the bound
 * fields exist before initPrivacy uses tvUserRules.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @BindView(R.id.tv_one_click_login)
    TextView tvOneClickLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.tv_visitor_login)
    TextView tvVisitorLogin;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.tv_userRules)
    TextView tvUserRules;
    /**
     * Starts false on each new instance; nothing here saves or restores it.
     */
    private boolean isAgree = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // A non-empty stored token counts as logged in, so the main screen opens and this one
        // finishes.
        if (!TextUtils.isEmpty(PreferencesUtils.getToken())) {
            launch(MainActivity.class);
            finish();
        }

        initPrivacy();

    }


    /**
     * The generated ViewBinding routes all five listed views here, and the switch tells them apart
     * by id.
     */
    @OnClick({R.id.iv_close, R.id.tv_one_click_login, R.id.img_agree,R.id.tv_visitor_login
    ,R.id.tv_phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.tv_one_click_login:
                // Without agreement a toast is shown and break leaves the switch, so nothing is
                // launched.
                if (!isAgree) {
                    ToastUtil.show("请先同意下方用户协议");
                    break;
                }
                launch(ExamAddressActivity.class);

                break;
            case R.id.tv_phone_login:
                launch(LoginPhoneActivity.class);
                break;
            case R.id.tv_visitor_login:
                if (!isAgree) {
                    ToastUtil.show("请先同意下方用户协议");
                    break;
                }
                // Visitor login opens the main screen without a server call and without storing a
                // token.
                launch(MainActivity.class);
                ToastUtil.show("登录成功");
                finish();
                break;

            case R.id.
                    img_agree:
                isAgree = !isAgree;
                // Each tap flips the flag and swaps the icon, green when agreed and black
                // otherwise, so icon and flag stay in step.
                imgAgree.setImageResource(isAgree ?
                        R.mipmap.icon_check_green :
                        R.mipmap.icon_check_black);
                break;


        }
    }


    private void initPrivacy() {
        String text = "我已经阅读同意相关《用户协议》和《隐私政策》";
        // Character offsets into text, with exclusive ends: 9 to 15 covers the six characters
        // 《用户协议》 and 16 to 22 covers 《隐私政策》, ending at the string length 22. Any change to the
        // text means recomputing all four values.
        int startPrivacyUrl1 = 9;
        int endPrivacyUrl1 = startPrivacyUrl1 + 6; // 结束下标不包含在内

        int startPrivacyUrl2 = endPrivacyUrl1 + 1; // 跳过中间的“和”字
        int endPrivacyUrl2 = startPrivacyUrl2 + 6;
        SpannableString spanOne = new SpannableString(text);

        // Each ClickableSpan opens WebActivity with the page address in the "webUrl" extra, and
        // updateDrawState gives it the primary color without an underline.
        spanOne.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("webUrl", "http://api.exam-portal.example/agreement/userRules.html"));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, startPrivacyUrl1, endPrivacyUrl1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanOne.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("webUrl", "http://api.exam-portal.example/agreement/zkprivacy.html"));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }, startPrivacyUrl2, endPrivacyUrl2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置部分文字颜色
        ForegroundColorSpan foregroundColorSpanOne = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        ForegroundColorSpan foregroundColorSpanTwo = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        spanOne.setSpan(foregroundColorSpanOne, startPrivacyUrl1, endPrivacyUrl1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanOne.setSpan(foregroundColorSpanTwo, startPrivacyUrl2, endPrivacyUrl2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvUserRules.setText(spanOne);
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the titles
        // would only be colored.
        tvUserRules.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
