/*
 * Edits the user's display name. The current name comes in as the "name" extra and prefills the
 * field. set_uname sends the student id, token and new name to the set_uname service, shows the
 * server message and closes the screen. The confirm background turns green while the field has
 * text and gray when it is empty.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyNameActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_name);
        ButterKnife.bind(this);

        // A missing or empty extra leaves the field blank, so the confirm button keeps its layout
        // background until the user types.
        name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the look of the button changes here; set_uname does its own empty check.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvConfirm.setBackgroundResource(R.drawable.shape_green);
                } else {
                    tvConfirm.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        });
    }

    public void set_uname(View view) {
        Map<String, String> params = new HashMap<>();
        String name = getTextStr(R.id.et_name);
        // An empty name shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入要修改的用户名");
            return;
        } else {
            // student_id and token come from stored preferences and are sent with every rename.
            params.put("student_id", PreferencesUtils.getStudent_id());
            params.put("token", PreferencesUtils.getToken());
            // The field is read a second time; it holds the same text as the checked local.
            params.put("name", getTextStr(R.id.et_name));
        }
        getHttpService()
                .set_uname(params)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        // The screen closes only after a successful response; on failure it stays
                        // open with the text kept.
                        ToastUtil.show(model.getMsg());
                        finish();
                    }
                });
    }
}
