/*
 * Opens 联系客服 from the Me tab for a signed-in student and checks the contact screen against the
 * server's contacts. The two 复制 buttons each put their own value on the clipboard, and 咨询 falls
 * back to a toast when no app can take the request. With the call permission granted, 拨打 fires
 * ACTION_CALL to the number shown.
 */
package com.privitro.selfexamination.activity.mine;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privitro.selfexamination.MeUi;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeFuActivityTest {

    @Test
    public void serviceContactsAreShownCopiedAndCalled() {
        MainActivity main = MeUi.openMe("13700000071");
        Ui.clickText(main, "联系客服");
        KeFuActivity kefu = MeUi.next(main, KeFuActivity.class).get();
        Ui.waitFor("UserCenter/selfConstract", () -> Ui.shows(kefu, "李老师"));
        assertTrue(Ui.shows(kefu, "400-000-0000"));
        ClipboardManager clipboard = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);

        // The 复制 buttons follow display order: index 0 copies the first value, index 1 the second.
        // Each copy replaces the clip, so only item 0 of the current clip is read.
        Ui.findText(kefu, "复制").get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        assertEquals("800000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.findText(kefu, "复制").get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zikao_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制到粘贴板", Ui.lastToast());

        Ui.clickText(kefu, "咨询");
        // No app that can take the consult request is installed in the Robolectric environment, so
        // the screen toasts instead.
        assertEquals("暂未找到QQ，请到应用市场安装QQ", Ui.lastToast());

        // The permission is granted before the click so that the call Intent is actually started.
        shadowOf(kefu).grantPermissions(Manifest.permission.CALL_PHONE);
        Ui.clickText(kefu, "拨打");
        Intent call = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
