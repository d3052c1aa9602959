/*
 * Exercises the home tab of MainActivity against TestServer: plan and course rows, the first-run
 * guide, banners, quick entries, region change, adding a subject to the plan, and opening a news
 * article. Each test gets its main screen from MainScreens.main with a major name, or an empty one
 * for none, and finds the fragment by the tag tag_home. The private helpers read all texts under
 * the decor view, take the next started Intent from the activity's shadow, and tap a view with a
 * raw touch pair. One test changes server state through HttpManager and then pulls to refresh, so
 * what the screen shows follows both the seeded data and the calls made earlier in that test.
 */
package com.privitro.selfexamination.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.MainScreens;
import com.privitro.selfexamination.bean.PlanCourseNewBean;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.util.PreferencesUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Looks the fragment up by tag, not by id; if no fragment has that tag the result is null, and
     * the cast of null passes.
     */
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tag_home");
    }

    private static String texts(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView());
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a down and an up event at point (5, 5) with the same timestamp and dispatches both to
     * the view, so anything reacting to touches on it sees a complete tap without a click listener
     * being needed.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void homeShowsPlanCoursesAndNewsRefreshesAndGuidesOnce() {
        MainActivity main = MainScreens.main("汉语言文学");
        String shown = texts(main);
        // Each expected text is also the assertion message, so a failure names the string that is
        // missing.
        for (String s : new String[]{"汉语言文学", "已报考科目(0)", "2027年4月自学考试计划", "00037", "美学",
                "考试时间：2027-04-10 09:00-11:30", "美学精讲班", "￥199.00", "2027年4月自学考试报名时间公布"}) {
            assertTrue(s, shown.contains(s));
        }
        // the guide: three pages, a tap each, then it is gone
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The guide pages must appear in this order; each tap goes to the last child of the decor
        // view, which is drawn on top of the others, and after the third page no text with 点击这里
        // remains.
        for (String page : new String[]{"点击这里选择你的报考专业", "点击这里咨询在线老师", "点击这里查看你的考试计划"}) {
            assertTrue(page, Ui.shows(main, page));
            tap(decor.getChildAt(decor.getChildCount() - 1));
        }
        assertFalse(texts(main).contains("点击这里"));
        // a hot course opens its own product
        MainScreens.click(main, "美学精讲班");
        assertEquals("101", ((PlanCourseNewBean) started(main).getSerializableExtra("bean")).getMs_id());
        // registered elsewhere; a pull shows it
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("plan_id", "302");
        map.put("type", "1");
        // blockingFirst waits for the first response, so the registration exists before the
        // refresh asks for the plan.
        HttpManager.get().getHttpService().addBk(map).blockingFirst();
        home(main).refresh.autoRefresh();
        // Two seconds on the main looper let the refresh run and its callbacks be delivered before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Ui.waitFor("refreshed", () -> texts(main).contains("已报考科目(1)"));
        // the guide is shown once only
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle();
        assertFalse(texts(again).contains("点击这里"));
    }

    @Test
    public void bannersOpenTheirPages() {
        MainActivity main = MainScreens.main("");
        // The banner's first child is taken to be its ViewPager. Each page child's banner_image is
        // clicked in turn and the Intent it started is recorded, or nothing if none was started.
        ViewPager pager = (ViewPager) home(main).banner.getChildAt(0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.banner_image).performClick();
            Intent intent = started(main);
            if (intent != null) {
                // Each record joins the short class name, webUrl and goods_id; a missing extra
                // prints as null, which the expected strings below rely on.
                opened.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra("webUrl") + " " + intent.getStringExtra("goods_id"));
            }
        }
        String origin = TestServer.get().origin();
        assertTrue(opened.toString(), opened.contains(".activity.web.WebActivity " + origin + "/page/info/guide null"));
        assertTrue(opened.toString(), opened.contains(".activity.detail.ClassDetailActivity null 201"));
        // the third banner asks WeChat for the mini program named by Index/getAppletsId (none here: nothing opens)
        assertEquals(opened.toString(), 2, new HashSet<>(opened).size());
        assertTrue(opened.size() < pager.getChildCount());
        // The app id fetched for the mini-program banner is still stored in SelfExApp.gh_id, even
        // though no screen opened.
        assertEquals("gh_stub000000001", SelfExApp.gh_id);
    }

    @Test
    public void regionChangedFromHomeShowsThere() {
        MainActivity main = MainScreens.main("汉语言文学");
        // Region change goes location, then region 江苏 and 下一步, then education 大专 and 专科 and 下一步.
        // Afterwards home shows 江苏 as the location, while the major stays 汉语言文学.
        home(main).tvLocation.performClick();
        Activity region = MainScreens.next(main);
        Ui.waitFor("regions", () -> Ui.shows(region, "江苏"));
        Ui.clickText(region, "江苏");
        Ui.clickText(region, "下一步");
        Activity education = MainScreens.next(region);
        Ui.waitFor("education", () -> Ui.shows(education, "大专"));
        MainScreens.click(education, "大专");
        MainScreens.click(education, "专科");
        Ui.clickText(education, "下一步");
        Ui.waitFor("home shows the region", () -> home(main).tvLocation.getText().toString().equals("江苏"));
        assertEquals("汉语言文学", home(main).tvMajor.getText().toString());
    }

    @Test
    public void subjectAddedToAndCancelledFromThePlan() {
        MainActivity main = MainScreens.main("汉语言文学");
        Ui.clickText(main, "添加报考");
        // Each step is confirmed three ways: the registered count, whether the 取消报考 button shows,
        // and the text of the last toast.
        Ui.waitFor("registered", () -> texts(main).contains("已报考科目(1)") && Ui.shows(main, "取消报考"));
        assertEquals("已添加报考计划", Ui.lastToast());
        Ui.clickText(main, "取消报考");
        Ui.waitFor("cancelled", () -> texts(main).contains("已报考科目(0)") && !Ui.shows(main, "取消报考"));
        assertEquals("已取消报考", Ui.lastToast());
    }

    @Test
    public void quickEntriesOpenFeaturedCoursesAndPages() {
        MainActivity main = MainScreens.main("");
        String origin = TestServer.get().origin();
        MainScreens.click(main, "报名入口");
        // Quick entries are checked by the webUrl extra of their Intent, which is built from the
        // server origin; 成绩查询 also passes its title.
        assertEquals(origin + "/page/info/entrance", started(main).getStringExtra("webUrl"));
        MainScreens.click(main, "自考指南");
        assertEquals(origin + "/page/info/guide", started(main).getStringExtra("webUrl"));
        MainScreens.click(main, "成绩查询");
        Intent score = started(main);
        assertEquals(origin + "/page/info/score", score.getStringExtra("webUrl"));
        assertEquals("成绩查询", score.getStringExtra("title"));
        MainScreens.click(main, "精讲课程");
        Activity featured = MainScreens.next(main);
        Ui.waitFor("featured courses", () -> Ui.shows(featured, "财务管理学精讲班"));
        // the next page (none more here) adds nothing twice
        ((RefreshLayout) featured.findViewById(R.id.refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Ui.settle();
        assertEquals(1, Ui.findText(featured, "美学精讲班").size());
        MainScreens.click(featured, "财务管理学精讲班");
        assertEquals("105", ((PlanCourseNewBean) started(featured).getSerializableExtra("bean")).getMs_id());
        // The course click started exactly one activity, already taken above.
        assertNull(started(featured));
    }

    @Test
    public void newsRowOpensTheArticle() {
        MainActivity main = MainScreens.main("");
        // no major, no plan
        assertTrue(Ui.shows(main, "专业:暂无数据") && !Ui.shows(main, "添加报考"));
        MainScreens.click(main, "自考成绩查询与合格证领取说明");
        Activity web = MainScreens.next(main);
        // The article screen is checked by the last URL its WebView loaded: news item 2 under the
        // server origin.
        assertEquals(TestServer.get().origin() + "/page/news/2",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
