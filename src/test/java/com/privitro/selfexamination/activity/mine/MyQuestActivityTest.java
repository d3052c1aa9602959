/*
 * Checks the 我的提问 screen reached from the Me tab. With no questions it shows the empty note. A
 * question posted through the app's HttpService is listed with its no-answer note and opens
 * QuestDetailActivity. Twenty-one questions arrive ten per page as the list scrolls onto its
 * load-more row. The ask helper posts as whatever session PreferencesUtils holds, so each test
 * signs in before asking.
 */
package com.privitro.selfexamination.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.selfexamination.MeUi;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.detail.QuestDetailActivity;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyQuestActivityTest {

    /** The signed-in student asks a question about course 201 through the app's HttpService. */
    private static void ask(String problem) {
        Map<String, String> ask = new HashMap<>();
        // Reads the stored session, so Ui.signIn must run before ask.
        ask.put("student_id", PreferencesUtils.getStudent_id());
        ask.put("token", PreferencesUtils.getToken());
        ask.put("goods_id", "201");
        ask.put("problem", problem);
        // blockingFirst makes sure the question is stored before the screen is opened.
        HttpManager.get().getHttpService().ask_question(ask).blockingFirst();
    }

    @Test
    public void noQuestionsShowTheEmptyNote() {
        MainActivity main = MeUi.openMe("13700000081");
        Ui.clickText(main, "我的提问");
        MyQuestActivity quest = MeUi.next(main, MyQuestActivity.class).get();
        Ui.waitFor("UserCenter/my_ask_question", () -> quest.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(Ui.shows(quest, "还没有提过问题哦~"));
    }

    @Test
    public void askedQuestionsAreListedAndOpened() {
        Ui.signIn("13700000082");
        ask("美学的研究对象是什么？");

        MainActivity main = MeUi.openMe("13700000082");
        Ui.clickText(main, "我的提问");
        MyQuestActivity quest = MeUi.next(main, MyQuestActivity.class).get();
        Ui.waitFor("UserCenter/my_ask_question", () -> Ui.shows(quest, "美学的研究对象是什么？"));
        assertTrue(Ui.shows(quest, "暂无回答，请耐心等待哦！"));
        assertEquals(View.GONE, quest.findViewById(R.id.ll_empty).getVisibility());
        ((View) Ui.findText(quest, "美学的研究对象是什么？").get(0).getParent().getParent()).performClick();
        assertTrue(Ui.shows(MeUi.next(quest, QuestDetailActivity.class).get(), "美学的研究对象是什么？"));
    }

    @Test
    public void askedQuestionsLoadPageByPage() {
        Ui.signIn("13700000083");
        // 21 questions fill two pages of ten and leave one for the third page.
        for (int i = 1; i <= 21; i++) {
            ask("第" + i + "问");
        }
        MainActivity main = MeUi.openMe("13700000083");
        Ui.clickText(main, "我的提问");
        MyQuestActivity quest = MeUi.next(main, MyQuestActivity.class).get();
        // The list comes from the first fragment attached to the activity.
        RecyclerView list = ((MyQuestActivity.MyQuestFragment) quest.getSupportFragmentManager().getFragments().get(0)).getRecyclerView();
        Ui.waitFor("page 1", () -> list.getAdapter().getItemCount() == 11); // 10 + the load-more row
        list.scrollToPosition(10);
        Ui.waitFor("page 2", () -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        // 第1问, the earliest question, is only expected to show once the third page has loaded.
        Ui.waitFor("page 3", () -> Ui.shows(quest, "第1问"));
    }
}
