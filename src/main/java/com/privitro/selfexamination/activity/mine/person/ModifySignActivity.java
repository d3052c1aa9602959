/*
 * Lets the user edit a personal signature. It prefills the edit box from the "sign" intent extra
 * and keeps a live character count under it. On confirm it sends the typed text, with the stored
 * student id and token, to the server, and it closes the screen once the request succeeds.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @说明：修改个性签名
 */
public class ModifySignActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_sign)
    EditText etSign;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Value received through the "sign" extra. It is used only to prefill the box; the text that
     * gets sent is read back from the view instead.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sign);
        // Binding has to come before any field view is used below, otherwise tvTitle, etSign and
        // tvNum are still null.
        ButterKnife.bind(this);
        tvTitle.setText("个性签名");
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the setText prefill further down, so a 12-character
            // prefill already reads "12/30". The 30 is only a displayed denominator, and this
            // listener does not limit the length.
            @Override
            public void afterTextChanged(Editable s) {
                tvNum.setText(s.length() + "/30");
            }
        });
        sign = getIntent().getStringExtra("sign");
        // An empty or absent extra leaves the box blank and the counter at its layout text.
        if (!TextUtils.isEmpty(sign)) {
            etSign.setText(sign);
            // Puts the cursor after the prefilled text so that typing appends to it.
            etSign.setSelection(etSign.getText().length());
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                set_personal_signature();
                break;
        }
    }

    /**
     * Empty input shows a toast and sends no request. The success handler shows the server's
     * message and then finishes, so the screen stays open if the request does not succeed.
     */
    private void set_personal_signature() {
        String signature = getTextStr(R.id.et_sign);
        if (TextUtils.isEmpty(signature)) {
            ToastUtil.show("请输入个性签名");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("personal_signature", signature);
        getHttpService().set_personal_signature(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastUtil.show(model.getMsg());
                        finish();
                    }
                });
    }
}
