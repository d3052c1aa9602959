/*
 * Shows a contact card for the student's teacher, fetched from the server. It lets the user open a
 * chat, copy the qq or wx value, or place a call. initData sends the stored student_id and token
 * to selfConstract and writes the response into the image and text views. The click handler then
 * reads back from those same TextViews, so every action works on whatever the response last wrote
 * there. Calling goes through callPhone, which asks for the CALL_PHONE permission through a
 * confirmation dialog when it is not yet granted.
 */
package com.privitro.selfexamination.activity.mine;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.KefuBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.LoginOutDialog;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.util.ViewUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeFuActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ic_mine_bg)
    ImageView icMineBg;
    @BindView(R.id.ic_mine_head_bg)
    ImageView icMineHeadBg;
    @BindView(R.id.roundedImageView)
    RoundedImageView roundedImageView;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.tv_copy_qq)
    TextView tvCopyQq;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_copy_vx)
    TextView tvCopyVx;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_call)
    TextView tvCall;
    /**
     * Kept as a field so the listener created inside callPhone can dismiss the dialog it belongs
     * to.
     */
    private LoginOutDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        // The request goes through BaseActivity's apply transformer. onDoNext reads getData() for
        // every view it fills: the head picture, the teacher name, the qq and wx values and the
        // mobile number.
        getHttpService()
                .selfConstract(params)
                .compose(this.<BasicModel<KefuBean>>apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<KefuBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<KefuBean> kefuBeanBasicModel) {
                        GlideUtils.displayImage(roundedImageView, kefuBeanBasicModel.getData().getHead_pic());
                        tvName.setText(kefuBeanBasicModel.getData().getTeacher_name());
                        tvQq.setText(kefuBeanBasicModel.getData().getQq());
                        tvWx.setText(kefuBeanBasicModel.getData().getWx());
                        tvPhone.setText(kefuBeanBasicModel.getData().getMobile());
                    }
                });
    }

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_talk, R.id.tv_copy_qq, R.id.tv_copy_vx, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_talk:
                // The installed-package check runs first, so a missing client shows a toast and no
                // intent is started.
                if (!isQQClientAvailable(this)) {
                    ToastUtil.show("暂未找到QQ，请到应用市场安装QQ");
                    return;
                }
                if (!TextUtils.isEmpty(tvQq.getText())) {
                    // The text of tvQq is placed into the chat URI; an empty field starts nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + tvQq.getText() + "&version=1")));
                }
                break;
            case R.id.tv_copy_qq:
                if (!TextUtils.isEmpty(tvQq.getText())) {
                    // The value goes to the primary clip as plain text. Empty fields are skipped
                    // silently, with no toast.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", tvQq.getText()));
                    ToastUtil.show("QQ号已复制到粘贴板");
                }
                break;
            case R.id.tv_copy_vx:
                if (!TextUtils.isEmpty(tvWx.getText())) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", tvWx.getText()));
                    ToastUtil.show("微信号已复制到粘贴板");
                }
                break;
            case R.id.tv_call:
                callPhone();
                break;
        }
    }

    /**
     * Scans the installed packages for one exact package name and returns true on the first match.
     * A null list or no match gives false. It is static, so it needs only a Context.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls the number currently shown in tvPhone. If the permission is already granted it dials
     * at once. Otherwise it shows a dialog, and only the confirm button starts the runtime
     * request. A granted result dials; a denied one shows a toast pointing to the settings.
     */
    private void callPhone() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            updateDialog = new LoginOutDialog(mContext, "联系老师需要电话权限，是否授予？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancel:

                            break;
                        case R.id.tv_confirm:
                            RxPermissions rxPermissions = new RxPermissions(mContext);
                            rxPermissions.request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (!aBoolean) {
                                                ToastUtil.show("联系老师需要电话权限，请在设置中打开该权限");
                                            } else {
                                                ViewUtil.callPhone(mContext, tvPhone.getText().toString());
                                            }
                                        }
                                    });
                            break;
                    }
                    // Runs for any click that reaches this listener, so cancel and confirm both
                    // close the dialog.
                    updateDialog.dismiss();
                }
            });
            updateDialog.show();
        } else {
            ViewUtil.callPhone(mContext, tvPhone.getText().toString());
        }
    }
}
