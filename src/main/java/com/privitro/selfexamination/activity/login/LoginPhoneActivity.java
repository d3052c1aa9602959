/*
 * Logs a user in with a phone number and an SMS code. Getting a code takes three steps.
 * getCode(View) checks the number and asks the server for a random code; showCaptcha then puts a
 * Captcha view in a popup. When the captcha passes, getCode(View, String) starts the countdown
 * view and sends the SMS request with that random code. login sends number, code and a device
 * vendor label, and serBox stores the returned id and token, then picks the next screen by the
 * app's first-run flag.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.RandomBean;
import com.privitro.selfexamination.bean.UserModel;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.RomUtil;
import com.privitro.selfexamination.util.ToastUtil;
import com.privitro.selfexamination.view.RegisterTimeCountTextView;
import com.privitro.selfexamination.view.captcha.Captcha;

import java.util.HashMap;
import java.util.Map;

public class LoginPhoneActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_one_click_login)
    TextView tvOneClickLogin;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.img_agree)
    ImageView imgAgree;
    @BindView(R.id.tv_userRules)
    TextView tvUserRules;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Only one popup is kept. showCaptcha dismisses a showing one before replacing it, and
     * onDestroy dismisses it before the window goes away.
     */
    private PopupWindow popupWindow;
    /**
     * Set from the random-code response in getCode(View) and read when the SMS request is built;
     * it is null until that response arrives.
     */
    private String randomCode;
    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);

        // Unlike LoginActivity, a stored token skips this screen only when the app is not on its
        // first run.
        if (!TextUtils.isEmpty(PreferencesUtils.getToken()) && !SelfExApp.get().isFirst()) {
            launch(MainActivity.class);
            finish();
        }

        initPrivacy();

    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a showing popup does not stay attached to a window
        // that is going away.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_agree, R.id.iv_back, R.id.tv_one_click_login, R.id.tv_pwd_login, R.id.tv_login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.
                    img_agree:
                isAgree = !isAgree;
                imgAgree.setImageResource(isAgree ?
                        R.mipmap.icon_check_green : R.mipmap.icon_check_black);
                break;
            // The password screen replaces this one, since finish follows the launch.
            case R.id.tv_pwd_login:
                launch(LoginPwdActivity.class);
                finish();
                break;
            case R.id.tv_login_register:
                login();
                break;
        }
    }


    private void login() {
        // Agreement is checked before the inputs, so an unchecked box gives this toast even when
        // both fields are empty.
        if (!isAgree) {
            Toast.makeText(this, "请先同意下方用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = etPhone.getText().toString().trim();
        String code = etVcode.getText().toString().trim();
        // An empty phone is reported before an empty code; unlike getCode, no format check is
        // applied here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("verification_code", code);
            // pmod carries the vendor label from getRom, or the default label when no RomUtil
            // check matches.
            params.put("pmod", getRom());
            getHttpService().mobile_login(params)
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
     *
     * @param user
     */
    public void serBox(UserModel user) {
        // Both values are written before navigation, under the "user_id" and "token" keys.
        PreferencesUtils.putSharePre(mContext, "user_id", user.getStudent_id());
        PreferencesUtils.putSharePre(mContext, "token", user.getToken());
        // A first run goes on to ExamAddressActivity with no toast; otherwise the main screen
        // opens with a success toast.
        if (SelfExApp.get().isFirst()) {
            launch(ExamAddressActivity.class);
        } else {
            launch(MainActivity.class);
            ToastUtil.show("登录成功");
        }
        finish();
    }

    /**
     * First step of getting a code: it validates the number, asks toSetRandom for a random code
     * and, on the response, shows the captcha for the same view.
     */
    public void getCode(View view) {
        String phone = etPhone.getText().toString();
        // This check uses the untrimmed text, so input of only spaces passes here but then fails
        // the pattern check below after trim.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        // For example, an 11-digit number starting with 13 passes, while one starting with 12, or
        // one of 10 digits, gets this toast and no request is sent.
        if (!isValidChineseMobileNumber(etPhone.getText().toString().trim())) {
            ToastUtil.show("无效手机号");
            return;
        }


        Map<String, String> h = new HashMap<>();
        h.put("mobile", etPhone.getText().toString().trim());
        getHttpService().toSetRandom(h).compose(apply()).subscribe(new BaseSubscriber<BasicModel<RandomBean>>() {
            @Override
            protected void onDoNext(BasicModel<RandomBean> randomBeanBasicModel) {
                // Stored before the captcha appears so the later SMS request can include it.
                randomCode = randomBeanBasicModel.getData().getRandomCode();
                showCaptcha(view);
            }
        });


    }


    /**
     * Second step, run after the captcha passes. It casts view to RegisterTimeCountTextView and
     * starts its countdown before sending, so passing any other view type throws
     * ClassCastException.
     */
    public void getCode(View view, String passMap) {
        ((RegisterTimeCountTextView) view).start();

        Map map = new HashMap();


        String phone = etPhone.getText().toString().trim();
        // The callback adds the OAID to the request map, or "other" on error; on devices without
        // OAID support no OAID entry is added.
        if (DeviceID.supportedOAID(this)) { //获取OAID
            DeviceID.getOAID(this, new IGetter() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    Log.e("devlog", "获取成功  OAID:" + oaid);
                    map.put("OAID", oaid);
                }

                @Override
                public void onOAIDGetError(Exception e) {
                    Log.e("devlog", "获取失败  OAID: 空");
                    map.put("OAID", "other");


                }
            });
        }


        map.put("mobile", phone);
        // scene "1" and the randomCode saved in getCode(View) go with the number.
        map.put("scene", "1");
        map.put("randomCode", randomCode);

        getHttpService().send_smsExt(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        // The server's message is shown unchanged as a toast.
                        ToastUtil.show(model.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    private void showCaptcha(View view) {
        // llRoot is passed only to resolve layout params; false keeps the view out of llRoot,
        // because the PopupWindow hosts it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.captch, llRoot, false);
        Captcha captcha = contentView.findViewById(R.id.captCha);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Full width, height wrapping the captcha, shown vertically centered over llRoot.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(llRoot, Gravity.CENTER_VERTICAL, 0, 0);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // On success the popup closes and the SMS step runs with the same view; the
                // returned string goes back to the Captcha.
                popupWindow.dismiss();
                getCode(view, "");
                return "验证通过";

            }

            @Override
            public String onFailed(int count) {
                // Both failure callbacks show a toast and reset the captcha so the user can try
                // again; count is not read.
                Toast.makeText(mContext, "验证失败", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                Toast.makeText(mContext, "验证失败", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "验证失败";
            }
        });


    }


    /**
     * Same agreement line as in LoginActivity. Offsets 9 to 15 and 16 to 22, ends exclusive, mark
     * the two bracketed titles, so any change to the text needs the offsets recomputed.
     */
    private void initPrivacy() {
        String text = "我已经阅读同意相关《用户协议》和《隐私政策》";
        int startPrivacyUrl1 = 9;
        int endPrivacyUrl1 = startPrivacyUrl1 + 6; // 结束下标不包含在内

        int startPrivacyUrl2 = endPrivacyUrl1 + 1; // 跳过中间的“和”字
        int endPrivacyUrl2 = startPrivacyUrl2 + 6;
        SpannableString spanOne = new SpannableString(text);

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
        tvUserRules.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. The anchors
     * reject any extra characters before or after.
     */
    private boolean isValidChineseMobileNumber(String phoneNumber) {
        String regex = "^1[3-9]\\d{9}$";
        return phoneNumber.matches(regex);
    }

    private String getRom() {
        // The checks run in fixed order and the first match wins; if none match, this default
        // label is sent.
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
