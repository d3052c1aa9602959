/*
 * Exercises older list screens by building them directly from Intents after a sign-in. It checks
 * what each screen lists and which screen a row click asks for. Started activities are never
 * launched: getNextStartedActivity reads the intent that each click requested. assertOpensCourse
 * checks that this intent targets ClassDetailActivity with the expected goods_id. The lists fill
 * from the stub backend while background calls run, so each check of loaded content waits first
 * through Ui.waitFor.
 */
package com.privitro.selfexamination.activity.catalog;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Rows;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.activity.detail.ClassMajorListActivity;
import com.privitro.selfexamination.activity.search.SearchActivity;
import com.privitro.selfexamination.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old goods-course lists and the major catalogue (started by Intent: nothing in the app opens them). */
@RunWith(RobolectricTestRunner.class)
public class OldCourseListsTest {

    /**
     * Runs before each test: the same mobile signs in again, which also replaces the default
     * EventBus and stores a new session.
     */
    @Before
    public void signIn() {
        Ui.signIn("13800000001");
    }

    private static void assertOpensCourse(android.app.Activity from, String goodsId) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goodsId, next.getStringExtra("goods_id"));
    }

    @Test
    public void catalogueSwitchesCategoryOpensMajorAndPanels() {
        CatalogCartActivity cart = Robolectric.buildActivity(CatalogCartActivity.class).setup().get();
        Ui.waitFor("categories", () -> Ui.shows(cart, "汉语言文学"));
        assertTrue(Ui.shows(cart, "文学类"));
        // Picking 管理类 reloads the majors, so the wait is for a major of that category.
        Rows.click(cart, "管理类");
        Ui.waitFor("majors of 管理类", () -> Ui.shows(cart, "会计学"));
        Rows.click(cart, "会计学");
        Intent web = shadowOf(cart).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the ending of the URL is checked, so the test does not depend on its base part.
        assertTrue(web.getStringExtra("webUrl").endsWith("/page/info/major-accounting"));
        Rows.click(cart, "在线咨询");
        assertEquals("online", shadowOf(cart).getNextStartedActivity().getStringExtra("style"));

        // The extras preset the category and the sign-up entrance URL, and the 报名入口 row must open
        // exactly that URL.
        CatalogCartActivity preset = Robolectric.buildActivity(CatalogCartActivity.class,
                new Intent().putExtra("cat_id", 2).putExtra("exam_entrance_url", "http://127.0.0.1/entry")).setup().get();
        Ui.waitFor("preset category", () -> Ui.shows(preset, "行政管理"));
        Rows.click(preset, "报名入口");
        assertEquals("http://127.0.0.1/entry", shadowOf(preset).getNextStartedActivity().getStringExtra("webUrl"));

        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class).setup().get();
        // The college screen's subject list is checked right after setup with no wait, and it must
        // hold nine items.
        assertEquals(9, ((RecyclerView) collage.findViewById(R.id.recycler_subject)).getAdapter().getItemCount());
    }

    @Test
    public void freeCoursesListAndOpen() {
        FreeClassActivity free = Robolectric.buildActivity(FreeClassActivity.class).setup().get();
        Ui.waitFor("free courses", () -> Ui.shows(free, "行政管理（专科）公开课"));
        assertTrue(Ui.shows(free, "￥0.00"));
        // The paid full course must be absent and the empty-list text must not show, so the list
        // holds only the free course.
        assertTrue(!Ui.shows(free, "汉语言文学（本科）全程班") && !Ui.shows(free, "暂无数据！"));
        Rows.click(free, "行政管理（专科）公开课");
        assertOpensCourse(free, "202");
    }

    @Test
    public void searchShowsKeywordsFindsCoursesOrSaysNone() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Ui.waitFor("hot keywords", () -> Ui.shows(search, "会计"));
        EditText input = search.findViewById(R.id.et_search);
        // The EditText gets focus before the Enter key event is dispatched to it.
        shadowOf(search).setCurrentFocus(input);
        input.setText("物理");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Ui.waitFor("no result", () -> Ui.texts(search.getWindow().getDecorView()).contains("没有找到与/“物理/“相关的课程"));
        input.setText("行政");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Ui.waitFor("found", () -> Ui.shows(search, "行政管理（专科）公开课"));
        // A search for 行政 must not also match the 汉语言文学 course.
        assertTrue(!Ui.shows(search, "汉语言文学（本科）全程班"));
        Rows.click(search, "行政管理（专科）公开课");
        assertOpensCourse(search, "202");
    }

    @Test
    public void majorCoursesListAndOpen() {
        ClassMajorListActivity major = Robolectric.buildActivity(ClassMajorListActivity.class,
                new Intent().putExtra("major_names", "汉语言文学")).setup().get();
        Ui.waitFor("major courses", () -> Ui.shows(major, "汉语言文学（本科）全程班"));
        // The major's name and the course's buyer count must both show on the screen.
        assertTrue(Ui.shows(major, "汉语言文学") && Ui.shows(major, "1024人已购买"));
        Rows.click(major, "汉语言文学（本科）全程班");
        assertOpensCourse(major, "201");
    }
}
