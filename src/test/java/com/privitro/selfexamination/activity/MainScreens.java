package com.privitro.selfexamination.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the Main and Home screens: a new student signed in, MainActivity started as the login starts it. */
public final class MainScreens {
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 10000000L);

    private MainScreens() {
    }

    private static String phone;

    /** Signs a new student in (own mobile, so tests share no state), with this major ("" = none) and home loaded. */
    public static MainActivity main(String major) {
        phone = String.format("1376%07d", PHONES.incrementAndGet() % 10000000L);
        Ui.signIn(phone);
        if (!major.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("student_id", PreferencesUtils.getStudent_id());
            map.put("token", PreferencesUtils.getToken());
            map.put("major", major);
            HttpManager.get().getHttpService().saveZkUserInfo(map).blockingFirst();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Ui.waitFor("home loaded", () -> Ui.texts(main.getWindow().getDecorView()).contains("人已购买"));
        Ui.settle();
        return main;
    }

    /** Starts the activity that `from` asked for, with its intent, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            Ui.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the row or button that shows this text (the nearest view up from the text that takes clicks). */
    public static void click(Activity activity, String text) {
        assertFalse("no view shows " + text, Ui.findText(activity, text).isEmpty());
        View view = Ui.findText(activity, text).get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Ui.settle();
    }

    /** The signed-in student orders the course product's teach plan, and the order is marked paid (test code only). */
    public static void buy(String productId, String teachPlanId) {
        Ui.buyCourse(phone, productId, teachPlanId);
    }
}
