/*
 * Exercises the goods course page under Robolectric: its labels and intro, the catalogue and
 * subject switch, collecting, the question bank, sharing, reviews and questions, downloading
 * courseware, ordering, the offer after payment, and customer service. It also holds the static
 * helpers that ClassVideoTest imports. newStudent signs in a fresh number, and open starts the
 * page and waits for its first load. tap, tab and tapView click by visible text, next follows a
 * started Intent into the next activity, and buy orders a course through the HTTP service and has
 * TestServer mark the order paid. The server keeps its state across tests, which is why each test
 * starts with a new student.
 */
package com.privitro.selfexamination.activity.detail;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.payorder.ConfirmOrderActivity;
import com.privitro.selfexamination.activity.web.TbsReaderActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.event.PaySuccessEvent;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.view.ImagePreviewActivity;
import stubserver.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods course page, opened with the Intent a Home banner of flag "2" builds. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    /**
     * Counts the students made by newStudent, including those ClassVideoTest makes through it, so
     * each sign-in gets a number not used before in this class.
     */
    private static int students;

    /** A new student (the backend stand-in keeps its state for the whole JVM). */
    static String newStudent() {
        // The first call gives "13710000001". Past 9999 the field widens and the number grows to
        // twelve digits.
        String mobile = "1371000" + String.format("%04d", ++students);
        Ui.signIn(mobile);
        return mobile;
    }

    static ClassDetailActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("goods_id", goodsId);
        ClassDetailActivity a = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        // A non-empty course name is the sign that the first goods-info answer has been applied.
        // Settling afterwards lets the rest of the load finish.
        Ui.waitFor("Goods/goodsinfoNew", () -> ((TextView) a.findViewById(R.id.tv_class_name)).length() > 0);
        Ui.settle();
        return a;
    }

    /** Clicks the nearest clicked-for view around the visible text (in the page or a dialog over it). */
    static void tap(Activity a, String text) {
        // Uses the last of the matches Ui.findText returns, and fails with the text in the message
        // when nothing shows it.
        List<TextView> found = Ui.findText(a, text);
        assertFalse("no view shows " + text, found.isEmpty());
        tapView(found.get(found.size() - 1));
    }

    /** Waits until the text shows (answers of the backend stand-in arrive on the main looper). */
    static void see(Activity a, String text) {
        Ui.waitFor(text, () -> Ui.shows(a, text));
    }

    /** The page's tabs come first in its view tree. */
    static void tab(Activity a, String title) {
        // Takes the first match, so a tab title that also shows further down the page still hits
        // the tab.
        tapView(Ui.findText(a, title).get(0));
    }

    static void tapView(View v) {
        // Climbs from the view to the nearest ancestor with a click listener; a text inside a
        // clickable row clicks the row. If nothing up to the root listens, the climb ends in an
        // exception.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Settling after the click runs whatever the click queued, so callers can read toasts and
        // started Intents right away.
        Ui.settle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so a second call sees the next
        // one. If nothing was started it returns null, and the line below fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Buys a course of a goods the way ConfirmOrderActivity orders it; test code then marks the order paid. */
    static void buy(String mobile, String goodsId, String courseId) {
        // Sends the same fields ConfirmOrderActivity sends. pay_type "2" is the value used here.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", goodsId);
        map.put("pay_type", "2");
        // The course id is spliced in without quotes; for example, "1" gives [{"courseId":1}].
        map.put("chooseCourse", "[{\"courseId\":" + courseId + "}]");
        map.put("packageNum", "0");
        // blockingFirst waits for the server's answer, so the order exists in TestServer state by
        // the next line.
        HttpManager.get().getHttpService().submit_order(map).blockingFirst();
        List<Order> orders = TestServer.get().state().orders(mobile);
        // Marks the newest order of this student as paid, and asserts that TestServer accepted the
        // order number.
        assertTrue(TestServer.get().markOrderPaid(orders.get(orders.size() - 1).sn()));
    }

    static String toastAfter(String what) {
        // Returns as soon as any toast is recorded.
        Ui.waitFor(what, () -> Ui.lastToast() != null);
        return Ui.lastToast();
    }

    @Test
    public void detailShowsCourseLabelsAndIntro() {
        newStudent();
        ClassDetailActivity a = open("201");
        String texts = Ui.texts(a.getWindow().getDecorView());
        // The "\n" after the course name checks that the name ends its own line in the joined
        // texts.
        assertTrue(texts, texts.contains("汉语言文学（本科）全程班\n") && texts.contains("课时  4课时") && texts.contains("老师  王老师")
                && texts.contains("时间  365天") && texts.contains("真题串讲") && texts.contains("立即报名"));
        // The intro is loaded as data into the page's first WebView, found depth-first; the shadow
        // hands back the last data loaded that way.
        String intro = shadowOf((android.webkit.WebView) find(a.getWindow().getDecorView(), android.webkit.WebView.class))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(intro, intro.contains("名师直播+录播"));
    }

    @Test
    public void catalogueSwitchSubjectIsRemembered() {
        newStudent();
        ClassDetailActivity a = open("201");
        tab(a, "网课");
        see(a, "第一章 美学的对象与方法");
        tap(a, "第一章 美学的对象与方法");
        // Tapping a chapter opens it and shows its lessons.
        assertTrue(Ui.shows(a, "1.2 美学的研究方法"));
        tap(a, "切换科目");
        tap(a, "确定");
        // Confirming without choosing a subject is refused with a toast.
        assertEquals("请选择要切换的科目", Ui.lastToast());
        tap(a, "中国现代文学史");
        tap(a, "确定");
        Ui.waitFor("the other subject's catalogue", () -> Ui.shows(a, "第一章 文学革命"));
        assertEquals("中国现代文学史", ((TextView) a.findViewById(R.id.tv_class_subject)).getText().toString());
        // Goods/put_click_log: the page opens on that subject next time
        ClassDetailActivity again = open("201");
        assertEquals("中国现代文学史", ((TextView) again.findViewById(R.id.tv_class_subject)).getText().toString());
    }

    @Test
    public void switchToAnUnboughtSubjectAsksToBuyAndListsItsCourseware() {
        String mobile = newStudent();
        buy(mobile, "201", "1");
        ClassDetailActivity a = open("201");
        // Once a course is bought, the sign-up button reads 下载 for the bought subject.
        assertEquals("下载", ((TextView) a.findViewById(R.id.tv_sign_up)).getText().toString());
        tab(a, "网课");
        tap(a, "切换科目");
        tap(a, "中国现代文学史");
        tap(a, "确定");
        tab(a, "下载");
        see(a, "现代文学史讲义");
        assertFalse(Ui.shows(a, "美学讲义"));
        // The subject switched to is not bought, so the download tab lists only its courseware,
        // and the button asks to sign up again.
        assertEquals("立即报名", ((TextView) a.findViewById(R.id.tv_sign_up)).getText().toString());
    }

    @Test
    public void collectThenUncollect() {
        newStudent();
        ClassDetailActivity a = open("201");
        tapView(a.findViewById(R.id.img_coll));
        assertEquals("收藏成功", toastAfter("collection_course"));
        // After collecting, the icon is the cancel-collect image, both on this page and on a newly
        // opened one, which shows the state came from the server.
        assertEquals(R.mipmap.ic_cancel_coll_question, shadowOf(((android.widget.ImageView) a.findViewById(R.id.img_coll)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_cancel_coll_question, shadowOf(((android.widget.ImageView) open("201").findViewById(R.id.img_coll)).getDrawable()).getCreatedFromResId());
        tapView(a.findViewById(R.id.img_coll));
        Ui.waitFor("collection_course_cancle", () -> "取消收藏成功".equals(Ui.lastToast()));
    }

    @Test
    public void questionBankOfTheCourseOpens() {
        newStudent();
        ClassDetailActivity a = open("201");
        tapView(a.findViewById(R.id.img_item_bank));
        Ui.waitFor("Goods/toQstLib", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent bank = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), bank.getComponent().getClassName());
        // The bank's Intent carries the library, subject id and subject name of the course's
        // current subject.
        assertEquals("1", bank.getStringExtra("library_id"));
        assertEquals("1", bank.getStringExtra("subject_id"));
        assertEquals("美学", bank.getStringExtra("classFont"));
        // a goods without a question bank: the server's refusal is shown, nothing opens
        ClassDetailActivity free = open("202");
        tapView(free.findViewById(R.id.img_item_bank));
        assertEquals("该课程暂无题库", toastAfter("Goods/toQstLib refused"));
        assertEquals(null, shadowOf(free).getNextStartedActivity());
    }

    @Test
    public void shareWithoutWeChatInstalled() {
        newStudent();
        ClassDetailActivity a = open("201");
        tapView(a.findViewById(R.id.img_share));
        // The share button opens a dialog with the share targets.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(a, "微信");
        // WeChat is not installed under Robolectric, so choosing it only shows a toast and closes
        // the dialog.
        assertEquals("未安装微信", Ui.lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reviewsLatestQuestionAndAskTheTeacher() {
        newStudent();
        ClassDetailActivity a = open("201");
        tab(a, "评价");
        see(a, "老师讲得很清楚，重点突出。");
        String texts = Ui.texts(a.getWindow().getDecorView());
        assertTrue(texts, texts.contains("4.7\n综合评分") && texts.contains("老师讲得很清楚，重点突出。"));
        // the score rows run from five stars down to one
        RecyclerView stars = a.findViewById(R.id.recycler_star);
        // Five rows are checked, and the k-th row shows 5 - k stars: 5, 4, 3, 2 and then 1.
        for (int k = 0; k < 5; k++) {
            assertEquals(5 - k, ((RatingBar) stars.getChildAt(k).findViewById(R.id.my_rating)).getRating(), 0f);
        }
        tap(a, "我要提问");
        ClassQuestionActivity ask = next(a, ClassQuestionActivity.class);
        Ui.waitFor("Goods/get_ask_qst", () -> Ui.shows(ask, "美学考试简答题需要背到什么程度？"));
        tap(ask, "提问");
        // Asking with an empty box is refused with a toast.
        assertEquals("请输入你想要提问的问题", Ui.lastToast());
        EditText box = ask.findViewById(R.id.et_ask_to_teacher);
        box.requestFocus();
        // Focus is set on the view and recorded in the shadow, so code that reads the activity's
        // current focus finds the box.
        shadowOf(ask).setCurrentFocus(box);
        box.setText("美学的第二章什么时候直播？");
        tap(ask, "提问");
        Ui.waitFor("Goods/ask_question", () -> "已提交问题".equals(Ui.lastToast()));
        assertEquals("", box.getText().toString());
        EditText search = ask.findViewById(R.id.et_search);
        search.setText("简答题");
        shadowOf(ask).setCurrentFocus(search);
        // Enter on the search box starts the search. The wait ends when a question not matching
        // "简答题" has gone from the list.
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        Ui.waitFor("the search", () -> !Ui.shows(ask, "课程有效期到什么时候？"));
        tapView(Ui.findText(ask, "美学考试简答题需要背到什么程度？").get(0));
        QuestDetailActivity detail = next(ask, QuestDetailActivity.class);
        assertTrue(Ui.shows(detail, "掌握每个知识点的要点即可，答题时分点作答。") && Ui.shows(detail, "王老师"));
        // the page shows the newest question
        see(open("201"), "美学的第二章什么时候直播？");
    }

    @Test
    public void coursewareBuyFirstThenDownloadAndOpen() {
        // Aria reads each download's length from the header map, so the case-insensitive headers
        // must be in place before anything downloads.
        AndroidHttpHeaders.install();
        // Gives the public downloads directory nonzero block counts in Robolectric's file system
        // stats.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), 1000, 1000, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String mobile = newStudent();
        ClassDetailActivity a = open("201");
        tab(a, "下载");
        see(a, "美学讲义");
        tapView(rowButton(a, "美学讲义"));
        // Before buying, a courseware row refuses with a toast and downloads nothing.
        assertEquals("请先购买相关课程", Ui.lastToast());
        buy(mobile, "201", "1");
        ClassDetailActivity bought = open("201");
        tab(bought, "下载");
        see(bought, "美学知识导图");
        tapView(rowButton(bought, "美学知识导图"));
        // A finished download turns the row's button into 打开. A picture then opens in the image
        // preview, and a PDF opens in the document reader titled with its file name.
        Ui.waitFor("Aria download of the picture", () -> "打开".equals(rowButton(bought, "美学知识导图").getText().toString()));
        tapView(rowButton(bought, "美学知识导图"));
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());
        tapView(rowButton(bought, "美学讲义"));
        Ui.waitFor("Aria download of the handout", () -> "打开".equals(rowButton(bought, "美学讲义").getText().toString()));
        tapView(rowButton(bought, "美学讲义"));
        TbsReaderActivity reader = next(bought, TbsReaderActivity.class);
        assertEquals("美学讲义.pdf", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
    }

    private static TextView rowButton(Activity a, String wareName) {
        // Climbs from the first view showing the ware name to the row that holds tv_download. This
        // is the same climb as in joinCount, with the same failure past the root.
        View row = Ui.findText(a, wareName).get(0);
        while (row.findViewById(R.id.tv_download) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_download);
    }

    @Test
    public void buyOneSubjectLeavesAnUnpaidOrder() {
        String mobile = newStudent();
        ClassDetailActivity a = open("201");
        tap(a, "立即报名");
        tap(a, "立即购买");
        // Buying before a subject is chosen is refused with a toast.
        assertEquals("请选择要购买的科目", Ui.lastToast());
        // The first view showing the price is the subject row in the purchase dialog; tapping it
        // selects that subject.
        View dialogRow = Ui.findText(a, "￥399.00").get(0);
        tapView(dialogRow);
        assertTrue(Ui.shows(a, "已选课程：美学"));
        tap(a, "立即购买");
        ConfirmOrderActivity order = next(a, ConfirmOrderActivity.class);
        Ui.waitFor("Order/confirm_order", () -> Ui.shows(order, "￥399.00"));
        assertTrue(Ui.shows(order, "汉语言文学（本科）全程班"));
        tap(order, "微信支付");
        tap(order, "立即支付");
        Ui.waitFor("Order/submit_order", () -> !TestServer.get().state().orders(mobile).isEmpty());
        // Paying is never finished in the test, so the order stays unpaid and the confirm page
        // stays open.
        assertFalse(TestServer.get().state().orders(mobile).get(0).paid());
        assertFalse(order.isFinishing());
    }

    @Test
    public void afterPayingTheTextbookOffer() {
        String mobile = newStudent();
        ClassDetailActivity a = open("201");
        // The page is already open when the course is bought. Posting PaySuccessEvent is what
        // makes it reload and then show the offer.
        buy(mobile, "201", "1");
        EventBus.getDefault().post(new PaySuccessEvent());
        Ui.waitFor("goodsinfoNew after paying", () -> "下载".equals(((TextView) a.findViewById(R.id.tv_sign_up)).getText().toString())
                && Ui.shows(a, "是否需要免费赠送教辅或学习资料？"));
        tap(a, "需要");
        Ui.waitFor("Order/randomWx", () -> Ui.shows(a, "复制微信号"));
        // Copying puts the received WeChat id on the clipboard. Only that it is non-empty is
        // checked, as its value comes from the server.
        tap(a, "复制微信号");
        assertEquals("微信号已复制", Ui.lastToast());
        String code = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertFalse(code.isEmpty());
        // declining closes the page
        EventBus.getDefault().post(new PaySuccessEvent());
        Ui.waitFor("the offer again", () -> Ui.shows(a, "不需要"));
        tap(a, "不需要");
        assertTrue(a.isFinishing());
    }

    @Test
    public void customerServiceOpensTheOnlinePage() {
        newStudent();
        ClassDetailActivity a = open("201");
        tap(a, "咨询");
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), chat.getComponent().getClassName());
        // The style extra "online" selects the customer service page in WebActivity.
        assertEquals("online", chat.getStringExtra("style"));
    }

    /**
     * Depth-first and pre-order: returns v itself if it matches, otherwise the first match among
     * its children in order, or null when none match.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
