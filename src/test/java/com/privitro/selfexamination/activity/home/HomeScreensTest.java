/*
 * Robolectric tests of screens reached from the home page. MainScreens.main builds the home screen
 * for a saved major, or an empty one for none. open() clicks a home view by id and returns the
 * screen it leads to. The tests cover major search and saving, managing registered subjects, video
 * courses split into recommended and bought, and online consultation with a province picker called
 * from another thread. They also cover sharing, the exam plan, and course lists that open their
 * own products.
 */
package com.privitro.selfexamination.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lljjcoder.style.citylist.sortlistview.SortModel;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.MainScreens;
import com.privitro.selfexamination.activity.detail.hjx.ClassDetailHjxActivity;
import com.privitro.selfexamination.activity.web.WebActivity;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.dialog.ChooseAddressDialog;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * The texts of a whole window, for checks that need a substring, such as a subject name inside
     * a longer line or a count in parentheses.
     */
    private static String texts(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView());
    }

    /**
     * The returned type comes from the caller's variable. A screen of another class fails with
     * ClassCastException at the assignment.
     */
    private static <T extends Activity> T open(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return MainScreens.next(main);
    }

    private static String productOf(Activity from) {
        // The product is read from the "bean" extra of the intent the screen started last, and its
        // ms_id is compared.
        return ((PlanCourseNewBean) shadowOf(from).getNextStartedActivity().getSerializableExtra("bean")).getMs_id();
    }

    @Test
    public void majorSearchedChosenAndSavedShowsOnHome() {
        MainActivity main = MainScreens.main("汉语言文学");
        Activity majors = open(main, R.id.tv_major);
        Ui.waitFor("majors", () -> Ui.shows(majors, "计算机科学与技术"));
        EditText search = majors.findViewById(R.id.et_search);
        search.setText("会计");
        search.requestFocus();
        shadowOf(majors).setCurrentFocus(search); // the host does not follow focus for Activity.getCurrentFocus
        // An Enter key-down on the search field submits the search. The focus set just above is
        // what lets the screen see the field as focused.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The list is filtered once a major outside the search, "计算机科学与技术", disappears.
        Ui.waitFor("search", () -> !Ui.shows(majors, "计算机科学与技术"));
        Ui.clickText(majors, "会计学");
        Ui.clickText(majors, "下一步");
        // Choosing "会计学" and "下一步" saves the major. Home then shows it, and its subject "财务管理学"
        // appears somewhere in the window's text.
        Ui.waitFor("home shows the major", () -> Ui.shows(main, "会计学") && texts(main).contains("财务管理学"));
        // Saving also finishes the major screen.
        assertTrue(majors.isFinishing());
    }

    @Test
    public void registeredSubjectsManagedAndOpened() {
        MainActivity main = MainScreens.main("汉语言文学");
        Activity enroll = open(main, R.id.tv_my_exam_plan);
        Ui.waitFor("subjects", () -> Ui.shows(enroll, "00037  美学"));
        assertTrue(Ui.shows(enroll, "汉语言文学"));
        Ui.clickText(enroll, "管理报考");
        Ui.clickText(enroll, "添加报考");
        // Registering is confirmed both by the toast "添加成功" and by the row switching to "取消报考".
        Ui.waitFor("registered", () -> "添加成功".equals(Ui.lastToast()) && Ui.shows(enroll, "取消报考"));
        Ui.clickText(enroll, "完成报考");
        enroll.findViewById(R.id.iv_enter).performClick();
        // iv_enter starts a page whose "subjet" and "plan_id" extras name the subject; the extra
        // names are used as they stand.
        Intent video = shadowOf(enroll).getNextStartedActivity();
        assertEquals("马克思主义基本原理概论", video.getStringExtra("subjet"));
        assertEquals("303", video.getStringExtra("plan_id"));
    }

    @Test
    public void subjectVideoCoursesSplitIntoRecommendedAndMine() {
        MainActivity main = MainScreens.main("汉语言文学");
        // The course is bought before the subject page opens, so "我的视频课" can list it.
        MainScreens.buy("101", "1011");
        MainScreens.click(main, "美学");
        Activity video = MainScreens.next(main);
        assertTrue(Ui.shows(video, "美学") && Ui.shows(video, "推荐视频课"));
        // The recommended tab is shown first and does not list the bought product.
        assertFalse(Ui.shows(video, "美学精讲班"));
        MainScreens.click(video, "我的视频课");
        Ui.waitFor("mine", () -> Ui.shows(video, "美学精讲班"));
        MainScreens.click(video, "美学精讲班");
        assertEquals("101", productOf(video));
    }

    @Test
    public void onlineConsultationPicksAProvinceThroughTheBridge() throws Exception {
        // An empty major is enough here, since only the consultation page is used.
        MainActivity main = MainScreens.main("");
        WebActivity web = open(main, R.id.img_online_msg);
        WebView page = web.findViewById(R.id.webview);
        // The wait ends once the WebView's last loaded URL is the server's online consultation
        // page.
        Ui.waitFor("consultation page", () -> (TestServer.get().origin() + "/page/online").equals(shadowOf(page).getLastLoadedUrl()));
        // the page's link calls app.showAdress() on the WebView's JavaBridge thread
        HandlerThread bridge = new HandlerThread("JavaBridge");
        bridge.start();
        // Posting showAdress to the HandlerThread's looper runs it off the main thread. The wait
        // below then checks that the picker dialog still appears.
        new Handler(bridge.getLooper()).post(web::showAdress);
        Ui.waitFor("province picker", () -> ShadowDialog.getLatestDialog() instanceof ChooseAddressDialog);
        // quitSafely stops the bridge thread after the messages already queued on it have run.
        bridge.quitSafely();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.country_lvcountry);
        // The picker's items are SortModel rows. The one named "浙江" is clicked by its position,
        // with the same value passed as the id.
        for (int i = 0; i < list.getCount(); i++) {
            if (((SortModel) list.getItemAtPosition(i)).getName().equals("浙江")) {
                list.performItemClick(list, i, i);
            }
        }
        Ui.settle();
        // Picking a province closes the dialog and saves both its name and its id in preferences.
        assertFalse(picker.isShowing());
        assertEquals("浙江", PreferencesUtils.getSharePreStr(web, "province"));
        assertEquals("3", PreferencesUtils.getSharePreStr(web, "province_id"));
        // sharing to QQ sends the page's address
        web.findViewById(R.id.img_share).performClick();
        Ui.settle();
        // tv_qq in the share dialog starts a send intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick();
        Intent shared = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The intent must be ACTION_SEND, and its text must contain the page's address. The
        // failure message shows the whole text.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains(TestServer.get().origin() + "/page/online"));
    }

    @Test
    public void examPlanListsSubjectsToRegisterAndOpen() {
        MainActivity none = MainScreens.main("");
        Activity empty = open(none, R.id.tv_exam_plan_out);
        // With no major, the exam plan shows "暂无考试计划".
        Ui.waitFor("empty plan", () -> Ui.shows(empty, "暂无考试计划"));

        // A second home screen with a major is built in the same test. The count check below reads
        // this home screen while the plan screen is on top.
        MainActivity main = MainScreens.main("汉语言文学");
        Activity plan = open(main, R.id.tv_exam_plan_out);
        Ui.waitFor("plan", () -> Ui.shows(plan, "马克思主义基本原理概论"));
        assertTrue(Ui.shows(plan, "考试计划") && !Ui.shows(plan, "暂无考试计划"));
        Ui.clickText(plan, "添加报考");
        // Registering from the plan updates both the plan row and home's count, "已报考科目(1)".
        Ui.waitFor("registered", () -> Ui.shows(plan, "取消报考") && texts(main).contains("已报考科目(1)"));
        MainScreens.click(plan, "美学");
        assertEquals("301", shadowOf(plan).getNextStartedActivity().getStringExtra("plan_id"));
    }

    @Test
    public void courseListsOpenTheirOwnProducts() {
        MainActivity main = MainScreens.main("");
        // Product "104" is bought first, so it appears under "我的课程".
        MainScreens.buy("104", "1041");
        Activity list = open(main, R.id.tv_class_more);
        Ui.waitFor("hot courses", () -> Ui.shows(list, "美学精讲班"));
        RecyclerView hot = list.findViewById(R.id.recycler_hot);
        // Scrolling to position 2 and settling lets the hot list lay out and bind later items,
        // which is where "会计学" and its tagline show.
        hot.scrollToPosition(2);
        Ui.settle();
        assertTrue(Ui.shows(list, "会计学") && Ui.shows(list, "名师精讲 · 真题串讲 · 考前押题"));
        MainScreens.click(list, "财务管理学精讲班");
        // The hot item "财务管理学精讲班" opens its own detail page, which shows that name.
        ClassDetailHjxActivity detail = MainScreens.next(list);
        assertTrue(Ui.shows(detail, "财务管理学精讲班"));
        MainScreens.click(list, "我的课程");
        // "我的课程" lists only bought products, so the unbought product is gone and the bought
        // "行政管理学精讲班" opens product "104".
        assertFalse(Ui.shows(list, "财务管理学精讲班"));
        MainScreens.click(list, "行政管理学精讲班");
        assertEquals("104", productOf(list));
        // the study-plan page (nothing opens it: started as Android would) lists the plan's courses the same way
        Activity study = Robolectric.buildActivity(StudyActivity.class, new Intent(list, StudyActivity.class)
                .putExtra("plan_id", "301").putExtra("subjet", "美学")).setup().get();
        Ui.waitFor("plan courses", () -> Ui.shows(study, "美学精讲班"));
        MainScreens.click(study, "美学精讲班");
        // In the study-plan page, "美学精讲班" opens product "101".
        assertEquals("101", productOf(study));
    }
}
