/*
 * Shows the signed-in user's profile summary and turns taps on its menu entries into screen
 * launches or a phone call. onViewCreated finds the avatar and the entries, registers the fragment
 * itself as their one click listener, and requests the user-center data when a token is stored.
 * onResume requests it again each time the fragment comes back into view. The request callback
 * fills the avatar, name, signature and day count, and it relies on roundedImageView having been
 * assigned in onViewCreated first.
 */
package com.privitro.selfexamination.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.mine.KeFuActivity;
import com.privitro.selfexamination.activity.mine.MyCollectActivity;
import com.privitro.selfexamination.activity.mine.MyOrderActivity;
import com.privitro.selfexamination.activity.mine.MyQuestActivity;
import com.privitro.selfexamination.activity.mine.NotificationMsgActivity;
import com.privitro.selfexamination.activity.mine.PersonMsgActivity;
import com.privitro.selfexamination.activity.mine.down.PolyvDownloadActivity;
import com.privitro.selfexamination.activity.mine.set.SetActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.UserBean;
import com.privitro.selfexamination.common.base.BaseFragment;
import com.privitro.selfexamination.common.base.BaseSubscriber;
import com.privitro.selfexamination.util.GlideUtils;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.util.ViewUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class MySelfFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myself;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The avatar is kept in a field because the asynchronous getUser callback draws into it.
        // The other entries are needed only for click registration, so their references are not
        // kept.
        roundedImageView = (RoundedImageView) findViewById(R.id.roundedImageView);
        roundedImageView.setOnClickListener(this);
        findViewById(R.id.tv_set).setOnClickListener(this);
        findViewById(R.id.tv_person_msg).setOnClickListener(this);
        findViewById(R.id.tv_cache).setOnClickListener(this);
        findViewById(R.id.tv_my_order).setOnClickListener(this);
        findViewById(R.id.tv_my_collect).setOnClickListener(this);
        findViewById(R.id.tv_my_quest).setOnClickListener(this);
        findViewById(R.id.tv_mobile).setOnClickListener(this);
        findViewById(R.id.tv_notification_msg).setOnClickListener(this);
        findViewById(R.id.tv_kefu).setOnClickListener(this);
        // The first fetch runs only when the stored token is non-empty. onResume, which follows
        // this on first display, calls getUser without that check.
        if (!TextUtils.isEmpty(PreferencesUtils.getToken())) {
            getUser();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        getUser();
    }

    /**
     * Sends the stored student id and token as the request map. compose(this.apply()) applies the
     * base fragment's transformer before subscribing. Only onDoNext is overridden here, so every
     * other outcome is left to BaseSubscriber.
     */
    public void getUser() {
        Map<String, String> powerMap = new HashMap<>();
        powerMap.put("student_id", PreferencesUtils.getStudent_id());
        powerMap.put("token", PreferencesUtils.getToken());
        getHttpService().userCenterIndex(powerMap)
                .compose(this.apply())
                .subscribe(new BaseSubscriber<BasicModel<UserBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<UserBean> model) {
                        GlideUtils.displayImage(roundedImageView, model.getData().getHead_pic());
                        setText(R.id.tv_name, model.getData().getName());
                        setText(R.id.tv_signature, model.getData().getPersonal_signature());
                        // The day count is shown with the 天 unit appended; for example, a to_day
                        // of 12 is shown as 12天.
                        setText(R.id.tv_day, model.getData().getTo_day() + "天");
                    }
                });
    }

    private RoundedImageView roundedImageView;

    @Override
    public void onClick(View v) {
        // Each id maps to one action. The avatar and the personal-info entry fall through to the
        // same case, so both open PersonMsgActivity. Ids with no case are ignored.
        switch (v.getId()) {
            case R.id.roundedImageView:
            case R.id.tv_person_msg:
                launch(PersonMsgActivity.class);
                break;
            case R.id.tv_set:
                launch(SetActivity.class);
                break;
            case R.id.tv_cache:
                launch(PolyvDownloadActivity.class);
                break;
            case R.id.tv_my_order:
                launch(MyOrderActivity.class);
                break;
            case R.id.tv_my_collect:
                launch(MyCollectActivity.class);
                break;
            case R.id.tv_my_quest:
                launch(MyQuestActivity.class);
                break;
            case R.id.tv_notification_msg:
                launch(NotificationMsgActivity.class);
                break;
            case R.id.tv_kefu:
                // Customer service is started with a plain Intent built from getContext(), not
                // through launch like the other screens.
                startActivity(new Intent(getContext(), KeFuActivity.class));
                break;
            case R.id.tv_mobile:
                // The phone entry passes a fixed number string to ViewUtil.callPhone instead of
                // opening a screen.
                ViewUtil.callPhone(getContext(), "000-55501234");
                break;
        }
    }
}
