/*
 * Checks the first-run intro screen. It builds GuideActivity through its full lifecycle and
 * confirms the pager holds three pages. It then jumps to the last page, taps 立即体验, and expects
 * LoginPhoneActivity to be the next started activity while the guide finishes.
 */
package com.privitro.selfexamination.activity.welcome;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.login.LoginPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** the intro guide of the first run, three pages, then the login. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void swipeThroughPagesThenEnterOpensLogin() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages counted above, so the enter button is clicked
        // where a swipe to the end would leave the user.
        pager.setCurrentItem(2);
        Ui.clickText(activity, "立即体验");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
