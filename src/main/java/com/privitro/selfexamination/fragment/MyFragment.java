/*
 * Shows the profile screen: when a token is stored it fetches the user's record and fills in the
 * avatar and name. A single click handler opens the matching screen for each entry by view id. The
 * phone entry calls at once when CALL_PHONE is already granted; otherwise it shows a dialog and
 * requests the permission only after the user confirms.
 */
package com.privitro.selfexamination.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.mine.KeFuActivity;
import com.privitro.selfexamination.activity.mine.MyOrderActivity;
import com.privitro.selfexamination.activity.mine.MyQuestActivity;
import com.privitro.selfexamination.activity.mine.MyTikuActivity;
import com.privitro.selfexamination.activity.mine.MyVideoActivity;
import com.privitro.selfexamination.activity.mine.NotificationMsgActivity;
import com.privitro.selfexamination.activity.mine.PersonMsgActivity;
import com.privitro.selfexamination.activity.mine.set.SetActivity;
import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.UserBean;
import com.privitro.selfexamination.common.base.BaseFragment;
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
import java.util.Map;

public class MyFragment extends BaseFragment {

    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_person_msg)
    TextView tvPersonMsg;
    @BindView(R.id.tv_nike_name)
    TextView tvNikeName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_my_tiku)
    TextView tvMyTiku;
    @BindView(R.id.tv_my_question)
    TextView tvMyQuestion;
    @BindView(R.id.tv_my_error)
    TextView tvMyError;
    @BindView(R.id.tv_notification_msg)
    TextView tvNotificationMsg;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_set)
    TextView tvSet;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no stored token no request is made, so the avatar and name keep what the layout
        // shows.
        if (!TextUtils.isEmpty(PreferencesUtils.getToken())){
            getUser();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Sends the stored student id and token to the user-center endpoint; the result is handled in
     * onDoNext below.
     */
    public void getUser(){
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().userCenterIndex(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<UserBean>>() {

                    @Override
                    protected void onDoNext(BasicModel<UserBean> userBeanBasicModel) {
                        // Both views are filled from the data payload of the response: the head
                        // picture URL is loaded into the round image through GlideUtils.
                        GlideUtils.displayImage(rivHead, userBeanBasicModel.getData().getHead_pic());
                        tvNikeName.setText(userBeanBasicModel.getData().getName());
                    }
                });
    }

    /**
     * One handler serves all the ids listed in the annotation, and the switch below picks the
     * action by the clicked view's id.
     */
    @OnClick({R.id.iv_scan, R.id.riv_head, R.id.tv_my_tiku, R.id.tv_my_error, R.id.tv_my_order, R.id.tv_my_question,
            R.id.tv_notification_msg, R.id.tv_cache, R.id.tv_person_msg, R.id.tv_kefu, R.id.tv_mobile, R.id.tv_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_head: //个人资料
                launch(PersonMsgActivity.class);
                break;
            // Leads to the same screen as the avatar, so either entry opens the personal details.
            case R.id.tv_person_msg:
                launch(PersonMsgActivity.class);
                break;
            case R.id.tv_my_order://我的订单
                launch(MyOrderActivity.class);
                break;
            case R.id.tv_my_tiku://我的题库
                launch(MyTikuActivity.class);
                break;
            case R.id.tv_my_question:
                launch(MyQuestActivity.class);
                break;
            case R.id.tv_my_error://我的错题
                launch(MyVideoActivity.class);
                break;
            case R.id.tv_notification_msg://信息通知
                launch(NotificationMsgActivity.class);
                break;
            case R.id.tv_kefu://联系客服
                // Starts the activity with an explicit Intent on the fragment's context instead of
                // the launch helper used by the other cases.
                startActivity(new Intent(getContext(), KeFuActivity.class));
                break;
            case R.id.tv_set://设置
                launch(SetActivity.class);
                break;
            // Goes through the permission check in callPhone instead of calling directly.
            case R.id.tv_mobile:
                callPhone();
                break;
        }
    }

    /**
     * Kept as a field so the dialog's own click listener can dismiss it; each denied check creates
     * a new dialog and overwrites this reference.
     */
    private LoginOutDialog updateDialog;
    private void callPhone() {
        // When the permission is already granted the dialog is skipped and the call is placed at
        // once.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The dialog explains why the phone permission is needed before the system prompt
            // appears; the same listener handles the cancel and confirm buttons.
            updateDialog = new LoginOutDialog(mContext, "联系老师需要电话权限，是否授予？", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_cancel://取消
                            break;
                        case R.id.tv_confirm://确认
                            // RxPermissions emits true only when the permission ends up granted;
                            // on false the user is shown a toast that points to the settings, and
                            // no call is placed.
                            new RxPermissions(mContext)
                                    .request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (!aBoolean) {
                                                ToastUtil.show("联系老师需要电话权限，请在设置中打开该权限");
                                            } else {
                                                ViewUtil.callPhone(getContext(), "12345678900");
                                            }
                                        }
                                    });
                            break;
                        default:

                            break;
                    }
                    // Runs for every button, including cancel; after confirm it runs right after
                    // the request is made, and the permission result arrives later through the
                    // consumer.
                    updateDialog.dismiss();
                }
            });

            updateDialog.show();
        } else {
            // Same call as in the granted branch of the dialog.
            ViewUtil.callPhone(getContext(), "12345678900");
        }
    }
}
