package com.privitro.selfexamination.activity;

import android.content.Intent;

import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A10: MainActivity checks the session (Goods/chk_student_login) on every resume; 8/9/0 send the student to the login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySessionTest {
    private static final String PHONE = "13700000009";

    @Test
    public void secondLoginElsewhereExpiryAndUnknownTokenForceLogin() {
        String mine = Ui.signIn(PHONE).getToken();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.settle();
        assertFalse(main.get().isFinishing());

        Ui.signIn(PHONE);   // the same student logs in on another device
        PreferencesUtils.putSharePre(SelfExApp.get(), "token", mine);
        main.pause().resume();
        forcedOut(main.get(), "您的账号已在别处登录，您被迫退出");

        Ui.signIn(PHONE);
        TestServer.get().state().expireToken(PreferencesUtils.getToken());
        forcedOut(Robolectric.buildActivity(MainActivity.class).setup().get(), "登录已过期,请重新登录");

        Ui.signIn(PHONE);
        PreferencesUtils.putSharePre(SelfExApp.get(), "token", "unknown");
        forcedOut(Robolectric.buildActivity(MainActivity.class).setup().get(), "请先登录");
    }

    private static void forcedOut(MainActivity main, String toast) {
        Ui.waitFor(toast, main::isFinishing);
        assertEquals(toast, Ui.lastToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("", PreferencesUtils.getToken());
    }
}
