/*
 * Covers course videos: playing lessons from the catalogue, playing by vid, caching videos through
 * the Polyv SDK, and the cached and in-progress lists. It reuses ClassDetailActivityTest's helpers
 * to sign in, open pages, tap and follow Intents. setUp makes Robolectric's media player record
 * each data source it is given; assertPlays then waits until the video view plays and checks that
 * the expected cloud URL or cached file was among those sources. Each test resets the download
 * database singleton and calls initPolyv after signing in, so the SDK and its database are set up
 * for this test's application.
 */
package com.privitro.selfexamination.activity.detail;

import android.content.Intent;
import android.view.View;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.SelfExApp;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.mine.CacheNowActivity;
import com.privitro.selfexamination.activity.mine.down.PolyvDownloadActivity;
import com.privitro.selfexamination.activity.mine.person.MyCacheVideoActivity;
import com.privitro.selfexamination.polyv.bean.PolyvDownloadInfo;
import com.privitro.selfexamination.polyv.helper.PolyvDownloadSQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.privitro.selfexamination.activity.detail.ClassDetailActivityTest.buy;
import static com.privitro.selfexamination.activity.detail.ClassDetailActivityTest.newStudent;
import static com.privitro.selfexamination.activity.detail.ClassDetailActivityTest.next;
import static com.privitro.selfexamination.activity.detail.ClassDetailActivityTest.open;
import static com.privitro.selfexamination.activity.detail.ClassDetailActivityTest.see;
import static com.privitro.selfexamination.activity.detail.ClassDetailActivityTest.tab;
import static com.privitro.selfexamination.activity.detail.ClassDetailActivityTest.tap;
import static com.privitro.selfexamination.activity.detail.ClassDetailActivityTest.tapView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course videos: watching from the catalogue, playing by vid, caching, the cache lists. */
@RunWith(RobolectricTestRunner.class)
public class ClassVideoTest {
    /**
     * Each test gets a new instance of the class, so this list starts empty every time.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Robolectric's media player plays what it is told of; note what was opened
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Every source is reported as 60000 ms long, with no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        // a new app for each test: the download list's database is a per-process singleton
        java.lang.reflect.Field instance = PolyvDownloadSQLiteHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the field cleared, the next getInstance builds a helper for the current test's
        // application.
        instance.set(null, null);
    }

    private static String signedIn() {
        String mobile = newStudent();
        // what SelfExApp.onCreate does at every start after the first run
        SelfExApp.get().initPolyv();
        return mobile;
    }

    private static String cloud(String vid) {
        // For vid "g201_01" this gives TestServer's origin followed by "/polyv/video/g201_01.mp4".
        return TestServer.get().origin() + "/polyv/video/" + vid + ".mp4";
    }

    private static File cached(String vid) {
        // For vid "g202_01" this gives g202_01_1.mp4 in the SDK's download directory.
        return new File(com.easefun.polyvsdk.PolyvSDKClient.getInstance().getDownloadDir(), vid + "_1.mp4");
    }

    private void assertPlays(android.app.Activity a, String source) {
        PolyvVideoView video = a.findViewById(R.id.polyv_video_view);
        // The view must be playing and the recorded sources must hold this one; DataSource
        // compares equal by the source it was made from.
        Ui.waitFor("playing " + source, video::isPlaying);
        assertTrue(played.contains(DataSource.toDataSource(source)));
    }

    private static void openChapter(ClassDetailActivity a, String chapter) {
        tab(a, "网课");
        see(a, chapter);
        tap(a, chapter);
    }

    @Test
    public void catalogueVideoLockedTrialAndBought() {
        String mobile = signedIn();
        ClassDetailActivity a = open("201");
        openChapter(a, "第一章 美学的对象与方法");
        tap(a, "1.2 美学的研究方法");
        // A lesson that is not open to trial is refused before signing up, and nothing starts.
        assertEquals("请先报名", Ui.lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a, "1.1 美学的学科性质");
        Ui.waitFor("Goods/put_view_history", () -> shadowOf(a).peekNextStartedActivity() != null);
        VideoPlayActivity trial = next(a, VideoPlayActivity.class);
        // The trial first asks before playing over mobile data; tapping continue starts the cloud
        // video.
        assertTrue(Ui.shows(trial, "当前为移动网络，继续播放将消耗流量"));
        tap(trial, "继续播放");
        assertPlays(trial, cloud("g201_01"));

        buy(mobile, "201", "1");
        ClassDetailActivity bought = open("201");
        openChapter(bought, "第一章 美学的对象与方法");
        tap(bought, "1.2 美学的研究方法");
        Ui.waitFor("Goods/put_view_history", () -> shadowOf(bought).peekNextStartedActivity() != null);
        // Once the course is bought, the locked lesson opens too, with its vid in the url extra.
        assertEquals("g201_02", shadowOf(bought).getNextStartedActivity().getStringExtra("url"));
    }

    private static ClassDetailActivity openByVid(String vid) {
        // the Intent a cached video's row builds (PolyvDownloadFragment)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("vid", vid).putExtra("bitrate", 1).putExtra("fileType", 0);
        ClassDetailActivity a = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        Ui.settle();
        return a;
    }

    @Test
    public void playByVidOnlyForAnOpenCourseAndADownloadedFile() {
        signedIn();
        ClassDetailActivity closed = openByVid("g201_02");
        // Course 201 was not bought by this student, so the check refuses and the page closes with
        // a toast.
        Ui.waitFor("Goods/checkVideoIsSee", closed::isFinishing);
        assertEquals("该课程已关闭，观看需重新开通该课程", Ui.lastToast());
        ClassDetailActivity notCached = openByVid("g201_01");
        tap(notCached, "继续播放");
        // The second vid gets past the check but was never downloaded, so the player shows the
        // not-local error with its reason code.
        assertTrue(Ui.shows(notCached, "找不到已下载的视频(" + com.easefun.polyvsdk.video.PolyvPlayErrorReason.NOT_LOCAL_VIDEO + ")"));
    }

    @Test
    public void cacheSelectedVideosThenPlayOneByVid() {
        signedIn();
        ClassDetailActivity a = open("202");
        tab(a, "网课");
        // On the catalogue tab the sign-up button switches the page into choosing videos to cache,
        // which shows the download bar.
        tapView(a.findViewById(R.id.tv_sign_up));
        assertEquals(View.VISIBLE, a.findViewById(R.id.constraint_down).getVisibility());
        see(a, "导学");
        tap(a, "导学");
        View row = Ui.findText(a, "专业介绍与备考方法").get(0);
        while (row.findViewById(R.id.img_choose_down) == null) {
            row = (View) row.getParent();
        }
        tapView(row.findViewById(R.id.img_choose_down));
        // Choosing a video shows a loading dialog while its metadata loads. Confirming before the
        // dialog closes would have nothing to download.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof com.privitro.selfexamination.common.base.LoadingDialog);
        Ui.waitFor("the video's metadata", () -> !loading.isShowing());
        tap(a, "确认下载");
        Intent list = shadowOf(a).getNextStartedActivity();
        // Confirming opens the download list, with isStarting set so it starts the queued
        // downloads.
        assertTrue(list.getBooleanExtra("isStarting", false));
        PolyvDownloadActivity downloads = Robolectric.buildActivity(PolyvDownloadActivity.class, list).setup().get();
        Ui.waitFor("the download", () -> cached("g202_01").isFile());
        // Confirming the same video again only reports that it is already downloaded.
        tap(a, "确认下载");
        assertEquals("专业介绍与备考方法已下载", Ui.lastToast());
        tap(downloads, "已经缓存");
        Ui.waitFor("the cached list", () -> Ui.shows(downloads, "已下载") && Ui.shows(downloads, "专业介绍与备考方法"));
        // Playing from the cached list opens the course page, which plays the downloaded file
        // rather than the cloud URL.
        tapView(downloads.findViewById(R.id.iv_start));
        ClassDetailActivity player = next(downloads, ClassDetailActivity.class);
        assertPlays(player, cached("g202_01").getAbsolutePath());
    }

    @Test
    public void cacheListsAndPlayACachedVideo() {
        signedIn();
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        // what ClassDetailActivity.downloadSelected does for two videos; only the first is let run
        PolyvDownloadInfo done = new PolyvDownloadInfo("g201_01", "00:12:34", 144, 1, "1.1 美学的学科性质", "");
        PolyvDownloadInfo waiting = new PolyvDownloadInfo("g201_03", "00:18:20", 144, 1, "1.1 文学革命的发生", "");
        db.insert(done);
        db.insert(waiting);
        // Only g201_01 gets a downloader, so g201_03 stays unfinished in the database. The success
        // callback records the first row as fully downloaded.
        PolyvDownloaderManager.getPolyvDownloader("g201_01", 1, 0).setPolyvDownloadProressListener(new com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long current, long total) {
            }

            @Override
            public void onDownloadSuccess() {
                db.update(done, 144, 144);
            }

            @Override
            public void onDownloadFail(com.easefun.polyvsdk.PolyvDownloaderErrorReason reason) {
            }
        });
        PolyvDownloaderManager.getPolyvDownloader("g201_01", 1, 0).start();
        // Polls done's total until it reads 144, the value passed to db.update in the success
        // callback.
        Ui.waitFor("the download", () -> done.getTotal() == 144);

        MyCacheVideoActivity cache = Robolectric.buildActivity(MyCacheVideoActivity.class).setup().get();
        // The cached list shows only finished videos; the unfinished one shows in the in-progress
        // list, with a pause button.
        assertTrue(Ui.shows(cache, "1.1 美学的学科性质") && Ui.shows(cache, "已下载"));
        assertFalse(Ui.shows(cache, "1.1 文学革命的发生"));
        tapView(cache.findViewById(R.id.constraint));
        CacheNowActivity now = next(cache, CacheNowActivity.class);
        assertTrue(Ui.shows(now, "1.1 文学革命的发生") && Ui.shows(now, "暂停下载"));
        assertFalse(Ui.shows(now, "1.1 美学的学科性质"));
        tapView(cache.findViewById(R.id.img_video));
        VideoPlayActivity player = next(cache, VideoPlayActivity.class);
        // Playing a cached video hides the layout that asks about mobile data, and plays the local
        // file.
        assertEquals(View.GONE, player.findViewById(R.id.flow_play_layout).getVisibility());
        assertPlays(player, cached("g201_01").getAbsolutePath());
    }
}
