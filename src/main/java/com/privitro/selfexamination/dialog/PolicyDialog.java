/*
 * Shows a consent notice with three tappable text ranges, each opening WebActivity on its own
 * agreement page, plus agree and refuse buttons. Views are bound in onCreate. Button clicks read
 * the listener field at click time, so it can be set before or after show. Neither button
 * dismisses the dialog; that is left to the OnPolicyClickListener.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.web.WebActivity;

public class PolicyDialog extends Dialog {
    private TextView tvContent;
    private TextView tvArgee;
    private TextView tvRefuse;
    /**
     * The span offsets in initPrivacy are character indices into this string, so any edit before
     * or inside the linked ranges shifts them and they must be recounted.
     */
    private String content = "使用过程中将会产生WLAN流量或移动数据流量，在使用本软件前请充分阅读并理解《用户协议》、《隐私协议》、《SDK目录》点击同意按钮代表您已经知悉并同意签署协议及以下约定：\n" +
            "1.为您提供本APP相关的基本功能，我们会收集、使用必要的信息；\n" +
            "2.基于您的明示授权，我们可能会获取您的手机号（为帮助您完成注册和登陆）、通讯地址（为帮您邮寄课程随材）等信息，您有权拒绝或取消授权；\n" +
            "3.我们会采取符合业界标准的安全防护措施保护您提供的个人信息，防止数据遭到未经授权访问、公开披露、使用、修改、损坏或丢失；\n" +
            "4.未经您的同意，我们不会与除我们及我们的关联方以外的任何公司、组织和个人共享您的个人信息；\n" +
            "5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道；\n" +
            "您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。";

    public PolicyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_dialog_layout);
        // Only outside touches are blocked. setCancelable is not called, so the back key can still
        // cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvArgee = findViewById(R.id.tv_argee);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on either button do nothing.
                if (listener != null) {
                    listener.onArgeeClick();
                }
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefuseClick();
                }
            }
        });
        initPrivacy();
    }

    /**
     * Public and read at click time, so it may be assigned before or after show.
     */
    public OnPolicyClickListener listener;

    public void setOnPolicyClickListener(OnPolicyClickListener listener) {
        this.listener = listener;
    }

    public interface OnPolicyClickListener {
        void onRefuseClick();

        void onArgeeClick();
    }

    /**
     * Each span covers the half-open range [start, end) of content; for example, 38 to 44 covers
     * six characters, and 52 to 59 covers seven.
     */
    private void initPrivacy() {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The page address is passed to WebActivity under the extra key webUrl.
                getContext().startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("webUrl", "http://api.app-host.example/agreement/userRules.html")
                );
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                // Colours the link text and turns off the underline that ClickableSpan draws by
                // default.
                ds.setUnderlineText(false);
            }
        }, 38, 44, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getContext().startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("webUrl", "http://api.app-host.example/agreement/zkprivacy.html")
                );
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 45, 51, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                getContext().startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("webUrl", "http://api.app-host.example/agreement/sdk.html")
                );
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        }, 52, 59, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The same three ranges also get a ForegroundColorSpan in the same colour, so any range
        // change must be made in both places.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), 38, 44,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), 45, 51,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), 52, 59,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // setMovementMethod below is required, because without it taps on the TextView never reach
        // the ClickableSpans.
        tvContent.setText(spannableString);
        //设置点击跳转
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
