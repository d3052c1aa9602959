/*
 * Robolectric tests of StudyActivity's question banks. plan() signs in and fetches the first
 * course of plan "301" from the server through HttpManager's service. open() starts the page with
 * that bean and waits until the courses and the lock buttons show. The first test goes through a
 * locked bank and a free bank, then an Alipay order left unpaid, then a WeChat order that is
 * marked paid and delivered through WXPayEntryActivityTest.deliver, after which the lock goes. The
 * second test checks that the buy popup is titled after the bank tapped.
 */
package com.privitro.selfexamination.activity.home;

import android.content.Intent;
import android.view.View;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.bean.PlanCourseBean;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.privitro.selfexamination.wxapi.WXPayEntryActivityTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    /**
     * tap idles the main looper after the click, so work the click posts has run before the
     * assertions.
     */
    private static void tap(StudyActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aQuestionBankOpensOnlyWhenItsOrderIsPaid() {
        String me = "13700001301";
        PlanCourseBean plan = plan(me);
        StudyActivity a = open(plan);
        tap(a, R.id.rl_moni);
        assertEquals("开通题库后即可开始考试！", Ui.lastToast());
        // A locked bank only toasts; nothing is started.
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        tap(a, R.id.rl_free);
        // The free bank opens without any purchase. The 0 default makes a missing id extra fail.
        assertEquals(64, shadowOf(a).getNextStartedActivity().getIntExtra("id", 0));

        tap(a, R.id.tv_moni_open);
        assertTrue(Ui.shows(a, "汉语言文学-模拟考试"));
        // The pay button text is built from the bean's price, so the expected label follows
        // whatever the server returned.
        Ui.clickText(a, "支付 ￥" + plan.getPrice());
        // The first payment uses the popup's default method. The wait needs both the order on the
        // server and a toast from the payment answer.
        Ui.waitFor("the Alipay answer", () -> TestServer.get().state().orders(me).size() == 1 && Ui.lastToast() != null);
        Ui.settle();
        Order order = TestServer.get().state().orders(me).get(0);
        assertFalse(order.paid());
        // The order stays unpaid, so the mock-exam lock stays visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_moni_open).getVisibility());

        Ui.clickText(a, "微信支付");
        Ui.clickText(a, "支付 ￥" + plan.getPrice());
        Ui.waitFor("the WeChat order", () -> TestServer.get().state().orders(me).size() == 2);
        List<Order> orders = TestServer.get().state().orders(me);
        // The test takes the second order in the list, the one placed by WeChat, and marks it paid
        // before the WeChat response is delivered.
        TestServer.get().markOrderPaid(orders.get(1).sn());
        WXPayEntryActivityTest.deliver(BaseResp.ErrCode.ERR_OK);
        // After ERR_OK the lock hides and the buy popup closes.
        Ui.waitFor("unlocked", () -> a.findViewById(R.id.tv_moni_open).getVisibility() == View.GONE);
        assertFalse(Ui.shows(a, "汉语言文学-模拟考试"));
        tap(a, R.id.rl_moni);
        Intent exam = shadowOf(a).getNextStartedActivity();
        assertEquals(PaperTestHjxActivity.class.getName(), exam.getComponent().getClassName());
        // The unlocked mock bank now starts PaperTestHjxActivity with its own id extra.
        assertEquals(57, exam.getIntExtra("id", 0));
    }

    @Test
    public void theBuyPopupNamesTheBankThatIsBought() {
        StudyActivity a = open(plan("13700001302"));
        tap(a, R.id.tv_moni_open);
        assertTrue(Ui.shows(a, "汉语言文学-模拟考试"));
        // The close button is found in the popup's root view, reached through its title text.
        Ui.findText(a, "汉语言文学-模拟考试").get(0).getRootView().findViewById(R.id.img_close).performClick();
        Ui.settle();
        tap(a, R.id.tv_zhenti_open);
        assertTrue(Ui.shows(a, "汉语言文学-历年真题"));
        // The second popup is titled after the past-papers bank, and the first title is gone.
        assertFalse(Ui.shows(a, "汉语言文学-模拟考试"));
    }

    private static PlanCourseBean plan(String me) {
        Ui.signIn(me);
        Map<String, String> m = new HashMap<>();
        m.put("student_id", PreferencesUtils.getStudent_id());
        // The request uses the student id and token that preferences hold after sign-in.
        m.put("token", PreferencesUtils.getToken());
        m.put("plan_id", "301");
        // blockingFirst waits on the test thread for the first response. get(0) takes the plan's
        // first course, and an empty list throws here.
        return HttpManager.get().getHttpService().getPlanCourse(m).blockingFirst().getData().get(0);
    }

    private static StudyActivity open(PlanCourseBean plan) {
        StudyActivity a = Robolectric.buildActivity(StudyActivity.class, new Intent(RuntimeEnvironment.getApplication(), StudyActivity.class)
                .putExtra("bean", plan).putExtra("subjet", "美学").putExtra("plan_id", "301")).setup().get();
        // Tests tap the banks only after the plan's courses and the mock-exam lock are shown,
        // because the locks decide what a tap does.
        Ui.waitFor("the plan's courses", () -> Ui.shows(a, "美学精讲班"));
        Ui.waitFor("the locks", () -> a.findViewById(R.id.tv_moni_open).getVisibility() == View.VISIBLE);
        return a;
    }
}
