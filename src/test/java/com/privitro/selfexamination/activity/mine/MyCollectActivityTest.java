/*
 * Seeds one collected course and one collected question for a new student by calling the app's
 * HttpService directly. It then opens MyCollectActivity and works through its two lists: opening
 * each row's menu, uncollecting, and waiting for the empty note. The course list comes first and
 * is checked for its success toast. Then the 题目 tab shows the question with its subject and type
 * before it is removed.
 */
package com.privitro.selfexamination.activity.mine;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Rows;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.bean.UserModel;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.common.http.HttpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My collections (started by Intent: nothing in the app opens it): collected courses and questions, uncollect. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Test
    public void collectedCoursesAndQuestionsListedAndUncollected() {
        UserModel me = Ui.signIn("13700001403");
        HttpService http = HttpManager.get().getHttpService();
        // One map holds both the course id and the question id and is sent to both collect calls.
        Map<String, String> map = new HashMap<>();
        map.put("student_id", me.getStudent_id());
        map.put("token", me.getToken());
        map.put("goods_id", "201");
        map.put("question_id", "9001");
        // blockingFirst waits for each response, so both items exist on the server before the
        // screen first loads.
        http.collection_course(map).blockingFirst();
        http.collectionst(map).blockingFirst();

        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Ui.waitFor("collected course", () -> Ui.shows(collect, "汉语言文学（本科）全程班"));
        Rows.clickIn(collect, "汉语言文学（本科）全程班", R.id.ll_collect, R.id.img_else);
        Ui.clickText(collect, "取消收藏");
        Ui.waitFor("course uncollected", () -> Ui.shows(collect, "暂未收藏课程"));
        assertEquals("取消收藏成功", Ui.lastToast());

        // Switches to the question list; its data loads only after the switch, hence the wait that
        // follows.
        Rows.click(collect, "题目");
        Ui.waitFor("collected question", () -> Ui.shows(collect, "美学作为一门独立学科的确立，以（　　）出版《美学》一书为标志。"));
        assertTrue(Ui.shows(collect, "美学") && Ui.shows(collect, "单选题"));
        Rows.clickIn(collect, "美学作为一门独立学科的确立，以（　　）出版《美学》一书为标志。", R.id.ll_worry_item, R.id.img_else);
        Ui.clickText(collect, "取消收藏");
        Ui.waitFor("question uncollected", () -> Ui.shows(collect, "暂未收藏题目"));
    }
}
