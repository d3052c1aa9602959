/*
 * Builds the intent WeChat returns after a payment, launches the app's pay entry activity with it
 * once per result code, and checks the toast shown and the events seen on the default EventBus.
 * payResult and deliver are public static, so they can be called without an instance of this test.
 * The test registers itself as a subscriber before the first delivery and unregisters in finally,
 * so a failed assertion does not leave it on the shared bus.
 */
package com.privitro.selfexamination.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.event.WXPaySuccessEvent;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The pay result intent WeChat sends back to <package>.wxapi.WXPayEntryActivity, checksummed by the WeChat SDK itself. */
    public static Intent payResult(int errCode) {
        // Only errCode is set; toBundle writes the response fields into the extras in the SDK's
        // own keys, so a PayResp can be rebuilt from them.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The same content string goes into the extras and into the checksum call, so the two must
        // stay equal.
        String content = "weixin://sendresp";
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME));
    }

    public static WXPayEntryActivity deliver(int errCode) {
        // Only create() is driven, so the result must be handled while the activity is created.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(errCode)).create().get();
        Ui.settle();
        return entry;
    }

    /**
     * Holds the events received while this instance is registered; each test method gets a fresh
     * list.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(WXPaySuccessEvent event) {
        events.add(event);
    }

    @Test
    public void onlyAPaidResultPostsTheSuccessEvent() {
        EventBus.getDefault().register(this);
        try {
            // A cancel must finish the activity and show the cancel toast. ERR_COMM is checked
            // only for its toast, not for finishing.
            assertTrue(deliver(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
            assertEquals("支付已取消", Ui.lastToast());
            deliver(BaseResp.ErrCode.ERR_COMM);
            assertEquals("支付失败", Ui.lastToast());
            // After two results that are not a success, no event may have arrived.
            assertEquals(0, events.size());
            assertTrue(deliver(BaseResp.ErrCode.ERR_OK).isFinishing());
            // Exactly one event after ERR_OK, so success posts once.
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
