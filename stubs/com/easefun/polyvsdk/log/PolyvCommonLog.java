/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * The SDK's log: hands on to android.util.Log.
 */
package com.easefun.polyvsdk.log;

import android.util.Log;

public class PolyvCommonLog {
    private static final String TAG = "PolyvSDK";

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "" : msg);
    }

    public static void exception(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
