/*
 * Follows password login. From LoginPhoneActivity the 密码登录 link starts LoginPwdActivity, and the
 * started Intent is reused to build that screen. After a number, a password and a ticked
 * agreement, 登录 finishes the screen, opens MainActivity, toasts success and leaves the server's
 * live token in preferences.
 */
package com.privitro.selfexamination.activity.login;

import android.os.Looper;
import android.widget.EditText;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** password login (User/account_login), reached from the phone login's "密码登录". */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdActivityTest {

    @Test
    public void passwordLoginOpensMain() {
        TestServer.get();
        // With IS_FIRST false, this login is expected to lead to MainActivity rather than to the
        // first-run screens.
        SelfExApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).commit();
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        Ui.clickText(phone, "密码登录");
        LoginPwdActivity a = Robolectric.buildActivity(LoginPwdActivity.class,
                FirstRunProfileTest.next(phone, LoginPwdActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("abc123456");
        // The agreement must be ticked, and the looper idled, before 登录 is accepted.
        a.findViewById(R.id.img_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.clickText(a, "登录");
        Ui.waitFor("login", a::isFinishing);
        FirstRunProfileTest.next(a, MainActivity.class);
        assertEquals("登录成功", Ui.lastToast());
        assertEquals(TestServer.get().state().liveToken("13800000001"), PreferencesUtils.getToken());
    }
}
