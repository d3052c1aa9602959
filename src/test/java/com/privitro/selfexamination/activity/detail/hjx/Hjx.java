package com.privitro.selfexamination.activity.detail.hjx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.privitro.selfexamination.TestServer;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.bean.PlanCourseNewBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the course-product tests: screens started and torn down (EventBus subscribers), rows tapped. */
public final class Hjx {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Hjx() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the activity the given one asked for last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    /** Ends every started screen, so none stays subscribed to the next test's events. */
    public static void endAll() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
        WorkManagerImpl.setDelegate(null);
    }

    /** The detail page as a product row opens it (HomeFragment's hot list: ms_id, name, price, picture). */
    static ClassDetailHjxActivity detail(String msId, String name) {
        PlanCourseNewBean bean = new PlanCourseNewBean();
        bean.setMs_id(msId);
        bean.setName(name);
        bean.setPrice("199.00");
        bean.setProductPicture("");
        return start(ClassDetailHjxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassDetailHjxActivity.class).putExtra("bean", bean));
    }

    /** Taps the row (nearest clickable view) that shows the text. */
    public static void tapRow(Activity a, String text) {
        List<TextView> found = Ui.findText(a, text);
        assertFalse("no row shows " + text, found.isEmpty());
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Ui.settle();
    }

    /** Taps the button of the list item (a RecyclerView row) that shows the text. */
    static void tapIn(Activity a, String rowText, String button) {
        View v = Ui.findText(a, rowText).get(0);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        ArrayList<View> out = new ArrayList<>();
        v.findViewsWithText(out, button, View.FIND_VIEWS_WITH_TEXT);
        out.get(0).performClick();
        Ui.settle();
    }

    /** The student's newest order of the product, marked paid as only test code may. */
    static void markPaid(String mobile) {
        List<stubserver.Order> orders = TestServer.get().state().orders(mobile);
        TestServer.get().markOrderPaid(orders.get(orders.size() - 1).sn());
    }
}
