/*
 * Final step of the mobile-number change. The title bar's left button, the tv_know view and the
 * back key all lead to finishAll, which calls PreferencesUtils.setEmpty, opens the phone login
 * screen, broadcasts "action.exit" and finishes this screen.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.view.TitleBar;
import com.privitro.selfexamination.util.PreferencesUtils;

/**
 * @Describe 修改手机号的第三步 (点击完成返回登录界面,重新登录)
 */
public class ModifyMobileStepThreeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_know)
    TextView tvKnow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_mobile_step_three);
        ButterKnife.bind(this);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        setOnClickListener(R.id.tv_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    /**
     * Order matters: the login screen is launched before the exit broadcast and before this
     * activity finishes, so the user ends up on a fresh login page rather than on the back stack.
     */
    public void finishAll() {
        PreferencesUtils.setEmpty();
        launch(LoginPhoneActivity.class);
        // Any receiver registered for "action.exit" gets this intent.
        sendBroadcast(new Intent("action.exit"));
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass call already finishes the activity, and finishAll still runs afterwards,
        // so the back key also clears preferences and opens the login screen.
        super.onBackPressed();
        finishAll();
    }
}
