/*
 * Shows messages through one shared Toast, updating its text and duration instead of creating a
 * new toast for each call. mCustomGravity records that the last toast had a gravity set, which
 * makes the plain showToast cancel it and build a fresh one without that position.
 */
package com.privitro.selfexamination.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static Toast mToast;
    private static boolean mCustomGravity;

    public static void showToast(Context context, String text, int duration) {
        if (mToast == null || mCustomGravity) {
            cancelToast();
            // The application context is used, so the static toast does not keep a reference to
            // the calling activity.
            mToast = Toast.makeText(context.getApplicationContext(), text, duration);
            mCustomGravity = false;
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }


    public static void showToast(Context context, String text, int showType, int gravity) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), text, showType);
        } else {
            mToast.setText(text);
            mToast.setDuration(showType);
        }
        mToast.setGravity(gravity, 0, 0);
        mCustomGravity = true;
        mToast.show();
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
