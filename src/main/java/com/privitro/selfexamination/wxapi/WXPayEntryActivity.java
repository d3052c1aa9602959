/*
 * Turns the WeChat SDK's payment answer into app feedback. Both onCreate and onNewIntent pass the
 * incoming intent to IWXAPI.handleIntent, with this activity as the handler, and the answer
 * arrives in onResp. A successful pay answer is posted as a WXPaySuccessEvent on the default
 * EventBus, while a cancel or any other error shows a toast. onResp finishes the activity after
 * every response, whatever its type.
 */
package com.privitro.selfexamination.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privitro.selfexamination.event.WXPaySuccessEvent;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页（微信 SDK 按 包名.wxapi.WXPayEntryActivity 回调）：支付成功时通知确认订单、订单列表等页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_KEY);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback; api was already created in
        // onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types show nothing, but they still close the activity below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WXPaySuccessEvent());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show("支付已取消");
            } else {
                ToastUtil.show("支付失败");
            }
        }
        finish();
    }
}
