/*
 * Tests the Me tab of MainActivity, opened through MeUi.openMe with a distinct phone number per
 * test so each starts with its own signed-in student. It covers the student's name in the header
 * and the question-bank and wrong-question entries, which open their empty screens. It also covers
 * the call-the-teacher entry, which asks for CALL_PHONE before any call Intent is started.
 */
package com.privitro.selfexamination.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.privitro.selfexamination.MeUi;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.mine.MyTikuActivity;
import com.privitro.selfexamination.activity.mine.MyVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void headerShowsTheStudentsName() {
        MainActivity main = MeUi.openMe("13800000001");
        Ui.waitFor("name from UserCenter/index", () -> Ui.shows(main, "张同学"));
    }

    @Test
    public void questionBankAndWrongQuestionsOpenTheirEmptyScreens() {
        MainActivity main = MeUi.openMe("13700000051");
        Ui.clickText(main, "我的题库");
        assertTrue(Ui.shows(MeUi.next(main, MyTikuActivity.class).get(), "暂无题库"));
        // The wrong-questions entry is expected to open MyVideoActivity showing its empty-video
        // text.
        Ui.clickText(main, "我的错题");
        assertTrue(Ui.shows(MeUi.next(main, MyVideoActivity.class).get(), "暂无视频"));
    }

    @Test
    public void callingTheTeacherAsksForThePhonePermissionFirst() {
        MainActivity main = MeUi.openMe("13700000052");
        Ui.clickText(main, "联系老师");
        // Cancelling the explanation dialog must start nothing and request no permission.
        Ui.clickText(main, "取消");
        assertNull(shadowOf(main).getNextStartedActivity());

        Ui.clickText(main, "联系老师");
        assertTrue(Ui.shows(main, "联系老师需要电话权限，是否授予？"));
        Ui.clickText(main, "确定");
        // Robolectric records the permission request instead of showing a system prompt, so the
        // test grants CALL_PHONE in the shadow and then delivers the result to the activity
        // itself.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, ask.requestedPermissions);
        shadowOf(main).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Ui.settle();
        Intent call = shadowOf(main).getNextStartedActivity();
        // ACTION_CALL dials directly rather than opening a dialer, which is why the grant must
        // come first.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678900", call.getDataString());
    }
}
