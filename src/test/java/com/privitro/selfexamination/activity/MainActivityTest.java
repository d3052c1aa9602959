/*
 * Tests MainActivity's five bottom tabs and its version check, each against a newly signed-in
 * student from MainScreens.main. shown returns the single visible fragment and fails when two are
 * visible. tab clicks a tab, lets background answers settle and returns what is now shown. The
 * version test changes the version the stub offers and resets it in finally, so later tests in the
 * same JVM see no update.
 */
package com.privitro.selfexamination.activity;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.fragment.HomeFragment;
import com.privitro.selfexamination.fragment.LiveFragment;
import com.privitro.selfexamination.fragment.MyFragment;
import com.privitro.selfexamination.fragment.StudyFragment;
import com.privitro.selfexamination.fragment.TikuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment would mean the switch left the previous tab showing.
                assertTrue("two tabs shown", visible == null);
                visible = f;
            }
        }
        return visible;
    }

    private static Fragment tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        Ui.settle();
        return shown(main);
    }

    @Test
    public void fiveTabsSwitchFragmentsAndKeepThem() {
        MainActivity main = MainScreens.main("汉语言文学");
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        assertTrue(tab(main, R.id.ll_main_tab_2) instanceof StudyFragment);
        assertTrue(tab(main, R.id.ll_main_tab_3) instanceof LiveFragment);
        assertTrue(tab(main, R.id.ll_main_tab_4) instanceof TikuFragment);
        assertTrue(tab(main, R.id.ll_main_tab_5) instanceof MyFragment);
        // assertSame proves that the home fragment is kept and reused when its tab is picked
        // again, not rebuilt.
        assertSame(home, tab(main, R.id.ll_main_tab_1));
        // The colours are opaque ARGB: the selected first tab's text is 0xFF0BCC9D and the
        // unselected fifth tab's text is 0xFF636363.
        assertEquals(0xFF0BCC9D, main.tvMainTab1.getCurrentTextColor());
        assertEquals(0xFF636363, main.tvMainTab5.getCurrentTextColor());
        // the server offers no newer version: no update question
        assertFalse(Ui.shows(main, "确定"));
    }

    @Test
    public void liveTabShowsItsThreePages() {
        // An empty major makes MainScreens.main skip saving a major for the new student.
        MainActivity main = MainScreens.main("");
        Fragment live = tab(main, R.id.ll_main_tab_3);
        String texts = Ui.texts(live.getView());
        assertTrue(texts, texts.contains("近期直播") && texts.contains("往期直播") && texts.contains("我的预约"));
        ((View) Ui.findText(main, "我的预约").get(0).getParent()).performClick();
        Ui.settle();
        ViewPager pager = live.getView().findViewById(R.id.view_pager);
        // Index 2 is the third page, which matches 我的预约 as the third title listed.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void newerVersionAsksForStorageThenOffersTheDownload() {
        TestServer.get().state().offerVersion(2, 1);
        try {
            // The storage permission is granted up front, so confirming the question leads on to
            // the update dialog.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
            MainActivity main = MainScreens.main("");
            assertTrue(Ui.shows(main, "检测到新版本，是否立即更新？更新安装需要申请设备存储权限"));
            Ui.clickText(main, "确定");
            // waitFor runs the main looper until the dialog's title shows, for at most 15 seconds.
            Ui.waitFor("update dialog", () -> Ui.shows(main, "发现新版本"));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(Ui.texts(update.getWindow().getDecorView()).contains("优化课程播放体验"));
            // a forced update: turning it down closes the app
            Ui.clickText(main, "以后再说");
            assertTrue(main.isFinishing());
        } finally {
            TestServer.get().state().offerVersion(0, 0);
        }
    }
}
