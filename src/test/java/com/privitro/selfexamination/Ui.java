package com.privitro.selfexamination;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.privitro.selfexamination.bean.BasicModel;
import com.privitro.selfexamination.bean.UserModel;
import com.privitro.selfexamination.common.http.HttpManager;
import com.privitro.selfexamination.common.http.HttpService;
import com.privitro.selfexamination.util.Constants;
import com.privitro.selfexamination.util.PreferencesUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: run the main looper while the app's background calls reach the backend stand-in, find views by text. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds (the app's HTTP calls run on Rx's io threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending background answers arrive and be handled. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The visible views (in the activity and in showing dialogs) whose text equals the given text. */
    public static List<TextView> findText(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), text, found);
            }
        }
        return found;
    }

    public static boolean shows(Activity activity, String text) {
        return !findText(activity, text).isEmpty();
    }

    /** All visible texts of a view tree, one string (for contains-checks). */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        allTexts(view, out);
        return out.toString();
    }

    public static void clickText(Activity activity, String text) {
        List<TextView> found = findText(activity, text);
        if (found.isEmpty()) {
            fail("no view shows \"" + text + "\"");
        }
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, String text, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    private static void allTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                allTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Signs a student in through the app's own HttpService (captcha code, SMS code, mobile_login) and stores the
     * session the way LoginPhoneActivity does; the first-run profile is marked done. For tests of screens behind
     * the login.
     */
    public static UserModel signIn(String mobile) {
        freshEventBus();
        TestServer.get();
        Context context = RuntimeEnvironment.getApplication();
        HttpService http = HttpManager.get().getHttpService();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        String random = http.toSetRandom(params).blockingFirst().getData().getRandomCode();
        params.put("scene", "1");
        params.put("randomCode", random);
        http.send_smsExt(params).blockingFirst();
        Map<String, String> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("verification_code", TestServer.get().state().lastSmsCode(mobile));
        login.put("pmod", "test");
        BasicModel<UserModel> answer = http.mobile_login(login).blockingFirst();
        PreferencesUtils.putSharePre(context, "user_id", answer.getData().getStudent_id());
        PreferencesUtils.putSharePre(context, "token", answer.getData().getToken());
        SelfExApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).commit();
        return answer.getData();
    }

    /**
     * Screens of earlier tests in the same JVM are never destroyed and stay subscribed to the default EventBus:
     * each signed-in test starts with a new default bus, so only its own screens get its events.
     */
    public static void freshEventBus() {
        try {
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in student orders a course product's teach plan through the app's HttpService; answers the new, unpaid order. */
    public static stubserver.Order orderCourse(String mobile, String productId, String teachPlanId) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("productId", productId);
        map.put("teachPlanId", teachPlanId);
        map.put("pay_type", "1");
        HttpManager.get().getHttpService().submit_order_hjx(map).blockingFirst();
        List<stubserver.Order> orders = TestServer.get().state().orders(mobile);
        return orders.get(orders.size() - 1);
    }

    /** As {@link #orderCourse}, and the order is marked paid (only test code may). */
    public static void buyCourse(String mobile, String productId, String teachPlanId) {
        TestServer.get().markOrderPaid(orderCourse(mobile, productId, teachPlanId).sn());
    }
}
