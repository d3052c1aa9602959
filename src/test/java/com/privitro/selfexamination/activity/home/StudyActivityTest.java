package com.privitro.selfexamination.activity.home;

import android.content.Intent;
import android.view.View;

import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.bean.PlanCourseBean;
import com.privitro.selfexamination.bean.UserModel;
import com.privitro.selfexamination.common.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study-plan page with question-bank packages (started by Intent: nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    private static StudyActivity open(PlanCourseBean course) {
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, new Intent().putExtra("bean", course)
                .putExtra("subjet", "美学").putExtra("plan_id", "301")).setup().get();
        Ui.waitFor("courses and packages", () -> Ui.shows(study, course.getName())
                && ReflectionHelpers.getField(study, "tikuBuyListBeans") != null);
        return study;
    }

    @Test
    public void packageLockedUntilPaidThenOpensItsPapers() {
        UserModel me = Ui.signIn("13700001409");
        Map<String, String> map = new HashMap<>();
        map.put("student_id", me.getStudent_id());
        map.put("token", me.getToken());
        map.put("plan_id", "301");
        PlanCourseBean course = HttpManager.get().getHttpService().getPlanCourse(map).blockingFirst().getData().get(0);

        StudyActivity study = open(course);
        assertEquals(View.VISIBLE, study.ivMoniLock.getVisibility());
        study.rlMoni.performClick();
        assertEquals("开通题库后即可开始考试！", Ui.lastToast());
        assertTrue(shadowOf(study).getNextStartedActivity() == null);
        Ui.settle();
        study.rlFree.performClick();
        assertEquals(64, shadowOf(study).getNextStartedActivity().getIntExtra("id", 0));
        Ui.settle();

        study.tvMoniOpen.performClick();
        Ui.waitFor("buy sheet", () -> Ui.shows(study, course.getMajorName() + "-模拟考试"));
        Ui.clickText(study, "支付 ￥" + course.getPrice());
        Ui.waitFor("order placed", () -> TestServer.get().state().orders("13700001409").size() == 1);
        assertFalse(TestServer.get().state().orders("13700001409").get(0).paid());

        TestServer.get().markOrderPaid(TestServer.get().state().orders("13700001409").get(0).sn());
        StudyActivity paid = open(course);
        assertEquals(View.VISIBLE, paid.ivMoniMore.getVisibility());
        assertEquals(View.VISIBLE, paid.tvZhentiOpen.getVisibility());
        paid.rlMoni.performClick();
        Intent papers = shadowOf(paid).getNextStartedActivity();
        assertEquals(PaperTestHjxActivity.class.getName(), papers.getComponent().getClassName());
        assertEquals(57, papers.getIntExtra("id", 0));
        assertEquals("301", papers.getStringExtra("plan_id"));
    }
}
