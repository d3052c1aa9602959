/*
 * Verifies a mobile number with an SMS code, in one of two modes chosen by the "mobile" intent
 * extra. With the extra, the number is shown read-only and confirming calls chk_old_mobile. On
 * success it launches this same activity again. A start without the extra lets the user type a
 * number, and confirming calls chk_new_mobile, which on success moves to step three. getting a
 * code takes two requests with a captcha between them. toSetRandom returns a random code, the
 * captcha popup must be passed, and only then send_sms is called with that random code.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
 * @说明：修改手机号的第二步 （输入验证码)
 */
public class ModifyMobileStepTwoActivity extends BaseActivity {

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_get_code)
    EditText etGetCode;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Filled from the toSetRandom response and sent as "randomCode" with the SMS request, so it
     * stays null until getCode(View) has succeeded once.
     */
    private String randomCode;
    /**
     * Decides the mode: non-empty means the old number is being checked, empty or null means a new
     * number is being entered.
     */
    private String mobile;
    /**
     * Kept so that a second captcha request replaces the showing popup instead of stacking, and so
     * onDestroy can dismiss it before the window goes away.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_mobile_step_two);
        ButterKnife.bind(this);

        mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)){
            etMobile.setText(mobile);
            // Both flags are cleared so the prefilled old number cannot be edited in this mode.
            etMobile.setFocusable(false);
            etMobile.setFocusableInTouchMode(false);   //這個控件不能聚焦
        }

        etGetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes; the confirm click is still handled when the code
                // field is empty.
                if (!TextUtils.isEmpty(s.toString())){
                    tvConfirm.setBackgroundResource(R.drawable.shape_green);
                }else {
                    tvConfirm.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing popup here avoids leaking its window when the activity is
        // destroyed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Same mode test as in onCreate, so the field read at start fixes which check
                // runs.
                if (!TextUtils.isEmpty(mobile)){
                    chk_old_mobile();
                }else {
                    chk_new_mobile();
                }
                break;
        }
    }

    public void getCode(View view) {
        Map<String, String> params = new HashMap<>();
        // This local shadows the field and is read from the input, so in new-number mode it holds
        // what the user typed.
        String mobile = etMobile.getText().toString().trim();
        params.put("mobile", mobile);
        getHttpService().toSetRandom(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<RandomBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<RandomBean> model) {
                        // The random code must be stored before the captcha opens, because the
                        // captcha's success callback sends it on.
                        randomCode = model.getData().getRandomCode();
                        // The same view is passed through so the SMS step can disable it and show
                        // the countdown on it.
                        showCaptcha(view);
                    }
                });
    }

    private void showCaptcha(View view) {
        /****** 验证码界面 ****************/
        View contentView = LayoutInflater.from(this).inflate(R.layout.captch, llRoot, false);
        Captcha captcha = contentView.findViewById(R.id.captCha);
        // Only one captcha popup is kept; an older one is dismissed before the reference is
        // replaced.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // The popup is centred vertically over llRoot and fills its width.
        popupWindow.showAtLocation(llRoot, Gravity.CENTER_VERTICAL, 0, 0);
                /**
                 * 验证码回调接口
                 */
                captcha.setCaptchaListener(new Captcha.CaptchaListener() {
                    @Override
                    public String onAccess(long time) {
                        //验证成功的回调
                        Toast.makeText(ModifyMobileStepTwoActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                        // Only a passed captcha leads to the SMS request; the popup is closed
                        // first.
                        getCode(view,"");
                        return "验证通过";
                    }

                    @Override
                    public String onFailed(int failedCount) {
                        //验证失败的回调
                        Toast.makeText(ModifyMobileStepTwoActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                        // Resetting lets the user try the puzzle again without reopening the
                        // popup.
                        captcha.reset(true);
                        return "验证失败";
                    }

                    @Override
                    public String onMaxFailed() {
                        //验证超过最大失败次数回调
                        Toast.makeText(ModifyMobileStepTwoActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                        captcha.reset(true);
                        return "验证失败";
                    }
                });
            }

    public void getCode(View view, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", getTextStr(R.id.et_mobile));
        // The scene is sent as the fixed value "3" together with the random code from toSetRandom.
        params.put("scene", "3");
        params.put("randomCode", randomCode);
        getHttpService().send_sms(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastUtil.show(model.getMsg());
                        // The button is disabled for the countdown so no second SMS can be
                        // requested meanwhile.
                        view.setClickable(false);
                        // Binding to the lifecycle ends the countdown with the activity, so no
                        // tick touches a destroyed view.
                        LifecycleTransformer<Integer> lifecycleTransformer = bindToLifecycle();
                        ViewUtil.countdown(60)
                                .compose(lifecycleTransformer)
                                .subscribe(new BaseSubscriber<Integer>() {
                                    @Override
                                    protected void onDoNext(Integer integer) {
                                        // A tick at or below zero re-enables the button; for
                                        // example a tick of 5 shows "重新获取 5", and 0 shows just
                                        // "重新获取 ".
                                        if (integer <= 0) {
                                            view.setClickable(true);
                                        }
                                        ((TextView) view).setText("重新获取 " + (integer == 0 ? "" : integer));
                                    }
                                });
                    }
                });
    }


    public void chk_old_mobile() {
        Map<String, String> params = new HashMap<>();
        String mobile = ((TextView) findViewById(R.id.et_mobile)).getText().toString().trim();
        // An empty number only shows a toast; no request is made.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else {
            params.put("student_id", PreferencesUtils.getStudent_id());
            params.put("token", PreferencesUtils.getToken());
            params.put("mobile", mobile);
            params.put("verification_code", getTextStr(R.id.et_get_code));
        }
        getHttpService()
                .chk_old_mobile(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        // This relaunches the step-two screen; if the new start carries no
                        // "mobile" extra, that instance runs the new-number check.
                        launch(ModifyMobileStepTwoActivity.class);
                        finish();
                    }
                });
    }

    public void chk_new_mobile() {
        Map<String, String> params = new HashMap<>();
        String mobile = ((TextView) findViewById(R.id.et_mobile)).getText().toString().trim();
        // Same empty check as the old-number path; the code field itself is sent without being
        // checked.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        } else {
            params.put("student_id", PreferencesUtils.getStudent_id());
            params.put("token", PreferencesUtils.getToken());
            params.put("mobile", mobile);
            params.put("verification_code", getTextStr(R.id.et_get_code));
        }
        getHttpService()
                .chk_new_mobile(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        // After the new number is accepted, step three sends the user back to
                        // login.
                        launch(ModifyMobileStepThreeActivity.class);
                        finish();
                    }
                });
    }
}
