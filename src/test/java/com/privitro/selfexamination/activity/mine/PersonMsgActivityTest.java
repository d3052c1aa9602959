/*
 * Drives the personal-profile screen end to end under Robolectric. Each test opens the Me tab for
 * its own mobile number, reaches the profile and changes one setting through its child screen. It
 * then checks the result on the screen after a pause and resume, or by calling the server through
 * the app's own HttpService. Each child screen is taken from the activity that started it, so the
 * steps must run in the order a user would tap them. Screens that start an SMS countdown are
 * destroyed at the end of their test.
 */
package com.privitro.selfexamination.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.privitro.selfexamination.MeUi;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;
import com.privitro.selfexamination.activity.mine.person.ModifyMobileStepOneActivity;
import com.privitro.selfexamination.activity.mine.person.ModifyMobileStepThreeActivity;
import com.privitro.selfexamination.activity.mine.person.ModifyMobileStepTwoActivity;
import com.privitro.selfexamination.activity.mine.person.ModifyNameActivity;
import com.privitro.selfexamination.activity.mine.person.ModifyPwdActivity;
import com.privitro.selfexamination.activity.mine.person.ModifySignActivity;
import com.privitro.selfexamination.bean.UserModel;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonMsgActivityTest {

    /**
     * Reaches the profile from the Me tab by tapping 个人资料, then waits until the mobile number
     * shows, which means the personal_info answer has been drawn. It returns the controller rather
     * than the activity so callers can pause and resume the screen later.
     */
    private ActivityController<PersonMsgActivity> open(String mobile) {
        Activity main = MeUi.openMe(mobile);
        Ui.clickText(main, "个人资料");
        ActivityController<PersonMsgActivity> person = MeUi.next(main, PersonMsgActivity.class);
        Ui.waitFor("UserCenter/personal_info", () -> Ui.shows(person.get(), mobile));
        return person;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void nameAndSexAreChanged() {
        ActivityController<PersonMsgActivity> c = open("13700000021");
        PersonMsgActivity person = c.get();
        // A fresh account starts with sex shown as 保密. Tapping the sex row and then 女 sends
        // set_sex, and the row is awaited rather than read at once.
        assertEquals("保密", text(person, R.id.tv_sex));
        person.findViewById(R.id.ll_user_sex).performClick();
        Ui.clickText(person, "女");
        Ui.waitFor("UserCenter/set_sex", () -> text(person, R.id.tv_sex).equals("女"));

        person.findViewById(R.id.ll_user_name).performClick();
        ModifyNameActivity name = MeUi.next(person, ModifyNameActivity.class).get();
        // The name screen is pre-filled with the account's default name, here 学员0021 for
        // 13700000021.
        assertEquals("学员0021", text(name, R.id.et_name));
        type(name, R.id.et_name, "王小明");
        Ui.clickText(name, "保存");
        // Saving finishes the name screen once set_uname succeeds. Pausing and resuming the
        // profile then replays the return from that screen before its name row is awaited.
        Ui.waitFor("UserCenter/set_uname", name::isFinishing);
        c.pause().resume();
        Ui.waitFor("new name", () -> text(person, R.id.tv_name).equals("王小明"));
        // Sex is checked again after the reload, so the earlier change must have been kept and not
        // reset by the name change.
        assertEquals("女", text(person, R.id.tv_sex));
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        PersonMsgActivity person = open("13700000022").get();
        // Camera and storage are granted before the tap, and the tap is expected to start an
        // activity for result whose class is in the picture-selector library package.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        person.findViewById(R.id.ll_user_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(person).getNextStartedActivityForResult();
        assertTrue(picker.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        // A real 200×200 PNG is written to a temp file so the upload has actual image bytes. The
        // LocalMedia carries only its crop path and is handed back as the picker's OK result.
        File png = File.createTempFile("crop", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia cropped = new LocalMedia();
        cropped.setCutPath(png.getPath());
        shadowOf(person).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(cropped))));
        Ui.waitFor("UserCenter/change_headpic", () -> "修改成功".equals(Ui.lastToast()));
        // The head picture is read back straight from the server using the session kept in
        // preferences. The URL is also the assertion message, so a failing run prints it.
        Map<String, String> session = new HashMap<>();
        session.put("student_id", PreferencesUtils.getStudent_id());
        session.put("token", PreferencesUtils.getToken());
        String head = HttpManager.get().getHttpService().personal_info(session).blockingFirst().getData().getHead_pic();
        assertTrue(head, head.contains("/files/"));
    }

    @Test
    public void signatureIsSaved() {
        ActivityController<PersonMsgActivity> c = open("13700000023");
        c.get().findViewById(R.id.ll_user_sign).performClick();
        ModifySignActivity sign = MeUi.next(c.get(), ModifySignActivity.class).get();
        type(sign, R.id.et_sign, "坚持就是胜利");
        // The counter shows the text's length over the limit: 坚持就是胜利 has six characters, so it
        // reads 6/30.
        assertEquals("6/30", text(sign, R.id.tv_num));
        Ui.clickText(sign, "保存");
        Ui.waitFor("UserCenter/set_personal_signature", sign::isFinishing);
        c.pause().resume();
        Ui.waitFor("new signature", () -> text(c.get(), R.id.tv_signature).equals("坚持就是胜利"));
    }

    @Test
    public void passwordIsChangedWithAnSmsCode() {
        String mobile = "13700000024";
        ActivityController<PersonMsgActivity> c = open(mobile);
        c.get().findViewById(R.id.ll_modify_pwd).performClick();
        ActivityController<ModifyPwdActivity> pwdScreen = MeUi.next(c.get(), ModifyPwdActivity.class);
        ModifyPwdActivity pwd = pwdScreen.get();
        // The password screen is pre-filled with the signed-in mobile.
        assertEquals(mobile, text(pwd, R.id.et_mobile));
        Ui.clickText(pwd, "获取验证码");
        // The code request passes the slide check before send_sms. The code the server sent is
        // then read from its state and typed in.
        MeUi.slideCaptcha();
        Ui.waitFor("User/send_sms", () -> "验证码已发送".equals(Ui.lastToast()));
        type(pwd, R.id.et_get_code, TestServer.get().state().lastSmsCode(mobile));
        type(pwd, R.id.et_pwd, "newpass88");
        // The second password is one character short. The mismatch toast is expected right after
        // the tap, with no wait for a server call.
        type(pwd, R.id.et_pwd_again, "newpass8");
        Ui.clickText(pwd, "确定");
        assertEquals("两次输入的密码不一致", Ui.lastToast());
        type(pwd, R.id.et_pwd_again, "newpass88");
        Ui.clickText(pwd, "确定");
        Ui.waitFor("UserCenter/upd_passwd", pwd::isFinishing);
        Map<String, String> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("password", "newpass88");
        // Logging in with the new password through the app's HttpService shows the change reached
        // the server, and the returned student id must be this number's.
        UserModel user = HttpManager.get().getHttpService().account_login(login).blockingFirst().getData();
        assertEquals(TestServer.get().state().student(mobile).id(), user.getStudent_id());
        pwdScreen.pause().stop().destroy(); // ends the SMS countdown, which would tick on into later tests
    }

    @Test
    public void phoneChangeChecksBothNumbersThenAsksForLoginAgain() {
        String old = "13700000025";
        String now = "13700000026";
        ActivityController<PersonMsgActivity> c = open(old);
        c.get().findViewById(R.id.ll_user_phone).performClick();
        ModifyMobileStepOneActivity one = MeUi.next(c.get(), ModifyMobileStepOneActivity.class).get();
        assertEquals(old, text(one, R.id.tv_mobile));
        Ui.clickText(one, "更换手机号");
        // Step one leads to a step-two screen that checks the old number, pre-filled with it.
        ActivityController<ModifyMobileStepTwoActivity> checkScreen = MeUi.next(one, ModifyMobileStepTwoActivity.class);
        ModifyMobileStepTwoActivity check = checkScreen.get();
        assertEquals(old, text(check, R.id.et_mobile));
        Ui.clickText(check, "获取验证码");
        MeUi.slideCaptcha();
        Ui.waitFor("User/send_sms", () -> "验证码已发送".equals(Ui.lastToast()));
        // The wrong code always differs from the real one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        String code = TestServer.get().state().lastSmsCode(old);
        type(check, R.id.et_get_code, code.equals("000000") ? "111111" : "000000");
        Ui.clickText(check, "下一步");
        Ui.waitFor("wrong code refused", () -> "验证码错误或已失效".equals(Ui.lastToast()));
        // A refused code must not start the next screen.
        assertNull(shadowOf(check).getNextStartedActivity());
        type(check, R.id.et_get_code, code);
        Ui.clickText(check, "下一步");
        Ui.waitFor("UserCenter/chk_old_mobile", check::isFinishing);

        // The second step-two screen is started by the check screen and binds the new number. Its
        // wait ends when the server holds a code for the new number, because no toast is checked
        // here.
        ActivityController<ModifyMobileStepTwoActivity> bindScreen = MeUi.next(check, ModifyMobileStepTwoActivity.class);
        ModifyMobileStepTwoActivity bind = bindScreen.get();
        type(bind, R.id.et_mobile, now);
        Ui.clickText(bind, "获取验证码");
        MeUi.slideCaptcha();
        Ui.waitFor("User/send_sms", () -> TestServer.get().state().lastSmsCode(now) != null);
        type(bind, R.id.et_get_code, TestServer.get().state().lastSmsCode(now));
        Ui.clickText(bind, "下一步");
        Ui.waitFor("UserCenter/chk_new_mobile", bind::isFinishing);
        // After chk_new_mobile, the server's record for the signed-in student already holds the
        // new number.
        assertEquals(now, TestServer.get().state().student(PreferencesUtils.getStudent_id()).mobile());

        ModifyMobileStepThreeActivity done = MeUi.next(bind, ModifyMobileStepThreeActivity.class).get();
        Ui.clickText(done, "我知道了");
        // Acknowledging the last step empties the stored token and starts the phone login screen.
        assertEquals("", PreferencesUtils.getToken());
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        checkScreen.pause().stop().destroy(); // end the SMS countdowns, which would tick on into later tests
        bindScreen.pause().stop().destroy();
    }
}
