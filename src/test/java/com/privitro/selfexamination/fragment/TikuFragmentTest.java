/*
 * Drives the question-bank tab and the screens it opens: paper and practice lists, the answering
 * screen, the hand-in report, and the wrong and collected question books. Each test signs in its
 * own student and buys courses through student(). Screens are then reached through a chain of
 * helpers: tiku() switches MainActivity to the tab, fromHub() waits for the current course name
 * and taps an entry, next() builds the screen the last Intent asked for, and start() goes on from
 * a list row to a loaded QuestionHjxActivity. Every screen built by open() is kept in a shared
 * static list and destroyed by closeScreens after the test, and pick(), write(), handIn() and
 * assertScore() answer and score papers.
 */
package com.privitro.selfexamination.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.home.MyClassActivity;
import com.privitro.selfexamination.activity.home.PaperTestHjxActivity;
import com.privitro.selfexamination.activity.question.hjx.CollectQuestionHjxActivity;
import com.privitro.selfexamination.activity.question.hjx.ErroQuestionHjxActivity;
import com.privitro.selfexamination.activity.question.hjx.HandPaperHjxActivity;
import com.privitro.selfexamination.activity.question.hjx.QuestionHjxActivity;
import com.privitro.selfexamination.common.http.HttpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The question-bank tab against the backend stand-in. Each test signs in a student of its own. */
@RunWith(RobolectricTestRunner.class)
public class TikuFragmentTest {

    /** Signs in and buys the courses (product, teach plan pairs) through the app's HttpService; test code marks them paid. */
    static void student(String mobile, String... productPlan) {
        Ui.signIn(mobile);
        // Arguments come in pairs, product id then plan id, so the loop steps by two; an odd count
        // throws on the missing plan id.
        for (int i = 0; i < productPlan.length; i += 2) {
            Ui.buyCourse(mobile, productPlan[i], productPlan[i + 1]);
        }
    }

