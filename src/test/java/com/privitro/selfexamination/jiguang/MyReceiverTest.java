/*
 * Sends JPush broadcasts to the app under Robolectric and checks that only an opened notification
 * starts an activity. That activity is the main screen, and it receives the notification's id and
 * extra as they were sent.
 */
package com.privitro.selfexamination.jiguang;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.privitro.selfexamination.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** JPush broadcasts as the push SDK sends them to the app's receiver (declared in the manifest). */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * Package and category are both the app's package name. The broadcast therefore reaches only
     * this app, and the receiver's filter must list that category for it to match.
     */
    private static Intent push(String action) {
        Application app = RuntimeEnvironment.getApplication();
        return new Intent("cn.jpush.android.intent." + action).setPackage(app.getPackageName())
                .addCategory(app.getPackageName());
    }

    @Test
    public void openingANotificationOpensMainOtherBroadcastsOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push("MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "考试提醒"));
        app.sendBroadcast(push("NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        app.sendBroadcast(push("CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        // Broadcasts are delivered on the main looper, so it is idled first; without this no
        // receiver has run yet and the null check passes for nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.EXTRA", "{\"page\":\"exam\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so the null at the earlier check also
        // proves the first three broadcasts queued no start.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must equal NEW_TASK|CLEAR_TOP exactly; any further flag set on the started
        // intent fails here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertEquals(7, main.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
        assertEquals("{\"page\":\"exam\"}", main.getStringExtra("cn.jpush.android.EXTRA"));
    }
}
