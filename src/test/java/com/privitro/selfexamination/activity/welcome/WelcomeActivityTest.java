/*
 * Drives the launch screen from a fresh start: the agreement dialog, its policy links, and the
 * countdown that leads on to the guide. The @Before step calls TestServer.get() before each test
 * so the screen's requests have a server to reach. Each test builds WelcomeActivity with setup()
 * and reads the next started Intent from the activity's shadow.
 */
package com.privitro.selfexamination.activity.welcome;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void server() {
        TestServer.get();
    }

    @Test
    public void firstRunAgreeThenCountdownOpensGuide() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = controller.get();
        assertTrue(Ui.shows(activity, "用户协议与隐私政策"));
        Ui.clickText(activity, "同意");
        // The countdown is advanced only after the skip label is on screen, so the five one-second
        // steps below are counted from a running countdown.
        Ui.waitFor("skip shown after Index/startPageDoo", () -> Ui.texts(activity.getWindow().getDecorView()).contains("跳过"));
        // Five one-second steps on the main looper carry the countdown to its end; reading the
        // Intent before that would find no GuideActivity started.
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyLinkOpensWebPageAndRefuseCloses() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The dialog text is a Spanned, so its links are ClickableSpans that can be collected over
        // the whole length and clicked directly.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The text carries exactly three links; index 1 is the one whose page ends in
        // /zkprivacy.html, as the next assertions check.
        assertEquals(3, links.length);
        links[1].onClick(content);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl").endsWith("/zkprivacy.html"));
        // Refusing the agreement finishes the welcome screen instead of going on to the countdown.
        Ui.clickText(activity, "不同意");
        assertTrue(activity.isFinishing());
    }
}
