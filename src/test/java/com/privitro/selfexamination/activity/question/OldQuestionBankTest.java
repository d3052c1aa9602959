/*
 * Drives the old question bank by building each screen from an Intent. Where one screen starts
 * another, the test passes on the Intent that was actually started. The static helpers are shared
 * across tests: next checks which screen was started, and page and choose act on the current
 * question through QuestionActivity's static questionListAll and currentIndex. restored re-creates
 * a screen from its saved state. Tests cover a mock paper through to its report, daily-practice
 * scoring and collecting, a multi-question group, restoration, a reading passage, the wrong-answer
 * book, collections, and a locked versus a free subject bank, each signed in with its own number.
 */
package com.privitro.selfexamination.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Rows;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.activity.detail.QuestionDetailActivity;
import com.privitro.selfexamination.bean.QuestionInfoBean;
import com.privitro.selfexamination.bean.UserModel;
import com.privitro.selfexamination.common.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old question bank (started by Intent: nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class OldQuestionBankTest {

    /**
     * Takes the next activity the screen started, fails unless it has the expected class, and
     * returns the Intent so the test can build that screen from it.
     */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view of the question on the current page. */
    static View page(QuestionActivity q) {
        // Matches the fragment whose question is the very object at currentIndex in the static
        // list, compared by reference. get throws if that page's fragment has not been created
        // yet.
        return q.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionItemFragment && ((QuestionItemFragment) f).questionBean == QuestionActivity.questionListAll.get(QuestionActivity.currentIndex))
                .findFirst().get().getView();
    }

    /** Picks an option of the question on the current page. */
    static void choose(QuestionActivity q, int option) {
        // Passes the option as both position and id, then lets the main looper settle so the
        // answer is drawn.
        ListView options = page(q).findViewById(R.id.list_choice);
        options.performItemClick(options.getChildAt(option), option, option);
        Ui.settle();
    }

    static Intent dailyPracticeIntent() {
        // Subject 1's 每日一练. restored is given this same Intent, so the rebuilt screen asks for the
        // same questions.
        return new Intent().putExtra("subject_id", "1").putExtra("styleName", "每日一练");
    }

    /** Subject 1's daily practice, five questions, once loaded. */
    static ActivityController<QuestionActivity> dailyPracticeScreen() {
        // The screen counts as ready once the counter shows 1/5, the first of five questions.
        ActivityController<QuestionActivity> c = Robolectric.buildActivity(QuestionActivity.class, dailyPracticeIntent()).setup();
        Ui.waitFor("practice", () -> Ui.shows(c.get(), "1/5"));
        return c;
    }

    static QuestionActivity dailyPractice() {
        return dailyPracticeScreen().get();
    }

    /** The screen again as the system re-creates it after its process was ended: the saved state goes through a Parcel. */
    static QuestionActivity restored(ActivityController<QuestionActivity> c, Intent intent) {
        // State is saved before the screen is torn down, then written to a Parcel and read back,
        // so anything that cannot be parcelled fails here. The Bundle is read with this class's
        // loader so the classes inside it can be resolved.
        Bundle saved = new Bundle();
        c.saveInstanceState(saved).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(QuestionActivity.class, intent).setup(parcel.readBundle(OldQuestionBankTest.class.getClassLoader())).get();
    }

    static Map<String, String> session(UserModel me, String questionId) {
        // Seeds the wrong-answer book or the collection for one question of subject 1 straight
        // through the server.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", me.getStudent_id());
        map.put("token", me.getToken());
        map.put("question_id", questionId);
        map.put("subject_id", "1");
        map.put("istrue", "2");
        return map;
    }

    @Test
    public void mockPaperFromListThroughAnswersToReport() {
        Ui.signIn("13700001404");
        TestPaperListActivity list = Robolectric.buildActivity(TestPaperListActivity.class,
                new Intent().putExtra("subject_id", "3").putExtra("type", 1)).setup().get();
        // Subject 3's type-1 paper list shows the free mock paper with its kind and its question
        // count, 共1道题目.
        Ui.waitFor("papers", () -> Ui.shows(list, "马原免费模拟卷"));
        assertTrue(Ui.shows(list, "复习卷") && Ui.shows(list, "共1道题目"));
        Rows.click(list, "马原免费模拟卷");
        MockExamActivity mock = Robolectric.buildActivity(MockExamActivity.class, next(list, MockExamActivity.class)).setup().get();
        assertTrue(Ui.shows(mock, "马原免费模拟卷") && Ui.shows(mock, "全国"));
        Ui.clickText(mock, "开始考试");
        QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class, next(mock, QuestionActivity.class)).setup().get();
        Ui.waitFor("paper questions", () -> Ui.texts(q.vpQuestion).contains("马克思主义最根本的世界观和方法论是"));
        choose(q, 0);
        // In exam mode, choosing an answer shows no result. The counter tap is followed by 交卷,
        // which starts the report.
        assertFalse("exam mode shows no result", Ui.texts(q.vpQuestion).contains("您选择"));
        Ui.settle();
        q.tvIndex.performClick();
        Ui.settle();
        Ui.clickText(q, "交卷");
        TestPaperReportActivity report = Robolectric.buildActivity(TestPaperReportActivity.class, next(q, TestPaperReportActivity.class)).setup().get();
        // One question answered right gives 100% and a count of 1个. 继续学习 then finishes both the
        // report and the question screen.
        Ui.waitFor("report", () -> Ui.shows(report, "100%"));
        assertTrue(Ui.shows(report, "1个"));
        Ui.clickText(report, "继续学习");
        assertTrue(report.isFinishing() && q.isFinishing());
    }

    @Test
    public void dailyPracticeScoresCollectsAndRecordsWrongAnswers() {
        Ui.signIn("13700001405");
        QuestionActivity q = dailyPractice();
        // Option 1 is B while the answer is A, so the page shows both letters and the wrong
        // counter becomes 1.
        choose(q, 1);
        assertTrue(Ui.texts(q.vpQuestion).contains("答案  A    您选择   B"));
        assertEquals("1", q.tvWorry.getText().toString());
        // Collecting toggles: the first tap collects and the second cancels it.
        q.tvCollect.performClick();
        Ui.waitFor("collected", () -> "收藏成功".equals(Ui.lastToast()));
        Ui.settle();
        q.tvCollect.performClick();
        Ui.waitFor("uncollected", () -> "取消收藏成功".equals(Ui.lastToast()));

        // Page index 1 is question 2. Its right answer, option 0, moves on by itself after a
        // delay, so 600 ms of idling lands on 3/5 with the right counter at 1.
        q.vpQuestion.setCurrentItem(1);
        Ui.settle();
        choose(q, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("moves on after a right answer", Ui.shows(q, "3/5"));
        assertEquals("1", q.tvRight.getText().toString());
        // Index 4 is the last page, 5/5, whose answer is shown on request.
        q.vpQuestion.setCurrentItem(4);
        Ui.settle();
        Ui.clickText(q, "显示答案");
        assertTrue(Ui.texts(q.vpQuestion).contains("答案：审美活动具有形象性、情感性和超功利性。"));

        MyErrorQuestionActivity wrong = Robolectric.buildActivity(MyErrorQuestionActivity.class,
                new Intent().putExtra("subject_id", "1")).setup().get();
        // The first question, answered wrong above, must now appear in subject 1's wrong book.
        String first = QuestionActivity.questionListAll.get(0).getQuestion_title();
        Ui.waitFor("wrong answer recorded", () -> Ui.texts(wrong.recyclerError).contains(first));
    }

    /** Groups [9001, 9002], [9003], [9004], [9005]: answering page 0 after the multi-choice group marks the first question on the card. */
    @Test
    public void dailyPracticeMarksFirstQuestionAfterALaterGroup() {
        Ui.signIn("13700001410");
        QuestionActivity q = dailyPractice();
        // Index 2 is the multi-choice group. Its answer is confirmed with tv_check_more before the
        // test goes back to page 0.
        q.vpQuestion.setCurrentItem(2);
        Ui.settle();
        choose(q, 0);
        page(q).findViewById(R.id.tv_check_more).performClick();
        Ui.settle();
        q.vpQuestion.setCurrentItem(0);
        Ui.settle();
        choose(q, 0);
        assertEquals("right answer marked on the card", 2, QuestionActivity.questionListAll.get(0).getAnswers());
    }

    @Test
    public void practiceComesBackWhenTheSystemRestoresIt() {
        Ui.signIn("13700001411");
        ActivityController<QuestionActivity> c = dailyPracticeScreen();
        // The last page is shown and the question at index 3 is kept as a reference before the
        // screen is torn down and rebuilt.
        c.get().vpQuestion.setCurrentItem(4);
        Ui.settle();
        QuestionInfoBean before = QuestionActivity.questionListAll.get(3);
        QuestionActivity q = restored(c, dailyPracticeIntent());
        Ui.waitFor("practice", () -> Ui.shows(q, "5/5"));
        Ui.clickText(q, "显示答案");
        assertTrue(Ui.texts(q.vpQuestion).contains("答案：审美活动具有形象性、情感性和超功利性。"));
        // The restored page for that question is matched by question_id, not by reference as page
        // does, and its options list must have as many entries as before.
        QuestionItemFragment page = (QuestionItemFragment) q.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionItemFragment && before.getQuestion_id().equals(((QuestionItemFragment) f).questionBean.getQuestion_id()))
                .findFirst().get();
        ListView options = page.getView().findViewById(R.id.list_choice);
        assertEquals(before.getQuestionOptions().size(), options.getAdapter().getCount());
    }

    @Test
    public void readingQuestionShowsPassageScoresAndRecordsWrongAnswer() {
        Ui.signIn("13700001409");
        Intent intent = new Intent().putExtra("subject_id", "4").putExtra("styleName", "每日一练");
        ActivityController<QuestionActivity> c = Robolectric.buildActivity(QuestionActivity.class, intent).setup();
        QuestionActivity q = c.get();
        // Subject 4's single question is a reading question drawn by a ClozeTestQuestionFragment,
        // so the wait also needs that fragment's view to exist.
        Ui.waitFor("practice", () -> Ui.shows(q, "1/1") && q.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ClozeTestQuestionFragment && f.getView() != null));
        android.view.View page = q.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClozeTestQuestionFragment).findFirst().get().getView();
        assertTrue(Ui.texts(page).contains("阅读理解题") && Ui.texts(page).contains("领导的本质是一种影响力"));
        ListView options = page.findViewById(R.id.list_choice);
        // Option 0 is A while the answer is B. The page shows both letters plus the explanation,
        // and the wrong counter becomes 1.
        options.performItemClick(options.getChildAt(0), 0, 0);
        Ui.settle();
        assertTrue(Ui.texts(page).contains("答案  B    您选择   A") && Ui.texts(page).contains("材料指出领导的本质"));
        assertEquals("1", q.tvWorry.getText().toString());

        MyErrorQuestionActivity wrong = Robolectric.buildActivity(MyErrorQuestionActivity.class,
                new Intent().putExtra("subject_id", "4")).setup().get();
        // The wrong book lists the question title with its type. After restoration, the passage is
        // still on the page.
        Ui.waitFor("wrong answer recorded", () -> Ui.texts(wrong.recyclerError).contains("根据材料，领导的本质是"));
        assertTrue(Ui.shows(wrong, "阅读理解题"));

        QuestionActivity again = restored(c, intent);
        Ui.waitFor("restored", () -> Ui.shows(again, "1/1"));
        assertTrue(Ui.texts(again.vpQuestion).contains("领导的本质是一种影响力"));
    }

    @Test
    public void wrongBookOpensOneQuestionPractisesAllAndRemoves() {
        UserModel me = Ui.signIn("13700001406");
        // Wrong-answer records for questions 9001 and 9002 are seeded straight on the server.
        HttpManager.get().getHttpService().dorecord(session(me, "9001")).blockingFirst();
        HttpManager.get().getHttpService().dorecord(session(me, "9002")).blockingFirst();
        MyErrorQuestionActivity wrong = Robolectric.buildActivity(MyErrorQuestionActivity.class,
                new Intent().putExtra("subject_id", "1")).setup().get();
        Ui.waitFor("wrong book", () -> Ui.shows(wrong, "提出“美是生活”这一著名命题的是（　　）。"));
        assertTrue(Ui.shows(wrong, "单选题"));
        Rows.click(wrong, "提出“美是生活”这一著名命题的是（　　）。");
        // Opening one row practises only that question, 1/1. tvErrorStudy starts practice of the
        // whole book under the styleName 我的错题.
        QuestionActivity one = Robolectric.buildActivity(QuestionActivity.class, next(wrong, QuestionActivity.class)).setup().get();
        assertTrue(Ui.shows(one, "1/1") && Ui.texts(one.vpQuestion).contains("提出“美是生活”"));
        wrong.tvErrorStudy.performClick();
        assertEquals("我的错题", next(wrong, QuestionActivity.class).getStringExtra("styleName"));

        // The row's img_else opens its menu. 移除错题 drops this question while the other one stays
        // listed.
        Rows.clickIn(wrong, "提出“美是生活”这一著名命题的是（　　）。", R.id.ll_worry_item, R.id.img_else);
        Ui.clickText(wrong, "移除错题");
        Ui.waitFor("removed", () -> !Ui.shows(wrong, "提出“美是生活”这一著名命题的是（　　）。"));
        assertEquals("已移除错题", Ui.lastToast());
        assertTrue(Ui.texts(wrong.recyclerError).contains("美学作为一门独立学科的确立"));
    }

    @Test
    public void collectedQuestionsOpenOneAndUncollect() {
        UserModel me = Ui.signIn("13700001407");
        // Question 9003 is collected on the server first and shows as a multi-choice row.
        HttpManager.get().getHttpService().collectionst(session(me, "9003")).blockingFirst();
        MySubjectCollectActivity kept = Robolectric.buildActivity(MySubjectCollectActivity.class,
                new Intent().putExtra("subject_id", "1")).setup().get();
        Ui.waitFor("collected", () -> Ui.shows(kept, "下列属于审美形态的有（　　）。"));
        assertTrue(Ui.shows(kept, "多选题"));
        Rows.click(kept, "下列属于审美形态的有（　　）。");
        QuestionActivity one = Robolectric.buildActivity(QuestionActivity.class, next(kept, QuestionActivity.class)).setup().get();
        assertTrue(Ui.shows(one, "1/1") && Ui.texts(one.vpQuestion).contains("下列属于审美形态的有"));
        // Uncollecting through the row's menu removes the row from the list.
        Rows.clickIn(kept, "下列属于审美形态的有（　　）。", R.id.ll_worry_item, R.id.img_else);
        Ui.clickText(kept, "取消收藏");
        Ui.waitFor("uncollected", () -> !Ui.shows(kept, "下列属于审美形态的有（　　）。"));
    }

    @Test
    public void subjectBankLockedUntilBoughtAndFreeChapterOpens() {
        Ui.signIn("13700001408");
        QuestionDetailActivity locked = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("subject_id", "1").putExtra("library_id", "1").putExtra("classFont", "美学")).setup().get();
        Ui.waitFor("bank", () -> Ui.shows(locked, "第一章 美学的对象与方法"));
        // Subject 1 is not bought: tapping 历年真题 and confirming the prompt opens the course detail
        // for goods 201.
        Rows.click(locked, "历年真题");
        Ui.clickText(locked, "确定");
        assertEquals("201", next(locked, ClassDetailActivity.class).getStringExtra("goods_id"));

        QuestionDetailActivity free = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("subject_id", "3").putExtra("library_id", "1").putExtra("classFont", "马原")).setup().get();
        androidx.recyclerview.widget.RecyclerView chapters = free.findViewById(R.id.recycler_item_bank);
        Ui.waitFor("free chapter", () -> Ui.texts(chapters).contains("每日一练"));
        // The first chapter of subject 3 opens the question screen as a mock exam with exam_id
        // 8004.
        chapters.getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent chapter = next(free, QuestionActivity.class);
        assertEquals("8004", chapter.getStringExtra("exam_id"));
        assertEquals("模拟考试", chapter.getStringExtra("styleName"));
    }
}
