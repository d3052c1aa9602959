/*
 * Robolectric tests of the course-product detail page. Each test signs in, opens the page through
 * Hjx.detail, waits for the outline to load, then taps rows and text and checks the intents the
 * page starts, its toasts and the clipboard. paidDetail builds the bought state in four steps: it
 * starts ConfirmOrderActivity directly, pays by WeChat against TestServer, marks the order paid,
 * and posts WXPaySuccessEvent to the detail page, which is still live. Every screen started
 * through Hjx is destroyed after each test.
 */
package com.privitro.selfexamination.activity.detail.hjx;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.payorder.ConfirmOrderActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.event.WXPaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailHjxActivityTest {

    /**
     * Hjx.endAll pauses, stops and destroys every controller Hjx.start recorded, then clears the
     * list. Without it, a detail page from an earlier test would still be subscribed when
     * paidDetail posts WXPaySuccessEvent.
     */
    @After
    public void end() {
        Hjx.endAll();
    }

    /** a product not bought shows its outline from the first teach plan, and the sign-up bar. */
    @Test
    public void outlineOfFirstTeachPlanWhenNotBought() {
        // Each test signs in with its own mobile. Orders on TestServer are looked up by mobile, so
        // a shared mobile would let an earlier test's order satisfy the order-count wait in
        // paidDetail.
        Ui.signIn("13700000101");
        ClassDetailHjxActivity a = Hjx.detail("101", "美学精讲班");
        // The outline arrives asynchronously, so every tap waits until the course row "美学" shows.
        Ui.waitFor("outline", () -> Ui.shows(a, "美学"));
        assertTrue(Ui.shows(a, "立即报名"));
        // Tapping the course row expands it, and only then do its course rows such as "美学·真题串讲"
        // and their "课程" buttons exist.
        Hjx.tapRow(a, "美学");
        assertTrue(Ui.shows(a, "美学·真题串讲"));
        Ui.clickText(a, "课程");
        // The intent is taken from the Robolectric shadow instead of being started, so only its
        // target and extras are checked.
        Intent lessons = shadowOf(a).getNextStartedActivity();
        assertEquals(ClassHjxActivity.class.getName(), lessons.getComponent().getClassName());
        // Nothing is bought and no class type is chosen, so the outline comes from the first teach
        // plan, "1011". The -1 defaults below make a missing int extra fail instead of reading as
        // 0.
        assertEquals("1011", lessons.getStringExtra("teachPlanId"));
        assertEquals("5012", lessons.getStringExtra("courseId"));
        assertEquals(0, lessons.getIntExtra("is_buy", -1));
        assertEquals(1, lessons.getIntExtra("index2", -1));
    }

    /** the sign-up sheet wants a class type; the chosen one sets the area and the outline, and is ordered. */
    @Test
    public void signUpChoosesTeachPlanAndConfirmsOrder() {
        Ui.signIn("13700000102");
        ClassDetailHjxActivity a = Hjx.detail("101", "美学精讲班");
        Ui.waitFor("outline", () -> Ui.shows(a, "美学"));
        Ui.clickText(a, "立即报名");
        // Tapping "立即购买" before a class type is chosen must only toast "请选择班型".
        Ui.clickText(a, "立即购买");
        assertEquals("请选择班型", Ui.lastToast());
        Hjx.tapRow(a, "2027年10月考期班");
        // Choosing "2027年10月考期班" fills tv_location with that plan's area, "全国".
        assertEquals("全国", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());
        Ui.clickText(a, "立即购买");
        // Hjx.next really starts the order page from the intent the detail page asked for, so its
        // own loading can be checked. It carries the chosen plan "1012", not the default "1011".
        ConfirmOrderActivity order = Hjx.next(a, ConfirmOrderActivity.class);
        assertEquals("1012", order.getIntent().getStringExtra("teachPlanId"));
        // The order page names the product followed by the class type in full-width parentheses.
        Ui.waitFor("order", () -> Ui.shows(order, "美学精讲班（2027年10月考期班）"));
        // Back on the detail page, the outline now follows the chosen plan: "课程" carries "1012".
        Hjx.tapRow(a, "美学");
        Ui.clickText(a, "课程");
        assertEquals("1012", shadowOf(a).getNextStartedActivity().getStringExtra("teachPlanId"));
    }

    /** customer service from the detail page and from the lessons page. */
    @Test
    public void customerServiceFromCoursePages() {
        Ui.signIn("13700000103");
        ClassDetailHjxActivity a = Hjx.detail("102", "中国现代文学史精讲班");
        Ui.waitFor("outline", () -> Ui.shows(a, "中国现代文学史"));
        Hjx.tapRow(a, "咨询");
        // The "咨询" row starts a page with style "online". The next test checks the same style from
        // the lessons page, where the target class is also checked.
        assertEquals("online", shadowOf(a).getNextStartedActivity().getStringExtra("style"));
        Hjx.tapRow(a, "中国现代文学史");
        Ui.clickText(a, "课程");
        // The lessons page is started through Hjx, so endAll tears it down too.
        ClassHjxActivity lessons = Hjx.next(a, ClassHjxActivity.class);
        Ui.clickText(lessons, "咨询客服");
        Intent chat = shadowOf(lessons).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("online", chat.getStringExtra("style"));
    }

    /** The detail page of 美学精讲班 after its 2027年10月考期班 is ordered and paid by WeChat. */
    private static ClassDetailHjxActivity paidDetail(String mobile) {
        Ui.signIn(mobile);
        ClassDetailHjxActivity a = Hjx.detail("101", "美学精讲班");
        Ui.waitFor("outline", () -> Ui.shows(a, "美学"));
        // The order page is started with the same extras the sign-up sheet passes for plan "1012",
        // which skips the sheet.
        ConfirmOrderActivity order = Hjx.start(ConfirmOrderActivity.class, new Intent(a, ConfirmOrderActivity.class)
                .putExtra("productId", "101").putExtra("teachPlanId", "1012")
                .putExtra("teachPlanName", "2027年10月考期班").putExtra("areaName", "全国"));
        // ll_wx selects WeChat payment before tv_order_pay places the order.
        order.findViewById(R.id.ll_wx).performClick();
        Ui.settle();
        order.findViewById(R.id.tv_order_pay).performClick();
        // The order is created unpaid on TestServer. Waiting for exactly one order for this mobile
        // makes sure markPaid finds it.
        Ui.waitFor("unpaid order", () -> TestServer.get().state().orders(mobile).size() == 1);
        // markPaid marks the last order in the mobile's list as paid.
        Hjx.markPaid(mobile);
        // The event goes to the default EventBus. The detail page hides ll_start_now in response,
        // and the wait below uses that as its sign that the product is bought.
        EventBus.getDefault().post(new WXPaySuccessEvent());
        Ui.waitFor("bought", () -> a.findViewById(R.id.ll_start_now).getVisibility() == View.GONE);
        return a;
    }

    /** After a paid order the page shows it bought, its teach plan's outline, and gives the textbook teacher's WeChat id. */
    @Test
    public void paidOrderShowsBoughtAndOffersTextbook() {
        ClassDetailHjxActivity a = paidDetail("13700000104");
        // "需要" answers the textbook prompt that appears after payment.
        Ui.clickText(a, "需要");
        Ui.waitFor("WeChat id", () -> Ui.shows(a, "复制微信号"));
        // The WeChat id is read from tv_wx_code under the same root view as the copy button, so it
        // comes from the window that shows the button.
        String wx = ((TextView) Ui.findText(a, "复制微信号").get(0).getRootView().findViewById(R.id.tv_wx_code)).getText().toString();
        Ui.clickText(a, "复制微信号");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts exactly the shown id into the first item of the primary clip.
        assertEquals(wx, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(wx.startsWith("zikao_"));
        Hjx.tapRow(a, "美学");
        Ui.clickText(a, "课程");
        Intent lessons = shadowOf(a).getNextStartedActivity();
        // After the paid order for "1012", the lessons intent carries that plan and is_buy 1, and
        // the sign-up bar is gone.
        assertEquals("1012", lessons.getStringExtra("teachPlanId"));
        assertEquals(1, lessons.getIntExtra("is_buy", -1));
        assertFalse(Ui.shows(a, "立即报名"));
    }

    /** Declining the textbook offer closes the page, and the offer does not come back. */
    @Test
    public void paidOrderDecliningTextbookClosesThePage() {
        ClassDetailHjxActivity a = paidDetail("13700000105");
        assertTrue(Ui.shows(a, "是否需要免费赠送教辅或学习资料？"));
        Ui.clickText(a, "不需要");
        Ui.settle();
        // "不需要" finishes the page. The settle before this check lets the click's work run.
        assertTrue(a.isFinishing());
        assertFalse("no second offer", Ui.shows(a, "是否需要免费赠送教辅或学习资料？"));
    }
}
