/*
 * Walks SMS login on LoginPhoneActivity against TestServer. An invalid number is rejected, and a
 * valid one brings up a slider captcha in a popup. Dragging the slider sends the code and starts
 * the resend countdown. A wrong code is refused with the server's toast, and the right code
 * finishes the screen, opens the region screen and stores the server's live token. The drag helper
 * reads the captcha's private layout fields by reflection to place its touch events. A second test
 * shows that an already signed-in student is forwarded straight to MainActivity.
 */
package com.privitro.selfexamination.activity.login;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.view.captcha.Captcha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    @Test
    public void smsLoginThroughCaptchaOpensFirstRunProfile() {
        String phone = "13700000007";
        TestServer.get();
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        EditText etPhone = a.findViewById(R.id.et_phone);
        EditText etCode = a.findViewById(R.id.et_vcode);

        // Has eleven digits yet is still toasted as invalid, so the check is more than a length
        // test.
        etPhone.setText("12345678901");
        Ui.clickText(a, "获取验证码");
        assertEquals("无效手机号", Ui.lastToast());

        etPhone.setText(phone);
        Ui.clickText(a, "获取验证码");
        // popupWindow is read by reflection each time and may still be null while the request is
        // pending, hence the null check.
        Ui.waitFor("captcha shown after User/toSetRandom", () -> {
            PopupWindow p = ReflectionHelpers.getField(a, "popupWindow");
            return p != null && p.isShowing();
        });
        PopupWindow popup = ReflectionHelpers.getField(a, "popupWindow");
        drag(popup.getContentView().findViewById(R.id.captCha));
        Ui.waitFor("SMS sent", () -> "验证码已发送".equals(Ui.lastToast()));
        // A successful drag dismisses the popup.
        assertEquals(false, popup.isShowing());
        assertTrue(Ui.texts(a.getWindow().getDecorView()).contains("s后重新获取"));
        // The code is read back from the server's state, so the test does not depend on any fixed
        // value.
        String code = TestServer.get().state().lastSmsCode(phone);

        // a wrong code: the server's refusal is toasted and the screen stays
        etCode.setText(code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.img_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Ui.clickText(a, "登录/注册");
        Ui.waitFor("refusal", () -> "验证码错误或已失效".equals(Ui.lastToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        etCode.setText(code);
        Ui.clickText(a, "登录/注册");
        Ui.waitFor("login", () -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamAddressActivity.class.getName(), next.getComponent().getClassName());
        // The stored token must equal the server's current token for this phone.
        assertEquals(TestServer.get().state().liveToken(phone), PreferencesUtils.getToken());
    }

    /** Drags the slider to the slot, as a finger does: down on the track, up where the piece meets the slot. */
    private static void drag(Captcha captcha) {
        // The piece starts at x 2 and is released at 2 + slotLeft, so it moves exactly slotLeft
        // pixels. The touch y falls below the image by gap plus 5, on the track. For example, with
        // padding 0, imageHeight 200 and gap 10, y is 215.
        int slot = ReflectionHelpers.getField(captcha, "slotLeft");
        int imageHeight = ReflectionHelpers.getField(captcha, "imageHeight");
        int gap = ReflectionHelpers.getField(captcha, "gap");
        float y = captcha.getPaddingTop() + imageHeight + gap + 5;
        long t = SystemClock.uptimeMillis();
        captcha.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        // A midway move at half the distance, timed 300 ms after the down event, turns the touches
        // into a drag rather than a tap.
        captcha.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 2 + slot / 2f, y, 0));
        captcha.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 2 + slot, y, 0));
    }

    @Test
    public void loggedInStudentIsForwardedToMain() {
        // Signing in before the screen is built makes it forward at setup, with no click needed.
        Ui.signIn("13700000011");
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
