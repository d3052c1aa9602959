/*
 * First step of changing the phone number: shows the current number from the "mobile" extra.
 * Tapping the change button opens the second step and passes the same number on as "mobile". The
 * number is read once in onCreate and kept in a field for the click handler.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;

public class ModifyMobileStepOneActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_change_mobile)
    TextView tvChangeMobile;
    private String mobile;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_mobile_step_one);
        ButterKnife.bind(this);
        // This may be null if the extra is missing, and setText then shows an empty label.
        mobile = getIntent().getStringExtra("mobile");
        tvMobile.setText(mobile);
    }

    @OnClick({R.id.tv_change_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_mobile:
                startActivity(new Intent(this, ModifyMobileStepTwoActivity.class).putExtra("mobile", mobile));
                break;
        }
    }
}