    /**
     * Static, so it is shared across test instances; closeScreens empties it after each test so no
     * screen carries into the next.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen; it is closed after the test (the screens stay on the EventBus until destroyed). */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume to visible, so the returned
        // screen is live.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeScreens() {
        Ui.settle();
        // Each controller is paused, stopped and destroyed in the order the screens were opened,
        // after settling pending work.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    /** The main screen on its question-bank tab; answers the tab's view. */
    static View tiku(MainActivity main) {
        click(main, R.id.ll_main_tab_4);
        // The tab fragment is found by type among the attached fragments; if none is a
        // TikuFragment the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TikuFragment) return f.getView();
        }
        throw new AssertionError("no question-bank tab");
    }

    /** The screen the given one started last, started with that Intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Waits on peek, which leaves the Intent in place, and only then takes it; the class check
        // fails the test if another screen was started.
        Ui.waitFor(cls.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // A started Intent is only recorded, so the target screen is built here from that same
        // Intent to receive its extras.
        return open(cls, intent);
    }

    /** Opens an entry of the hub once the current course is known. */
    static <T extends Activity> T fromHub(int entry, Class<T> cls) {
        MainActivity main = open(MainActivity.class, null);
        View tiku = tiku(main);
        TextView name = tiku.findViewById(R.id.tv_name);
        // The entries act only once a course is known (see hubOpensNothingUntilACourseIsOwned), so
        // the course name must be non-empty before the tap; contentEquals compares the
        // CharSequence as it is.
        Ui.waitFor("current course", () -> !"".contentEquals(name.getText()));
        click(tiku.findViewById(entry));
        return next(main, cls);
    }

    static QuestionHjxActivity start(int entry, String item) {
        PaperTestHjxActivity list = fromHub(entry, PaperTestHjxActivity.class);
        Ui.waitFor(item, () -> Ui.shows(list, item));
        // The start button sits in the same row as the item's title, so it is found through the
        // title's parent.
        click(((View) Ui.findText(list, item).get(0).getParent()).findViewById(R.id.tv_start));
        QuestionHjxActivity q = next(list, QuestionHjxActivity.class);
        // tv_title reads 00:00:00 before the paper loads, so any other text marks the questions as
        // loaded.
        Ui.waitFor("questions", () -> !"00:00:00".contentEquals(((TextView) q.findViewById(R.id.tv_title)).getText()));
        return q;
    }

    /** Taps the option showing the text, as a finger on its row of the choice list. */
    static void pick(Activity a, String option) {
        View row = Ui.findText(a, option).get(0);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int pos = list.getPositionForView(row);
        // The position is also passed as the id argument.
        list.performItemClick(row, pos, pos);
        Ui.settle();
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    static void click(View v) {
        v.performClick();
        // idle() runs only the main-looper tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Types a written answer to the question (or blank) showing the topic and submits it. */
    static void write(Activity a, String topic, String answer) {
        View v = Ui.findText(a, topic).get(0);
        while (v.findViewById(R.id.et_answer) == null) v = (View) v.getParent();
        ((TextView) v.findViewById(R.id.et_answer)).setText(answer);
        click(v.findViewById(R.id.tv_submit));
        Ui.settle();
    }

    /** Long-presses the row showing the text and confirms the menu entry. */
    static void remove(Activity a, String text, String entry) {
        View row = Ui.findText(a, text).get(0);
        while (row.getId() != R.id.rl_root) row = (View) row.getParent();
        row.performLongClick();
        Ui.clickText(a, entry);
        Ui.clickText(a, "确定");
        Ui.settle();
    }

    static String texts(Activity a) {
        return Ui.texts(a.getWindow().getDecorView());
    }

    static HandPaperHjxActivity handIn(QuestionHjxActivity q) {
        click(q, R.id.tv_index);
        Ui.clickText(q, "交卷");
        // 交卷 is clicked twice after opening the answer card with tv_index, and only then is a
        // report screen expected.
        Ui.clickText(q, "交卷");
        return next(q, HandPaperHjxActivity.class);
    }

    static void assertScore(HandPaperHjxActivity report, String completed, String right, String wrong) {
        TextView tv = report.findViewById(R.id.tv_completed);
        // completed reads answered over total, for example 3/3. It is awaited because the report
        // fills in after loading, and the right and wrong counts are then compared as text.
        Ui.waitFor("score", () -> completed.contentEquals(tv.getText()));
        assertEquals(right, ((TextView) report.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(wrong, ((TextView) report.findViewById(R.id.tv_wrong)).getText().toString());
    }

    @Test
    public void hubOpensNothingUntilACourseIsOwned() {
        student("13700001200");
        MainActivity main = open(MainActivity.class, null);
        View tiku = tiku(main);
        Ui.waitFor("no course", () -> Ui.shows(main, "暂未购买任何课程"));
        // Each of the three entries is tapped in turn. Every tap must raise the toast and leave no
        // Intent, and getNextStartedActivity consumes what it returns, so each check starts clean.
        for (int id : new int[]{R.id.rl_meiri, R.id.rl_cuoti, R.id.tv_select_class}) {
            click(tiku.findViewById(id));
            assertEquals("暂未购买任何课程！", Ui.lastToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void hubShowsOwnedCourseAndOpensMockExams() {
        student("13700001201", "101", "1011");
        MainActivity main = open(MainActivity.class, null);
        View tiku = tiku(main);
        TextView name = tiku.findViewById(R.id.tv_name);
        Ui.waitFor("course name", () -> "美学".contentEquals(name.getText()));
        click(tiku.findViewById(R.id.rl_moni));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaperTestHjxActivity.class.getName(), next.getComponent().getClassName());
        // The Intent is read without opening the screen: kind id 57, subject 1, and plan 1011, the
        // plan bought above.
        assertEquals(57, next.getIntExtra("id", 0));
        assertEquals("1", next.getStringExtra("subjectId"));
        assertEquals("1011", next.getStringExtra("teachPlanId"));
    }

    @Test
    public void switchCourse() {
        student("13700001202", "101", "1011", "102", "1021");
        MainActivity main = open(MainActivity.class, null);
        View tiku = tiku(main);
        TextView name = tiku.findViewById(R.id.tv_name);
        Ui.waitFor("first course", () -> "美学".contentEquals(name.getText()));
        click(tiku.findViewById(R.id.tv_select_class));
        MyClassActivity pick = next(main, MyClassActivity.class);
        Ui.waitFor("owned courses", () -> Ui.shows(pick, "中国现代文学史精讲班") && Ui.shows(pick, "美学精讲班"));
        // Clicking the row's parent picks that course. The picker finishes, the tab's name changes
        // at once, and the past-paper entry then carries subject 2.
        click((View) Ui.findText(pick, "中国现代文学史精讲班").get(0).getParent());
        assertTrue(pick.isFinishing());
        assertEquals("中国现代文学史", name.getText().toString());
        click(tiku.findViewById(R.id.rl_linina));
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("subjectId"));
    }

    @Test
    public void practiceListsShowTheirKindForTheCourse() {
        student("13700001203", "101", "1011");
        // Each entry opens the same list screen for a different kind: past papers list no mock
        // exam and chapters list no daily practice.
        PaperTestHjxActivity past = fromHub(R.id.rl_linina, PaperTestHjxActivity.class);
        Ui.waitFor("past papers", () -> Ui.shows(past, "美学2026年10月真题"));
        assertFalse(Ui.shows(past, "美学全真模拟卷（一）"));
        Ui.clickText(past, "开始考试");
        assertEquals("7001", next(past, QuestionHjxActivity.class).getIntent().getStringExtra("examId"));
        PaperTestHjxActivity chapters = fromHub(R.id.rl_zhangjie, PaperTestHjxActivity.class);
        Ui.waitFor("chapters", () -> Ui.shows(chapters, "第二章 审美形态"));
        assertFalse(Ui.shows(chapters, "美学每日一练"));
        PaperTestHjxActivity daily = fromHub(R.id.rl_meiri, PaperTestHjxActivity.class);
        Ui.waitFor("daily practice", () -> Ui.shows(daily, "美学每日一练"));
        Ui.clickText(daily, "开始练习");
        assertEquals("8005", next(daily, QuestionHjxActivity.class).getIntent().getStringExtra("exerciseId"));
    }

    @Test
    public void mockExamHandedInIsScoredAndReviewed() {
        student("13700001204", "101", "1011");
        QuestionHjxActivity exam = start(R.id.rl_moni, "美学全真模拟卷（一）");
        // Trace: question one gets one option, the multiple choice gets two of its four right
        // options, and the true/false gets 错误. The report reads 3 answered, 1 right and 2 wrong,
        // so a partly right multiple choice counts as wrong.
        pick(exam, "鲍姆嘉通");
        click(exam, R.id.tv_next);
        pick(exam, "优美");
        pick(exam, "崇高");
        Ui.clickText(exam, "确认答案");
        click(exam, R.id.tv_next);
        pick(exam, "错误");
        Ui.settle();
        HandPaperHjxActivity report = handIn(exam);
        assertScore(report, "3/3", "1", "2");
        // the report's answer card shows the multiple choice with only some right options checked as wrong
        TextView second = Ui.findText(report, "2").stream()
                .filter(v -> v.getId() == R.id.tv_question_index).findFirst().get();
        // In the report's answer card, question 2 is picked out by its tv_question_index and must
        // be red, the wrong-answer colour.
        assertEquals(report.getColor(R.color.text_red), second.getCurrentTextColor());
        // back on the paper in analysis style
        Ui.clickText(report, "查看解析");
        assertTrue(report.isFinishing());
        // 查看解析 finishes the report and returns to the paper, which now shows each question's
        // answer next to the one chosen.
        Ui.waitFor("analysis", () -> Ui.shows(exam, "答案  A    您选择   A"));
        assertTrue(texts(exam).contains("鲍姆嘉通出版《美学》，标志着美学成为独立学科"));
        // the pages the pager held at hand-in are reviewed too, the multiple choice with its answer
        click(exam, R.id.tv_next);
        click(exam, R.id.tv_next);
        assertTrue(Ui.shows(exam, "答案  A_B_C_D    您选择   A_B"));
        assertTrue(texts(exam).contains("优美、崇高、悲剧、喜剧都是基本的审美形态，功利不是。"));
        assertTrue(Ui.shows(exam, "答案  A    您选择   B"));
        assertTrue(texts(exam).contains("审美活动不以直接的实用功利为目的，具有超功利性。"));
        // the countdown ended with the hand-in: the exam time running out later starts no second report
        shadowOf(Looper.getMainLooper()).idleFor(90, TimeUnit.MINUTES);
        Ui.settle();
        assertNull(shadowOf(exam).getNextStartedActivity());
        assertFalse(exam.isFinishing());
        // the paper list offers the report of the handed-in paper
        PaperTestHjxActivity list = fromHub(R.id.rl_moni, PaperTestHjxActivity.class);
        Ui.waitFor("report entry", () -> Ui.shows(list, "查看报告"));
        Ui.clickText(list, "查看报告");
        assertScore(next(list, HandPaperHjxActivity.class), "3/3", "1", "2");
    }

    @Test
    public void practiceHandedInIsScored() {
        student("13700001205", "101", "1011");
        QuestionHjxActivity practice = start(R.id.rl_zhangjie, "第一章 美学的对象与方法");
        // Trace: 康德 is wrong (answer A, chose B), 正确 is right, and the written answer is right, so
        // the result is 3 answered, 2 right and 1 wrong. In practice, 显示答案 shows the answer before
        // hand-in.
        pick(practice, "康德");
        Ui.clickText(practice, "显示答案");
        assertTrue(Ui.shows(practice, "答案  A    您选择   B"));
        click(practice, R.id.tv_next);
        pick(practice, "正确");
        click(practice, R.id.tv_next);
        write(practice, "简述审美活动的基本特征。", "形象性，情感性，超功利性");
        assertScore(handIn(practice), "3/3", "2", "1");
    }

    @Test
    public void runningOutOfTimeHandsThePaperIn() {
        student("13700001210", "103", "1031");
        QuestionHjxActivity exam = start(R.id.rl_moni, "马原免费模拟卷");
        // Thirty minutes with nothing answered run the time out. The screen hands in by itself and
        // finishes, scoring 0/1 with no right or wrong.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MINUTES);
        assertScore(next(exam, HandPaperHjxActivity.class), "0/1", "0", "0");
        assertTrue(exam.isFinishing());
    }

    @Test
    public void comprehensiveQuestionIsScoredBlankByBlank() {
        student("13700001209", "101", "1011");
        QuestionHjxActivity practice = start(R.id.rl_zhangjie, "第二章 审美形态");
        click(practice, R.id.tv_next);
        click(practice, R.id.tv_next);
        // The comprehensive question's blanks are answered separately, one right and one wrong.
        // The question then counts as answered and wrong: 1/3, 0 right, 1 wrong.
        write(practice, "亚里士多德认为悲剧引起怜悯与恐惧，使这种情感得到（　　）。", "净化");
        write(practice, "崇高感是一种由（　　）转化为快感的复杂情感。", "快感");
        assertScore(handIn(practice), "1/3", "0", "1");
    }

    @Test
    public void wrongAnswersAreListedReviewedAndRemoved() {
        student("13700001206", "101", "1011");
        QuestionHjxActivity practice = start(R.id.rl_meiri, "美学每日一练");
        // Toasts are cleared so that the null check below shows a wrong pick in daily practice
        // raises no toast.
        ShadowToast.reset();
        pick(practice, "黑格尔");
        assertNull(Ui.lastToast());
        click(practice, R.id.tv_next);
        pick(practice, "正确");
        ErroQuestionHjxActivity wrong = fromHub(R.id.rl_cuoti, ErroQuestionHjxActivity.class);
        Ui.waitFor("wrong question", () -> texts(wrong).contains("提出“美是生活”这一著名命题的是"));
        // Only the wrongly answered question is listed; the true/false one answered right, about
        // 超功利, is not.
        assertFalse(texts(wrong).contains("超功利"));
        click((View) Ui.findText(wrong, "(单选题) 提出“美是生活”这一著名命题的是（　　）。").get(0).getParent());
        QuestionHjxActivity review = next(wrong, QuestionHjxActivity.class);
        Ui.waitFor("review", () -> Ui.shows(review, "答案  A    您选择   B"));
        // The removal is made on the book screen, which stays open under the review screen.
        remove(wrong, "(单选题) 提出“美是生活”这一著名命题的是（　　）。", "移除错题");
        Ui.waitFor("empty", () -> Ui.shows(wrong, "暂无错题~"));
    }

    @Test
    public void aFailedLoadMoreOfTheQuestionBooksEndsItsSpinner() {
        student("13700001211", "101", "1011");
        ErroQuestionHjxActivity wrong = fromHub(R.id.rl_cuoti, ErroQuestionHjxActivity.class);
        Ui.waitFor("the empty book", () -> Ui.shows(wrong, "暂无错题~"));
        assertFailedLoadMoreEnds(wrong.findViewById(R.id.refresh));
        CollectQuestionHjxActivity collected = fromHub(R.id.rl_collect, CollectQuestionHjxActivity.class);
        Ui.waitFor("the empty book", () -> Ui.shows(collected, "还没有收藏过题目~"));
        assertFailedLoadMoreEnds(collected.findViewById(R.id.refresh));
    }

    /** Loads more while the backend answers 404: the footer must leave its loading state. */
    static void assertFailedLoadMoreEnds(SmartRefreshLayout refresh) {
        String server = System.getProperty(HttpManager.SERVER_URL_PROPERTY);
        // The server URL property is pointed under gone/ for the load-more request and restored in
        // finally, even when an assertion fails, so later tests see the original value.
        System.setProperty(HttpManager.SERVER_URL_PROPERTY, server + "gone/");
        try {
            ShadowToast.reset();
            refresh.autoLoadMore();
            Ui.waitFor("the failed page", () -> {
                // Each poll moves the looper 100 ms so the failed response can be handled; the
                // toast it raises marks the failure.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return Ui.lastToast() != null;
            });
            Ui.settle();
            // Only leaving the Loading state is required, not any particular end state.
            assertTrue(refresh.getState() != RefreshState.Loading);
        } finally {
            System.setProperty(HttpManager.SERVER_URL_PROPERTY, server);
        }
    }

    @Test
    public void collectedQuestionsAreListedReviewedAndUncollected() {
        student("13700001207", "101", "1011");
        QuestionHjxActivity exam = start(R.id.rl_linina, "美学2026年10月真题");
        click(exam, R.id.tv_next);
        // The collect icon is tapped on the second question, and the toast confirms the collection
        // before the book is opened.
        click(exam, R.id.iv_collect);
        Ui.waitFor("collected", () -> "已加入收藏".equals(Ui.lastToast()));
        CollectQuestionHjxActivity collected = fromHub(R.id.rl_collect, CollectQuestionHjxActivity.class);
        String row = "(单选题) 提出“美是生活”这一著名命题的是（　　）。";
        Ui.waitFor("collected question", () -> Ui.shows(collected, row));
        click((View) Ui.findText(collected, row).get(0).getParent());
        QuestionHjxActivity review = next(collected, QuestionHjxActivity.class);
        // A question opened from the collection shows no chosen answer, since none was picked in
        // the paper.
        Ui.waitFor("review", () -> Ui.shows(review, "答案  A    您选择   暂未作答"));
        remove(collected, row, "取消收藏");
        Ui.waitFor("empty", () -> Ui.shows(collected, "还没有收藏过题目~"));
    }

    @Test
    public void aPaperOfACourseNotOwnedIsRefused() {
        student("13700001208", "101", "1011");
        // The list is opened directly with subject 2, plan 1021 and kind id 58, a course this
        // student did not buy.
        PaperTestHjxActivity list = open(PaperTestHjxActivity.class, new Intent()
                .putExtra("subjectId", "2").putExtra("teachPlanId", "1021").putExtra("id", 58));
        Ui.waitFor("paper", () -> Ui.shows(list, "中国现代文学史2026年10月真题"));
        Ui.clickText(list, "开始考试");
        // Starting the paper is refused with a toast, and no answering screen is started.
        Ui.waitFor("refusal", () -> "请先购买相关课程".equals(Ui.lastToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
