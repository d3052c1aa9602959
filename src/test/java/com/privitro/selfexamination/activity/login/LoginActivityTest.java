/*
 * Checks the three login choices on LoginActivity. The SMS-code link opens LoginPhoneActivity.
 * One-click login is refused until the agreement box is ticked, and then it opens the region
 * screen while the login screen stays open. Visitor login opens MainActivity, toasts success and
 * finishes the screen.
 */
package com.privitro.selfexamination.activity.login;

import android.os.Looper;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** (nothing starts it; by Intent): the choice of login style. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void phoneOneClickAndVisitorChoices() {
        TestServer.get();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.clickText(a, "手机验证码登录");
        FirstRunProfileTest.next(a, LoginPhoneActivity.class);
        Ui.clickText(a, "本机号码一键登录");
        assertEquals("请先同意下方用户协议", Ui.lastToast());
        // The refusal starts nothing, so the queue of started activities stays empty.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.img_agree).performClick();
        // Idling the main looper runs the work posted by the agree click, so the next click is not
        // swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        Ui.clickText(a, "本机号码一键登录");
        FirstRunProfileTest.next(a, ExamAddressActivity.class);
        assertFalse(a.isFinishing());
        Ui.clickText(a, "游客登录");
        FirstRunProfileTest.next(a, MainActivity.class);
        assertEquals("登录成功", Ui.lastToast());
        assertTrue(a.isFinishing());
    }
}
