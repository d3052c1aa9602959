/*
 * Launches WelcomeActivity under Robolectric with native graphics and reports what a user would
 * see. It prints the built activity's class, the visible texts of its window and of a showing
 * dialog, and the path of a PNG of the window. TestServer.baseUrl starts the stub and sets the
 * base-URL property before the activity is built, so the app's first calls reach the stub.
 * collectTexts walks the view tree depth first and writes each non-empty visible text on its own
 * indented line.
 */
package com.privitro.selfexamination;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privitro.selfexamination.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): does the host's part and no more. Starts the backend stand-in, launches the app's launcher
 * activity in Robolectric, lets the main looper run through the splash, prints the resumed activity and the texts
 * it shows, and saves a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestServer.baseUrl());
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // idleFor moves the main looper's clock forward two seconds, which runs the delayed splash
        // work that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        System.out.println("resumed activity: " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // Only the latest dialog is reported, and only while it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("[dialog]\n");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.print(texts);
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height when the window has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is resolved against the working directory, and FileOutputStream throws if the
        // target directory does not exist.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree, so hidden texts
        // never appear in the report.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
