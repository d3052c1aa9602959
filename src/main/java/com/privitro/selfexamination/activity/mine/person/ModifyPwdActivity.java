/*
 * Lets the user set a new password using an SMS code sent to a mobile number. Tapping get-code
 * first asks the server for a random code for the number, then shows a captcha in a popup. Only
 * when the captcha passes is the SMS requested along with that random code, after which the button
 * counts down 60 seconds. Confirm checks the code and both password entries on the device, then
 * sends them with the stored student id and token, and closes the screen on success. randomCode is
 * shared between the two requests, so the SMS call relies on the first request having succeeded.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.RandomBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.util.ViewUtil;
import com.privitro.selfexamination.view.captcha.Captcha;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * @说明：修改密码 （绑定手机号收验证码，设置新密码)
 */
public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_get_code)
    EditText etGetCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private String randomCode;
    private String mobile;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        tvTitle.setText("修改密码");
        mobile = getIntent().getStringExtra("mobile");
        // A mobile number passed in the intent is locked by making the field unfocusable; without
        // one, the user types it in.
        if (!TextUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
            etMobile.setFocusable(false);
            etMobile.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the popup does not outlive the activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.tv_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_code:
                getCode(view);
                break;
            case R.id.tv_confirm:
                upd_passwd();
                break;
        }
    }

    public void getCode(View view) {
        // The trimmed text is sent here, but getCode(View, String) reads the field again through
        // getTextStr, so an edit in between changes the number used for the SMS.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        getHttpService().toSetRandom(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<RandomBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<RandomBean> model) {
                        // Saved for getCode(View, String), which sends it with the SMS request.
                        randomCode = model.getData().getRandomCode();
                        showCaptcha(view);
                    }
                });
    }

    private void showCaptcha(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.captch, llRoot, false);
        Captcha captcha = contentView.findViewById(R.id.captCha);
        // Any open popup is closed first, so repeated taps leave only one captcha on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(llRoot, Gravity.CENTER_VERTICAL, 0, 0);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                Toast.makeText(ModifyPwdActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                // A passed captcha dismisses the popup and sends the SMS request, passing on the
                // get-code button for the countdown.
                popupWindow.dismiss();
                getCode(view, "");
                return "验证通过";
            }

            @Override
            public String onFailed(int failedCount) {
                Toast.makeText(ModifyPwdActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                // After a failure the captcha is reset so the user can try again, and no request
                // is sent.
                captcha.reset(true);
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                Toast.makeText(ModifyPwdActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "验证失败";
            }
        });
    }

    /**
     * Sends scene 2 and the saved randomCode with the mobile. The view is the get-code button,
     * which is made unclickable and relabelled during the countdown.
     */
    public void getCode(View view, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", getTextStr(R.id.et_mobile));
        params.put("scene", "2");
        params.put("randomCode", randomCode);
        getHttpService().send_sms(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastUtil.show(model.getMsg());
                        view.setClickable(false);
                        // Bound to the activity's lifecycle, so the countdown ends at the matching
                        // lifecycle event instead of updating the button later.
                        LifecycleTransformer<Integer> lifecycleTransformer = bindToLifecycle();
                        ViewUtil.countdown(60)
                                .compose(lifecycleTransformer)
                                .subscribe(new BaseSubscriber<Integer>() {
                                    @Override
                                    protected void onDoNext(Integer integer) {
                                        // The button becomes clickable again at 0. The label shows
                                        // the remaining seconds, for example 45, and at 0 shows
                                        // the text with no number.
                                        if (integer <= 0) {
                                            view.setClickable(true);
                                        }
                                        ((TextView) view).setText("重新获取 " + (integer == 0 ? "" : integer));
                                    }
                                });
                    }
                });
    }

    /**
     * Checks run in order: code present, password present, both entries equal. The first check
     * that fails shows a toast and nothing is sent. Two matching empty entries cannot pass,
     * because the empty check comes first.
     */
    private void upd_passwd() {
        String code = getTextStr(R.id.et_get_code);
        String pwd = getTextStr(R.id.et_pwd);
        String pwdAgain = getTextStr(R.id.et_pwd_again);
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入新密码");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The student id and token come from stored preferences, not from anything on this screen.
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("mobile", getTextStr(R.id.et_mobile));
        params.put("verification_code", code);
        params.put("password", pwd);
        getHttpService().upd_passwd(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastUtil.show(model.getMsg());
                        // The screen closes only from the success callback.
                        finish();
                    }
                });
    }
}
