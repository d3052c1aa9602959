package com.privitro.selfexamination;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: clicks the row (the nearest view with a click listener) that holds a text. */
public final class Rows {
    private Rows() {
    }

    public static void click(Activity activity, String text) {
        List<TextView> found = Ui.findText(activity, text);
        if (found.isEmpty()) {
            fail("no view shows \"" + text + "\"");
        }
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                fail("nothing clickable holds \"" + text + "\"");
            }
            view = (View) parent;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with the given id in the list row (rowId) that shows the text. */
    public static void clickIn(Activity activity, String text, int rowId, int id) {
        View row = Ui.findText(activity, text).get(0);
        while (row.getId() != rowId) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
