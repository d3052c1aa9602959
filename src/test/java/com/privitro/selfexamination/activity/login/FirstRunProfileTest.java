/*
 * Drives the first-run profile flow with Robolectric against the in-process TestServer. A
 * signed-in student with the first-run flag set picks a region in ExamAddressActivity, then a
 * current and a target education in EducationStateActivity. The test then checks that the region
 * reached the server's student record and that the flag was cleared. A second test opens the
 * region screen with no session and expects a login-expired toast instead of regions. The static
 * next helper, also used by the other login tests, reads the activity a screen just started,
 * asserts its class and returns the Intent so the following screen can be built from it.
 */
package com.privitro.selfexamination.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** after the first login, region (Index/areaList) then education (Index/getIndexDict, Index/saveZkUserInfo). */
@RunWith(RobolectricTestRunner.class)
public class FirstRunProfileTest {

    @Test
    public void regionThenEducationSavesProfileAndOpensMain() {
        String phone = "13700000008";
        Ui.signIn(phone);
        // Forcing IS_FIRST to true makes the screens run as on a first launch; the assertFalse on
        // isFirst at the end shows that saving the profile clears it.
        SelfExApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, true).commit();
        ExamAddressActivity region = Robolectric.buildActivity(ExamAddressActivity.class).setup().get();
        // Pressing 下一步 before any region is chosen must be refused with a toast, even before the
        // region list has loaded.
        Ui.clickText(region, "下一步");
        assertEquals("请先选择报考地区", Ui.lastToast());
        Ui.waitFor("regions", () -> Ui.shows(region, "浙江"));
        Ui.clickText(region, "浙江");
        Ui.clickText(region, "下一步");

        EducationStateActivity edu = Robolectric.buildActivity(EducationStateActivity.class,
                next(region, EducationStateActivity.class)).setup().get();
        Ui.waitFor("education items", () -> Ui.shows(edu, "高中/中专"));
        ((View) Ui.findText(edu, "高中/中专").get(0).getParent()).performClick();
        Ui.clickText(edu, "下一步");
        // With only the current education chosen, 下一步 answers with the prompt for the target
        // education, so both choices are required.
        assertEquals("您的目标学历是？", Ui.lastToast());
        ((View) Ui.findText(edu, "专科").get(0).getParent()).performClick();
        Ui.clickText(edu, "下一步");
        Ui.waitFor("saved", edu::isFinishing);

        next(edu, MainActivity.class);
        assertFalse(SelfExApp.get().isFirst());
        assertEquals("浙江", TestServer.get().state().student(phone).city());
    }

    @Test
    public void withoutSessionRegionsAnswerLoginExpired() {
        // Starts the server without signing in, so no session exists when the screen asks for
        // regions.
        TestServer.get();
        ExamAddressActivity region = Robolectric.buildActivity(ExamAddressActivity.class).setup().get();
        Ui.waitFor("refusal", () -> "登录失效".equals(Ui.lastToast()));
        assertFalse(Ui.shows(region, "浙江"));
    }

    /**
     * getNextStartedActivity takes the Intent off the shadow's queue, so each call sees the next
     * started activity. If nothing was started, the null intent fails with a NullPointerException
     * rather than an assertion message.
     */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
