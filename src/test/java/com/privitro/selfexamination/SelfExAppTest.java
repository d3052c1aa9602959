/*
 * Checks that calling SelfExApp.onCreate again, after Ui.signIn has stored a session and marked
 * the first run done, sets up Bugly's upgrade screens and the Polyv client.
 */
package com.privitro.selfexamination;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.privitro.selfexamination.activity.MainActivity;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SelfExApp's start-up on a later run (first run done): TBS, Polyv and Bugly are initialised. */
@RunWith(RobolectricTestRunner.class)
public class SelfExAppTest {

    @Test
    public void laterRunInitialisesSdks() {
        String studentId = Ui.signIn("13700000010").getStudent_id();
        // onCreate runs on the existing application, so it sees the signed-in student's id and the
        // cleared first-run flag.
        SelfExApp.get().onCreate();
        assertTrue(Beta.canShowUpgradeActs.contains(MainActivity.class));
        // The Polyv viewer id must be the student id that signIn returned.
        assertEquals(studentId, PolyvSDKClient.getInstance().getViewerId());
        assertTrue(PolyvSDKClient.getInstance().getDownloadDir().isDirectory());
    }
}
