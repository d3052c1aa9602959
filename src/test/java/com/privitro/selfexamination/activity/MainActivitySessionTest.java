/*
 * Drives MainActivity's resume-time session check through three kinds of bad token and checks that
 * each one forces the student out. live signs PHONE in again, starts MainActivity and lets it
 * settle without finishing. forcedOut then pauses and resumes the activity and waits until it
 * finishes. It checks the toast, a single LoginPhoneActivity start and the cleared token. Each
 * case starts from a fresh sign-in, so the spoiled token of one case does not carry into the next.
 */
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

/** MainActivity checks the session (Goods/chk_student_login) on every resume; 8/9/0 send the student to the login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySessionTest {
    private static final String PHONE = "13700000009";

    @Test
    public void secondLoginElsewhereExpiryAndUnknownTokenForceLogin() {
        ActivityController<MainActivity> main = live();
        // The token of the live session is kept so that it can be written back after the second
        // sign-in.
        String mine = PreferencesUtils.getToken();
        Ui.signIn(PHONE);   // the same student logs in on another device
        // Writing the older token back leaves this device holding a session that the second
        // sign-in has replaced.
        PreferencesUtils.putSharePre(SelfExApp.get(), "token", mine);
        forcedOut(main, "您的账号已在别处登录，您被迫退出");

        main = live();
        // Only the stub's state marks the token expired; the stored preference still holds it.
        TestServer.get().state().expireToken(PreferencesUtils.getToken());
        forcedOut(main, "登录已过期,请重新登录");

        main = live();
        // The stub never issued this token.
        PreferencesUtils.putSharePre(SelfExApp.get(), "token", "unknown");
        forcedOut(main, "请先登录");
    }

    private static ActivityController<MainActivity> live() {
        Ui.signIn(PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.settle();
        assertFalse(main.get().isFinishing());
        return main;
    }

    /** The student comes back to the app: MainActivity resumes and checks the session. */
    private static void forcedOut(ActivityController<MainActivity> main, String toast) {
        main.pause().resume();
        Ui.waitFor(toast, main.get()::isFinishing);
        assertEquals(toast, Ui.lastToast());
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        // A second null read proves that the login was the only activity started.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // The forced logout must leave the stored token as the empty string.
        assertEquals("", PreferencesUtils.getToken());
    }
}
