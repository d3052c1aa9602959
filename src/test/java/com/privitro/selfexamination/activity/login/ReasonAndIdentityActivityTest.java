/*
 * Tests the reason-and-identity screen that ends the first run. start() builds it directly,
 * passing the earlier profile answers as Intent extras. Choosing a reason and a tag, toggling
 * choices, or skipping each saves the profile. The save is detected by the app's first-run flag
 * turning false, after which MainActivity opens. The server's student record confirms what
 * arrived: the major from the extras, an empty reason when it was deselected, and the tag left
 * selected.
 */
package com.privitro.selfexamination.activity.login;

import android.content.Intent;

import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** (nothing starts it; by Intent with the profile extras): reason and identity tags, Index/saveZkUserInfo. */
@RunWith(RobolectricTestRunner.class)
public class ReasonAndIdentityActivityTest {

    @Test
    public void chooseReasonAndTagSavesProfile() {
        ReasonAndIdentityActivity a = start("13700000012");
        Ui.waitFor("reasons", () -> Ui.shows(a, "提升学历"));
        Ui.clickText(a, "提升学历");
        Ui.clickText(a, "在职人员");
        Ui.clickText(a, "下一步");
        // There is no toast to wait for, so the test waits for saving to clear the first-run flag.
        Ui.waitFor("saved", () -> !SelfExApp.get().isFirst());
        FirstRunProfileTest.next(a, MainActivity.class);
        // 会计学 comes from the major extra in start, so the extras are sent along with the choices.
        assertEquals("会计学", TestServer.get().state().student("13700000012").major());
    }

    @Test
    public void onlyTheChoiceLeftSelectedIsSaved() {
        ReasonAndIdentityActivity a = start("13700000014");
        Ui.waitFor("reasons", () -> Ui.shows(a, "提升学历"));
        Ui.clickText(a, "提升学历");
        // A second click on the same reason deselects it.
        Ui.clickText(a, "提升学历");
        assertFalse(Ui.findText(a, "提升学历").get(0).isSelected());
        Ui.clickText(a, "在职人员");
        // Tags are single-choice: picking 宝妈 deselects 在职人员.
        Ui.clickText(a, "宝妈");
        assertFalse(Ui.findText(a, "在职人员").get(0).isSelected());
        assertTrue(Ui.findText(a, "宝妈").get(0).isSelected());
        Ui.clickText(a, "下一步");
        Ui.waitFor("saved", () -> !SelfExApp.get().isFirst());
        // With no reason left selected, the server stores an empty string.
        assertEquals("", TestServer.get().state().student("13700000014").reason());
        assertEquals("宝妈", TestServer.get().state().student("13700000014").selfTag());
    }

    @Test
    public void skipWithoutChoiceSavesProfile() {
        ReasonAndIdentityActivity a = start("13700000013");
        // Skipping needs no choice, so it does not wait for the reasons to load.
        Ui.clickText(a, "跳过");
        Ui.waitFor("saved", () -> !SelfExApp.get().isFirst());
        FirstRunProfileTest.next(a, MainActivity.class);
    }

    private static ReasonAndIdentityActivity start(String phone) {
        Ui.signIn(phone);
        // Set after signIn so that the save has a flag to clear, which every test waits on.
        SelfExApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReasonAndIdentityActivity.class)
                .putExtra("city", "广东").putExtra("school", "").putExtra("major", "会计学").putExtra("type", "")
                .putExtra("education", "大专").putExtra("exam_status", "本科");
        ReasonAndIdentityActivity a = Robolectric.buildActivity(ReasonAndIdentityActivity.class, intent).setup().get();
        // The screen must stay open at setup, not forward on its own.
        assertFalse(a.isFinishing());
        return a;
    }
}
