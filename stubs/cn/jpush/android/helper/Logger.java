/* Stand-in for the JPush SDK (cn.jpush.android), not served here: only the members this app calls. */
package cn.jpush.android.helper;

import android.util.Log;

/** Push log lines, written to the Android log. */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
