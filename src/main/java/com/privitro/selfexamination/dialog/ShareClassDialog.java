/*
 * Shows a bottom share sheet that sends msgTitle and shareLink to a WeChat chat, WeChat moments or
 * QQ through PolyvShareUtils, dismissing after each share. The QQ-space and close views go to the
 * caller's listener instead, so their handling lives outside this class.
 */
package com.privitro.selfexamination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.polyv.util.PolyvShareUtils;

public class ShareClassDialog extends Dialog implements View.OnClickListener {


    private Context context;
    private String shareLink;
    private String msgTitle;

    public ShareClassDialog(@NonNull Context context, String msgTitle, String shareLink, View.OnClickListener listener) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.msgTitle = msgTitle;
        this.shareLink = shareLink;
        setContentView(R.layout.layout_share_class);
        findViewById(R.id.tv_wx).setOnClickListener(this);
        findViewById(R.id.tv_wx_friend).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        // These two views are wired to the caller's listener rather than onClick. The caller must
        // dismiss the dialog for the close button to close it.
        findViewById(R.id.tv_qq_space).setOnClickListener(listener);
        findViewById(R.id.img_dismiss).setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero padding, together with bottom gravity and MATCH_PARENT width, makes the sheet span
        // the screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx:
                PolyvShareUtils.shareWeChatFriend(context, msgTitle, shareLink, PolyvShareUtils.TEXT, null);
                dismiss();
                break;
            case R.id.tv_wx_friend:
                PolyvShareUtils.shareWeChatFriendCircle(context, msgTitle, shareLink, null);
                dismiss();
                break;
            case R.id.tv_qq:
                PolyvShareUtils.shareQQFriend(context, msgTitle, shareLink, PolyvShareUtils.TEXT, null);
                dismiss();
                break;
            // Only the three share buttons are wired to onClick, so none of them reaches this
            // branch.
            default:
                break;
        }
    }
}
