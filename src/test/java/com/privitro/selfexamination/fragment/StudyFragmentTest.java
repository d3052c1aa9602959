/*
 * Checks the Study tab. A signed-in student with no purchases sees the empty message; after a
 * course is bought, a newly started MainActivity lists it, and its 去学习 row starts a screen
 * carrying that product. Screens are started through Hjx.start and all ended by Hjx.endAll after
 * each test.
 */
package com.privitro.selfexamination.fragment;

import android.content.Intent;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.Ui;
import com.privitro.selfexamination.activity.MainActivity;
import com.privitro.selfexamination.activity.detail.hjx.Hjx;
import com.privitro.selfexamination.bean.PlanCourseNewBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    @After
    public void end() {
        Hjx.endAll();
    }

    /** the Study tab lists the bought products and opens one's detail page; with none it says so. */
    @Test
    public void studyTabListsBoughtCourses() {
        Ui.signIn("13700000301");
        MainActivity a = Hjx.start(MainActivity.class, null);
        // The Study tab is reached by clicking the tab view ll_main_tab_2, as a user would.
        a.findViewById(R.id.ll_main_tab_2).performClick();
        Ui.waitFor("empty list", () -> Ui.shows(a, "暂未购买任何课程！"));
        Ui.buyCourse("13700000301", "104", "1041");

        // A second MainActivity is started after the purchase, so the tab loads its list again
        // with the bought course instead of reusing the empty one.
        MainActivity b = Hjx.start(MainActivity.class, null);
        b.findViewById(R.id.ll_main_tab_2).performClick();
        Ui.waitFor("bought course", () -> Ui.shows(b, "行政管理学精讲班"));
        Hjx.tapRow(b, "去学习");
        Intent next = shadowOf(b).getNextStartedActivity();
        // The product id in the started Intent's bean matches the product 104 bought above.
        assertEquals("104", ((PlanCourseNewBean) next.getSerializableExtra("bean")).getMs_id());
    }
}
