/*
 * Drives the circle screens end to end under Robolectric: publishing a post with a topic and a
 * picture, dropping a chosen topic before publishing, browsing one's own posts in three tabs, and
 * liking, commenting on and replying to a post's detail page. Each test signs in its own phone
 * number, then builds each next screen from the Intent the previous one started, read with
 * shadowOf(...).getNextStartedActivity(). Because answers from the server arrive later, the tests
 * poll with Ui.waitFor until the views change, and they call Ui.settle between steps so queued
 * work has run. Two helpers climb the view tree from a shown text to the row that holds a wanted
 * child view.
 */
package com.privitro.selfexamination.activity.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Rows;
import com.privitro.selfexamination.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle screens (started by Intent: nothing in the app opens them). */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Test
    public void publishPostWithPictureAndTopicThenSeeItInMyPosts() throws Exception {
        // Every test signs in with a different number, so posts and join counts left by other
        // tests in the same JVM do not mix into what this one checks.
        Ui.signIn("13700001401");
        // The camera and storage permissions are granted before the screen is built, because the
        // photo step below opens the picker from this screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PubCircleActivity pub = Robolectric.buildActivity(PubCircleActivity.class).setup().get();

        pub.findViewById(R.id.rl_add_topic).performClick();
        Intent toTopics = shadowOf(pub).getNextStartedActivity();
        // Built from the very Intent pub started, so the topic list gets the same extras pub put
        // on it.
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, toTopics).setup().get();
        Ui.waitFor("topics", () -> Ui.shows(topics, "每日打卡"));
        Rows.click(topics, "每日打卡");
        // No result is passed back by the test: the one click on the row both finishes the list
        // and sets pub.tvTopic, as the next assertion checks.
        assertTrue(topics.isFinishing());
        assertEquals("每日打卡", pub.tvTopic.getText().toString());

        // The grid must have laid out its single cell before the click below can reach that cell's
        // iv_photo.
        Ui.waitFor("photo grid", () -> pub.gvPhoto.getChildCount() == 1);
        pub.gvPhoto.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        // Settling lets the click's work run before the started picker Intent is read.
        Ui.settle();
        Intent picker = shadowOf(pub).getNextStartedActivity();
        // The picked media must name a file that exists on disk, so a few bytes are written to the
        // app's cache directory first.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setRealPath(png.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Answers the picker's request the way the picture selector library does, with a one-item
        // LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(pub).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // urlList is private, so it is read by reflection; one entry means the single picked
        // picture has finished uploading.
        Ui.waitFor("upload", () -> ((List<?>) ReflectionHelpers.getField(pub, "urlList")).size() == 1);

        // Publishing with an empty text is refused with a toast, and nothing is sent.
        pub.tvPub.performClick();
        assertEquals("怎么也得说两个字吧~~", Ui.lastToast());
        // Settled before the text is entered, so the refusal has fully run before the real
        // publish.
        Ui.settle();
        pub.etContent.setText("今天背了三十个名词解释");
        pub.tvPub.performClick();
        Ui.waitFor("published", pub::isFinishing);
        assertEquals("发布成功！", Ui.lastToast());

        // A fresh list of one's own posts is opened; the new post is its first row, and that row's
        // picture list holds the one uploaded picture.
        MyCirclerActivity mine = Robolectric.buildActivity(MyCirclerActivity.class).setup().get();
        Ui.waitFor("my post", () -> Ui.shows(mine, "今天背了三十个名词解释"));
        RecyclerView pictures = mine.recyclerMy.getChildAt(0).findViewById(R.id.recycler_imgs);
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    @Test
    public void removedTopicIsLeftOutOfThePost() {
        // Records the topic's join count, picks the topic, removes it again and then publishes. An
        // unchanged count on a newly opened topic list shows the post was not filed under that
        // topic.
        Ui.signIn("13700001403");
        PubCircleActivity pub = Robolectric.buildActivity(PubCircleActivity.class).setup().get();
        pub.findViewById(R.id.rl_add_topic).performClick();
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, shadowOf(pub).getNextStartedActivity()).setup().get();
        Ui.waitFor("topics", () -> Ui.shows(topics, "考后交流"));
        String joined = joinCount(topics, "考后交流");
        Rows.click(topics, "考后交流");
        assertEquals("考后交流", pub.tvTopic.getText().toString());
        pub.findViewById(R.id.iv_delete_topic).performClick();
        Ui.settle();
        pub.etContent.setText("考完了，感觉还不错");
        pub.tvPub.performClick();
        Ui.waitFor("published", pub::isFinishing);

        // Opened without an Intent of its own, as a new screen, so its join counts come from a
        // fresh load.
        TopicActivity again = Robolectric.buildActivity(TopicActivity.class).setup().get();
        Ui.waitFor("topics", () -> Ui.shows(again, "考后交流"));
        assertEquals(joined, joinCount(again, "考后交流"));
    }

    /** The "N人加入" of a topic's row. */
    private static String joinCount(TopicActivity topics, String topic) {
        // Starts at the first view showing the topic and climbs parents until one holds
        // tv_join_count. If no ancestor has it, the climb runs past the root and ends in an
        // exception rather than a return.
        View row = Ui.findText(topics, topic).get(0);
        while (row.findViewById(R.id.tv_join_count) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.tv_join_count)).getText().toString();
    }

    @Test
    public void myPostsRelatedAndRepliesInTabsAndRowOpensDetail() {
        // This account already has posts, comments and replies on the server, which the three tabs
        // below list.
        Ui.signIn("13800000001");
        MyCirclerActivity mine = Robolectric.buildActivity(MyCirclerActivity.class).setup().get();
        Ui.waitFor("my posts", () -> Ui.shows(mine, "今天打卡：做了20道单选题，正确率85%。"));
        Rows.click(mine, "与我相关");
        Ui.waitFor("comments on my posts", () -> Ui.shows(mine, "厉害！一起加油～"));
        assertTrue(Ui.shows(mine, "李同学评论了您:"));
        Rows.click(mine, "我的回复");
        Ui.waitFor("my replies", () -> Ui.shows(mine, "笔记好清楚，谢谢分享"));
        // Switches back to the first tab before clicking, so the row clicked is the post itself
        // and not a comment quoting it. Its detail Intent carries that post's cid, "2".
        Rows.click(mine, "我的动态");
        Rows.click(mine, "今天打卡：做了20道单选题，正确率85%。");
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(CirclerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("cid"));
    }

    @Test
    public void detailShowsPostAndCommentsLikesCommentsAndReplies() {
        Ui.signIn("13700001402");
        // Opens the detail page directly, with the cid extra the list row would put on it.
        CirclerDetailActivity detail = Robolectric.buildActivity(CirclerDetailActivity.class,
                new Intent().putExtra("cid", "1")).setup().get();
        Ui.waitFor("post", () -> Ui.shows(detail, "美学第一章终于过完了，分享一下我的笔记！"));
        assertTrue(Ui.shows(detail, "笔记好清楚，谢谢分享"));
        assertEquals(1, detail.recyclerImgs.getAdapter().getItemCount());

        // Reads the count before the click; for example, "3" makes the wait below look for "4".
        int likes = Integer.parseInt(detail.tvLike.getText().toString());
        detail.tvLike.performClick();
        Ui.waitFor("liked", () -> detail.tvLike.getText().toString().equals(String.valueOf(likes + 1)));
        Ui.settle();

        detail.tvSend.performClick();
        // An empty comment is refused with a toast and not sent.
        assertEquals("请输入评论内容", Ui.lastToast());
        Ui.settle();
        detail.etComment.setText("一起加油");
        detail.tvSend.performClick();
        Ui.waitFor("comment sent", () -> "评论成功".equals(Ui.lastToast()));
        // A sent comment both empties the box and shows up in the list; waiting for both ensures
        // the list has reloaded.
        Ui.waitFor("comment listed", () -> detail.etComment.length() == 0 && Ui.shows(detail, "一起加油"));

        // Clicking an existing comment turns the box into a reply to that comment's author, which
        // the hint names.
        Rows.click(detail, "笔记好清楚，谢谢分享");
        assertEquals("回复 张同学：", detail.etComment.getHint().toString());
        detail.etComment.setText("同感");
        Ui.settle();
        detail.tvSend.performClick();
        Ui.waitFor("reply listed", () -> replier(detail) != null);
        assertTrue(replier(detail).getText().toString().endsWith(" 回复了评论"));
    }

    /** The name line of the listed reply (the comment box shows the same text until it is sent). */
    private static TextView replier(CirclerDetailActivity detail) {
        // The same text shows in the comment box until it is sent, and the box's parent has no
        // tv_name, so only a listed reply yields a name view; until then this returns null.
        for (TextView shown : Ui.findText(detail, "同感")) {
            TextView name = ((View) shown.getParent()).findViewById(R.id.tv_name);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}
