/*
 * Runs the splash screen: a countdown that moves on to login or the guide about four seconds after
 * it starts, plus a request for start-page data and a skip label. On first launch, a
 * non-cancelable policy dialog must be agreed to before the countdown and request begin, and
 * refusing closes the screen. The Handler drives the countdown through secondsLeft, and onDestroy
 * clears its queue so no pending tick navigates after the activity is gone.
 */
package com.privitro.selfexamination.activity.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.DaysBean;
import com.privitro.selfexamination.bean.StartPageDooBean;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.dialog.PolicyDialog;
import com.privitro.selfexamination.util.PreferencesUtils;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.textView31)
    TextView textView31;
    @BindView(R.id.textView32)
    TextView textView32;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.textView30)
    TextView textView30;
    @BindView(R.id.imageView11)
    ImageView imageView11;
    @BindView(R.id.imageView12)
    ImageView imageView12;
    @BindView(R.id.ll_welcome)
    LinearLayout imgWelcome;
    @BindView(R.id.imageView13)
    ImageView imageView13;
    @BindView(R.id.textView34)
    TextView textView34;
    @BindView(R.id.imageView14)
    ImageView imageView14;


    /**
     * Ticks left before leaving: with one tick per second, 4 becomes 3, 2, 1 and then 0, where
     * navigation happens.
     */
    int secondsLeft = 4;
    // Countdown ticking once per second; leaves the splash when it reaches zero
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 0 is used; each tick reposts itself one second later until the
            // count reaches zero.
            if(msg.what == 0){
                secondsLeft--;
                if(secondsLeft == 0){
                    // Either a saved token or a false isFirst() leads to login; only a first
                    // launch without a token reaches the guide.
                    if(!TextUtils.isEmpty(PreferencesUtils.getToken())){
                        launch(LoginPhoneActivity.class);
                    }else if(!SelfExApp.get().isFirst()){
                        launch(LoginPhoneActivity.class);
                    }else {
                        launch(GuideActivity.class);
                    }
                    finish();
                }else {
                    // On the first tick, when 4 drops to 3, the welcome layout is hidden; later
                    // ticks only update the skip label with the remaining seconds.
                    if(secondsLeft==3){
                        imgWelcome.setVisibility(View.GONE);
                    }
                    tvSkip.setText("跳过"+secondsLeft+"s");
                    handler.sendEmptyMessageDelayed(0,1000);
                }
            }
        }
    };
    private StartPageDooBean data;
    private DaysBean daysBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_welcome);
        ButterKnife.bind(this);
        PolicyDialog policyDialog = new PolicyDialog(this);
        // The dialog is not cancelable, so the only ways out are the two buttons handled below.
        policyDialog.setCancelable(false);
        policyDialog.setOnPolicyClickListener(new PolicyDialog.OnPolicyClickListener() {
            @Override
            public void onArgeeClick() {
                policyDialog.dismiss();
                // Agreeing starts the same countdown and request that the non-first path below
                // starts directly.
                handler.sendEmptyMessageDelayed(0,1000);
                getStartImg();
            }

            @Override
            public void onRefuseClick() {
                finish();
            }
        });
        if(SelfExApp.get().isFirst()){
            policyDialog.show();
        }else {
            handler.sendEmptyMessageDelayed(0,1000);
            getStartImg();
        }
    }

    private void getStartImg() {
        getHttpService().startPageDoo()
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<StartPageDooBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<StartPageDooBean> startPageDooBeanBasicModel) {
                        // The skip label becomes visible only once the request succeeds, and the
                        // response data is kept in data.
                        tvSkip.setVisibility(View.VISIBLE);
                        data = startPageDooBeanBasicModel.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the splash goes straight to MainActivity; onDestroy then
                        // drops any pending countdown tick.
                        launch(MainActivity.class);
                        finish();
                    }
                });
    }

    @OnClick({R.id.textView30, R.id.tv_skip,R.id.iv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // textView30 and iv_start are wired to this handler but take no action.
            case R.id.textView30:
                break;
            case R.id.tv_skip:
                // Unlike the countdown, skip does not check isFirst(): with a token it goes to
                // login, and otherwise it always goes to the guide.
                if (!TextUtils.isEmpty(PreferencesUtils.getToken())) {
                    launch(LoginPhoneActivity.class);
                }else {
                    launch(GuideActivity.class);
                }
                finish();
                break;
            case R.id.iv_start:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending tick so the countdown cannot launch a screen after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
