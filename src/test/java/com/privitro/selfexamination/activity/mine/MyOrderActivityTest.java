/*
 * Exercises MyOrderActivity's three order tabs against TestServer. Orders are created with
 * Ui.orderCourse, some are marked paid on the server, and each tab's page view is read through the
 * ViewPager adapter. The tests cover filtering by status, paging of ten rows behind a trailing
 * row, paging that survives pause and resume, and payment that changes nothing until the server
 * has the order paid and the WeChat result is delivered. They also cover delete confirmation, and
 * a review that is refused without stars and then moves the order to done. The find and click
 * helpers search only visible views, so hidden pages and rows are never matched.
 */
package com.privitro.selfexamination.activity.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.order.EvaluateActivity;
import com.privitro.selfexamination.wxapi.WXPayEntryActivityTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import stubserver.Order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /** The page of the tab: 0 全部, 1 待支付, 2 待评价. */
    private static View page(MyOrderActivity a, int tab) {
        ViewPager pager = a.findViewById(R.id.viewpager_order);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The texts of the page once it shows the text (the list answer has arrived). */
    private static String shown(View page, String text) {
        Ui.waitFor(text, () -> Ui.texts(page).contains(text));
        return Ui.texts(page);
    }

    private static MyOrderActivity open() {
        return Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    private static void click(View root, String text) {
        TextView found = find(root, text);
        // The message names the missing text, so a failure says which button was absent.
        assertTrue("no \"" + text + "\"", found != null);
        found.performClick();
        // Idles the main looper after each click so that posted work and any dialog are in place
        // before the next step.
        shadowOf(getMainLooper()).idle();
    }

    private static TextView find(View v, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree. The search is depth-first
        // in child order, and the first match wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void ordersShowByStatusTenAPage() {
        String me = "13700001201";
        Ui.signIn(me);
        // One paid order of course 101 belongs under 待评价. Twenty unpaid orders of course 102 fill
        // 待支付 and make 21 orders in all under 全部.
        TestServer.get().markOrderPaid(Ui.orderCourse(me, "101", "1011").sn());
        for (int i = 0; i < 20; i++) Ui.orderCourse(me, "102", "1021");
        MyOrderActivity a = open();

        String toReview = shown(page(a, 2), "美学精讲班");
        assertTrue(toReview.contains("未评价") && toReview.contains("填写评价"));
        // The tabs filter by status: the unpaid course must not appear under 待评价, and the paid one
        // must not appear under 待支付.
        assertFalse(toReview.contains("中国现代文学史精讲班"));
        String unpaid = shown(page(a, 1), "中国现代文学史精讲班");
        assertTrue(unpaid.contains("未支付") && unpaid.contains("取消订单"));
        assertFalse(unpaid.contains("美学精讲班"));

        shown(page(a, 0), "中国现代文学史精讲班");
        RecyclerView all = page(a, 0).findViewById(R.id.rv);
        // One adapter row is not an order, hence the minus 1; the first page holds 10 of the 21
        // orders.
        assertEquals(10, all.getAdapter().getItemCount() - 1);
        // Scrolling to position 10 reaches the extra row and loads page 2, bringing the total to
        // 20. Scrolling to 20 loads the single order left, bringing it to 21.
        all.scrollToPosition(10);
        Ui.waitFor("page 2", () -> all.getAdapter().getItemCount() - 1 == 20);
        all.scrollToPosition(20);
        Ui.waitFor("page 3", () -> all.getAdapter().getItemCount() - 1 == 21);
    }

    @Test
    public void comingBackToTheOrdersKeepsTheLoadedPagesForTheNextLoadMore() {
        String me = "13700001205";
        Ui.signIn(me);
        // 21 orders, so a third page with one order exists after the resume.
        for (int i = 0; i < 21; i++) Ui.orderCourse(me, "102", "1021");
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
        shown(page(c.get(), 0), "中国现代文学史精讲班");
        RecyclerView all = page(c.get(), 0).findViewById(R.id.rv);
        all.scrollToPosition(10);
        Ui.waitFor("page 2", () -> all.getAdapter().getItemCount() - 1 == 20);

        // Pausing and resuming must keep the two loaded pages, so the next load-more brings in
        // exactly the 21st order. A reset paging position would fetch a different page, and the
        // assert on 21 would fail.
        c.pause().resume();
        all.scrollToPosition(20);
        Ui.waitFor("the next load-more", () -> all.getAdapter().getItemCount() - 1 != 20);
        assertEquals(21, all.getAdapter().getItemCount() - 1);
    }

    @Test
    public void payingAnUnpaidOrderLeavesItUnpaidUntilWeChatReportsPaid() {
        String me = "13700001202";
        Ui.signIn(me);
        Order o = Ui.orderCourse(me, "103", "1031");
        MyOrderActivity a = open();
        View unpaid = page(a, 1);
        shown(unpaid, "马克思主义基本原理概论精讲班");

        // The first pass confirms with the default pay choice; only some toast is awaited, and the
        // order stays unpaid.
        click(unpaid, "确认支付");
        Ui.clickText(a, "确认支付");
        Ui.waitFor("the Alipay answer", () -> Ui.lastToast() != null);
        assertFalse(o.paid());

        // The second pass picks 微信支付; after settling, the order is still unpaid, because only the
        // server can mark it paid.
        click(unpaid, "确认支付");
        Ui.clickText(a, "微信支付");
        Ui.clickText(a, "确认支付");
        Ui.settle();
        assertFalse(o.paid());
        // The server is marked paid first, then the WeChat success result is delivered, and only
        // after that does the order leave 待支付 and show under 待评价.
        TestServer.get().markOrderPaid(o.sn());
        WXPayEntryActivityTest.deliver(BaseResp.ErrCode.ERR_OK);
        Ui.waitFor("the paid order leaves 待支付", () -> !Ui.texts(unpaid).contains("未支付"));
        shown(page(a, 2), "马克思主义基本原理概论精讲班");
    }

    @Test
    public void deletingAnUnpaidOrderAsksFirst() {
        String me = "13700001203";
        Ui.signIn(me);
        Ui.orderCourse(me, "104", "1041");
        MyOrderActivity a = open();
        View unpaid = page(a, 1);
        shown(unpaid, "行政管理学精讲班");

        click(unpaid, "取消订单");
        assertTrue(Ui.shows(a, "确定删除订单吗？"));
        Ui.clickText(a, "取消");
        assertEquals(1, TestServer.get().state().orders(me).size());

        click(unpaid, "取消订单");
        Ui.clickText(a, "确定");
        Ui.waitFor("deleted", () -> "删除成功".equals(Ui.lastToast()));
        assertEquals(0, TestServer.get().state().orders(me).size());
        assertFalse(Ui.texts(unpaid).contains("行政管理学精讲班"));
    }

    @Test
    public void aReviewNeedsStarsThenFinishesTheOrder() {
        String me = "13700001204";
        Ui.signIn(me);
        Order o = Ui.orderCourse(me, "105", "1051");
        TestServer.get().markOrderPaid(o.sn());
        MyOrderActivity a = open();
        shown(page(a, 2), "财务管理学精讲班");
        click(page(a, 2), "填写评价");
        Intent next = shadowOf(a).getNextStartedActivity();
        EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, next).setup().get();
        assertTrue(Ui.shows(e, "财务管理学精讲班"));
        ((TextView) e.findViewById(R.id.et_evaluate)).setText("讲得清楚");
        // The counter shows the four characters of 讲得清楚 against a limit of 100.
        assertTrue(Ui.shows(e, "4/100"));

        // Submitting without a star rating leaves the order TO_REVIEW and keeps the screen open.
        Ui.clickText(e, "提交");
        Ui.settle();
        assertEquals(Order.TO_REVIEW, o.status());
        assertFalse(e.isFinishing());

        View stars = e.findViewById(R.id.starBar);
        long t = SystemClock.uptimeMillis();
        // A down and up at 70% of the bar's width sets a rating above zero, which lets the second
        // submit succeed.
        float x = stars.getWidth() * 0.7f;
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        Ui.clickText(e, "提交");
        Ui.waitFor("reviewed", e::isFinishing);
        assertEquals("评价成功", Ui.lastToast());
        assertEquals(Order.DONE, o.status());
    }
}
