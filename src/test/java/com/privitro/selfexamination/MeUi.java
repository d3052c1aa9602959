package com.privitro.selfexamination;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.privitro.selfexamination.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the Me tab's tests: the Me tab of a signed-in student, the screen a screen starts, the captcha. */
public final class MeUi {
    private MeUi() {
    }

    public static MainActivity openMe(String mobile) {
        Ui.signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_tab_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Starts, as Android would, the activity that `from` asked for last; fails if it is another one. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits for the slide captcha's pop-up and drags its piece onto the gap, as a user does. */
    public static void slideCaptcha() {
        Ui.waitFor("captcha", () -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View captcha = popup.getContentView().findViewById(R.id.captCha);
        Ui.waitFor("captcha laid out", () -> (int) ReflectionHelpers.getField(captcha, "slotLeft") > 0);
        int slot = ReflectionHelpers.getField(captcha, "slotLeft");
        float y = captcha.getPaddingTop() + (int) ReflectionHelpers.getField(captcha, "imageHeight")
                + (int) ReflectionHelpers.getField(captcha, "gap") + 4;
        long t = SystemClock.uptimeMillis();
        captcha.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        captcha.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 1 + slot, y, 0));
        Ui.settle();
    }
}
