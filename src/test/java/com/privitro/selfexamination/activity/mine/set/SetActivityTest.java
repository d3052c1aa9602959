/*
 * Covers the settings screen reached from the Me tab. It checks that the agreement list opens the
 * privacy page in a web screen, and it covers the about dialog and feedback validation and
 * submission. Logout is checked in three places: the device preferences, the next started screen
 * and the server's live token.
 */
package com.privitro.selfexamination.activity.mine.set;

import android.view.View;
import android.widget.EditText;

import com.privitro.selfexamination.MeUi;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    private SetActivity open(String mobile) {
        MainActivity main = MeUi.openMe(mobile);
        Ui.clickText(main, "设置");
        return MeUi.next(main, SetActivity.class).get();
    }

    @Test
    public void agreementsAboutUsAndFeedback() {
        SetActivity set = open("13700000061");
        // The agreement list comes from the server. The tap goes to the parent of the 隐私政策 text,
        // and the started web screen's webUrl must end with the privacy page path.
        Ui.waitFor("Index/agreementList", () -> Ui.shows(set, "隐私政策"));
        ((View) Ui.findText(set, "隐私政策").get(0).getParent()).performClick();
        assertTrue(MeUi.next(set, WebActivity.class).get().getIntent().getStringExtra("webUrl").endsWith("/page/info/privacy"));

        Ui.clickText(set, "关于我们");
        Ui.waitFor("UserCenter/about_ours", () -> Ui.shows(set, "我们专注自学考试辅导，提供课程、题库与考试服务。"));
        Ui.clickText(set, "确定");

        Ui.clickText(set, "提交");
        // Empty feedback is refused with a toast right after the tap, and after a successful
        // submit the field is emptied.
        assertEquals("请输入反馈内容", Ui.lastToast());
        ((EditText) set.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        Ui.clickText(set, "提交");
        Ui.waitFor("UserCenter/feedback", () -> "感谢您的反馈".equals(Ui.lastToast()));
        assertEquals("", ((EditText) set.findViewById(R.id.et_feedback)).getText().toString());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheLogin() {
        SetActivity set = open("13700000062");
        Ui.clickText(set, "退出登录");
        assertTrue(Ui.shows(set, "确定退出登录吗？"));
        Ui.clickText(set, "确定");
        Ui.waitFor("User/login_out", set::isFinishing);
        // Logout sets both the token and the student id to empty strings and opens the phone login
        // screen. The server then holds no live token for that number.
        assertEquals("", PreferencesUtils.getToken());
        assertEquals("", PreferencesUtils.getStudent_id());
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertNull(TestServer.get().state().liveToken("13700000062"));
    }
}
