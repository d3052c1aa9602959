/*
 * Seeds personal notices by submitting twenty question-bank orders through the app's HttpService.
 * It then opens 信息通知 from the Me tab and checks that the personal-notice fragment pages ten at a
 * time up to 21 items, the last being 欢迎加入. Finally the 系统通知 tab is opened and must list the
 * system notices.
 */
package com.privitro.selfexamination.activity.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.selfexamination.MeUi;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.fragment.msg.PersonMsgFragment;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationMsgActivityTest {

    @Test
    public void personalNoticesLoadPageByPageAndSystemOnesHaveTheirTab() {
        Ui.signIn("13700000091");
        for (int i = 0; i < 20; i++) {
            Map<String, String> order = new HashMap<>();
            order.put("student_id", PreferencesUtils.getStudent_id());
            order.put("token", PreferencesUtils.getToken());
            order.put("plan_id", "301");
            order.put("tag_id", "56");
            order.put("pay_type", "1");
            // Each submission is awaited, so the server holds all twenty before the screen opens.
            HttpManager.get().getHttpService().submit_order_tiku(order).blockingFirst();
        }
        MainActivity main = MeUi.openMe("13700000091");
        Ui.clickText(main, "信息通知");
        NotificationMsgActivity msg = MeUi.next(main, NotificationMsgActivity.class).get();
        PersonMsgFragment personal = null;
        // The personal fragment is found by type among the attached fragments; if none matches,
        // personal stays null and reading its list throws.
        for (Fragment f : msg.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonMsgFragment) personal = (PersonMsgFragment) f;
        }
        RecyclerView list = personal.getRecyclerView();
        Ui.waitFor("UserCenter/user_notices page 1", () -> list.getAdapter().getItemCount() == 11); // 10 + the load-more row
        list.scrollToPosition(10);
        Ui.waitFor("UserCenter/user_notices page 2", () -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        Ui.waitFor("UserCenter/user_notices page 3", () -> Ui.shows(msg, "欢迎加入"));
        // The twenty orders plus the 欢迎加入 notice give 21 items, which the adapter's data confirms.
        assertEquals(21, list.getAdapter().getItemCount() - 1); // no load-more row left
        assertEquals(21, personal.getQuickAdapter().getData().size());

        ((View) Ui.findText(msg, "系统通知").get(0).getParent()).performClick();
        Ui.waitFor("system notices", () -> Ui.shows(msg, "系统维护通知"));
        assertTrue(Ui.shows(msg, "2027年4月自考报名提醒"));
    }
}
