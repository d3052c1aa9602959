/*
 * Robolectric tests of the lessons page as the product outline opens it. open() signs in and, if
 * asked, buys teach plan "1011" of product "101" on the server first. It then opens the detail
 * page, expands the course row "美学", and taps a course's "课程" or "资料" button. Finally it starts
 * the lessons page that tap requested. The tests check which chapters show, how trial, locked and
 * bought sections behave, and how materials open, download or lead to sign-up.
 */
package com.privitro.selfexamination.activity.detail.hjx;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.web.PolyvWebViewActivity;
import com.privitro.selfexamination.activity.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassHjxActivityTest {

    @After
    public void end() {
        // This destroys both the detail page and every lessons page, since all of them are started
        // through Hjx.
        Hjx.endAll();
    }

    /**
     * Each open() call sets this to the detail page it creates. Tests use it after open() to start
     * a second lessons page, or to check the sign-up sheet.
     */
    private static ClassDetailHjxActivity detail;

    /** The lessons page of a course as the outline opens it (button 课程 or 资料 of the course row). */
    private static ClassHjxActivity open(String mobile, boolean bought, String course, String button) {
        Ui.signIn(mobile);
        if (bought) {
            // The purchase happens before the detail page opens, so the page loads already in the
            // bought state.
            Ui.buyCourse(mobile, "101", "1011");
        }
        detail = Hjx.detail("101", "美学精讲班");
        Ui.waitFor("outline", () -> Ui.shows(detail, "美学"));
        Hjx.tapRow(detail, "美学");
        // tapIn climbs from the first view showing the course text up to its RecyclerView item,
        // then clicks the first view in that item showing the button text. Course names must
        // therefore be unique on screen.
        Hjx.tapIn(detail, course, button);
        return Hjx.next(detail, ClassHjxActivity.class);
    }

    /** the chosen course's chapters and sections. */
    @Test
    public void lessonsOfTheChosenCourse() {
        ClassHjxActivity c = open("13700000201", false, "美学·真题串讲", "课程");
        Ui.waitFor("chapters", () -> Ui.shows(c, "真题串讲"));
        // Only the chosen course's chapters load. The "精讲课" chapter must not appear under "真题串讲".
        assertFalse(Ui.shows(c, "第一章 美学的对象与方法"));
        // Chapters start collapsed; tapping one shows its sections.
        Hjx.tapRow(c, "真题串讲");
        assertTrue(Ui.shows(c, "2026年10月真题精讲（直播）"));
    }

    /** not bought, a trial section plays and a locked one tells to buy; bought, every section plays. */
    @Test
    public void trialLockedAndBoughtSections() {
        ClassHjxActivity c = open("13700000202", false, "美学·精讲课", "课程");
        Ui.waitFor("chapters", () -> Ui.shows(c, "第一章 美学的对象与方法"));
        Hjx.tapRow(c, "第一章 美学的对象与方法");
        // When not bought, exactly one section in chapter one carries the "试看" mark.
        assertEquals(1, Ui.findText(c, "试看").size());
        Hjx.tapRow(c, "1.2 美学的研究方法");
        assertEquals("此课程暂不支持试听,请购买后学习吧!", Ui.lastToast());
        // A locked section only toasts; no activity is started.
        assertNull(shadowOf(c).getNextStartedActivity());
        // tapRow climbs from the "试看" text to the nearest clickable view, which is the trial
        // section's row.
        Hjx.tapRow(c, "试看");
        PolyvWebViewActivity p = Hjx.next(c, PolyvWebViewActivity.class);
        assertTrue(Ui.shows(p, "学习"));
        // The player's WebView loads the first section's lesson page.
        assertTrue(shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/page/lesson/ms101_01"));

        // A second lessons page is opened in the same test for a buyer with another mobile. The
        // first page stays alive until endAll.
        ClassHjxActivity b = open("13700000203", true, "美学·精讲课", "课程");
        Ui.waitFor("chapters", () -> Ui.shows(b, "第一章 美学的对象与方法"));
        Hjx.tapRow(b, "第一章 美学的对象与方法");
        // For a buyer, both sections in chapter one show "开始".
        assertEquals(2, Ui.findText(b, "开始").size());
        Hjx.tapRow(b, "1.2 美学的研究方法");
        // The locked section 1.2 now starts a page whose url extra points at its own lesson.
        assertTrue(shadowOf(b).getNextStartedActivity().getStringExtra("url").endsWith("/page/lesson/ms101_02"));
    }

    /** a buyer's materials: a pdf is downloaded in the background, another opens as a web page. */
    @Test
    public void boughtMaterialsDownloadOrOpen() throws Exception {
        ClassHjxActivity c = open("13700000204", true, "美学·精讲课", "资料");
        Ui.waitFor("materials", () -> Ui.shows(c, "第一章思维导图"));
        Hjx.tapRow(c, "第一章思维导图");
        Intent web = shadowOf(c).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The mind map is a web material, so it opens WebActivity and does not download anything;
        // the loading text must stay hidden.
        assertTrue(web.getStringExtra("webUrl").endsWith("/page/info/mindmap"));
        assertFalse(Ui.shows(c, "加载中..."));
        Hjx.tapRow(c, "美学精讲讲义");
        // The handout is saved under the app's external downloads directory, named by its title
        // plus ".pdf".
        File pdf = new File(c.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "美学精讲讲义.pdf");
        // The download runs in the background. The wait needs both a non-empty file and the
        // loading text gone.
        Ui.waitFor("pdf saved", () -> pdf.length() > 0 && !Ui.shows(c, "加载中..."));
        // A second lessons page is opened from the same detail page, for a course that has no
        // materials, and it must show "暂无资料".
        Hjx.tapIn(detail, "美学·真题串讲", "资料");
        ClassHjxActivity none = Hjx.next(detail, ClassHjxActivity.class);
        Ui.waitFor("no materials", () -> Ui.shows(none, "暂无资料"));
    }

    /** not bought, the materials page asks to buy and the detail page opens the sign-up sheet. */
    @Test
    public void materialsNotBoughtLeadToSignUp() {
        ClassHjxActivity c = open("13700000205", false, "美学·精讲课", "资料");
        View unBuy = c.findViewById(R.id.iv_un_buy);
        // Not bought, the materials page shows iv_un_buy.
        assertEquals(View.VISIBLE, unBuy.getVisibility());
        unBuy.performClick();
        Ui.settle();
        assertTrue(c.isFinishing());
        // Clicking iv_un_buy finishes the lessons page and leaves the detail page showing the
        // class-type sheet.
        assertTrue(Ui.shows(detail, "选择班型"));
    }
}
