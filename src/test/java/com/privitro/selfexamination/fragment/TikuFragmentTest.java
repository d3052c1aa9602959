package com.privitro.selfexamination.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.home.PaperTestHjxActivity;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.Order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TikuFragmentTest {

    /** Buys a course through the app's own HttpService; test code marks the order paid. */
    static void own(String mobile, String productId, String teachPlanId) {
        Map<String, String> p = new HashMap<>();
        p.put("student_id", PreferencesUtils.getStudent_id());
        p.put("token", PreferencesUtils.getToken());
        p.put("productId", productId);
        p.put("teachPlanId", teachPlanId);
        p.put("pay_type", "1");
        HttpManager.get().getHttpService().submit_order_hjx(p).blockingFirst();
        for (Order o : TestServer.get().state().orders(mobile)) TestServer.get().markOrderPaid(o.id());
    }

    static MainActivity openTiku() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tab_4).performClick();
        Ui.settle();
        return main;
    }

    @Test
    public void hubShowsOwnedCourseAndOpensMockExams() {
        Ui.signIn("13700001201");
        own("13700001201", "101", "1011");
        MainActivity main = openTiku();
        TextView name = main.findViewById(R.id.tv_name);
        Ui.waitFor("course name", () -> "美学".contentEquals(name.getText()));
        main.findViewById(R.id.rl_moni).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaperTestHjxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(57, next.getIntExtra("id", 0));
        assertEquals("1", next.getStringExtra("subjectId"));
        assertEquals("1011", next.getStringExtra("teachPlanId"));
    }
}
