/*
 * Downloads one file for WorkManager. It reads fileUrl and fileName from the input data, derives a
 * save name, streams the HTTP body into the app's external Downloads folder, and returns success
 * or failure. Whatever the outcome, the finally block posts a DismissLoadingEvent through the main
 * looper, so the subscriber handles it on the main thread.
 */
package com.privitro.selfexamination.common.http;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.privitro.selfexamination.event.DismissLoadingEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台下载课程资料：输入 fileUrl、fileName，保存到应用的下载目录，结束后（成功或失败）
 * 在主线程发出 DismissLoadingEvent 关闭资料页的加载框
 */
public class DownloadWorker extends Worker {

    private static final String TAG = "DownloadWorker";

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Either key may be absent from the input data. A missing fileName falls back to the URL's
        // last path segment in getSaveName.
        String fileUrl = getInputData().getString("fileUrl");
        String fileName = getInputData().getString("fileName");
        try {
            // A file that already has this name is overwritten, because FileOutputStream truncates
            // it when opened.
            File file = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getSaveName(fileUrl, fileName));
            Request request = new Request.Builder().url(fileUrl).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-2xx status ends the work as a failure before any output stream is opened.
                // The finally block still posts the dismiss event.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "download failed: " + response.code() + " " + fileUrl);
                    return Result.failure();
                }
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // The body is copied in 8 KB chunks until read returns -1. Try-with-resources
                    // closes both streams first, then the response.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            Log.i(TAG, "saved: " + file.getAbsolutePath());
            return Result.success();
        } catch (Exception e) {
            // Network errors, a malformed URL and write errors all end up here as a failure
            // result.
            Log.e(TAG, "download failed: " + fileUrl, e);
            return Result.failure();
        } finally {
            // 资料页的订阅在主线程更新界面
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This runs on the main thread after the result is decided, for both success
                    // and failure.
                    EventBus.getDefault().post(new DismissLoadingEvent());
                }
            });
        }
    }

    /**
     * 资料名称没有扩展名时沿用地址里的扩展名，如 "第一章讲义" + ".../a.pdf" -> "第一章讲义.pdf"
     */
    private String getSaveName(String fileUrl, String fileName) {
        // A null or blank fileName is replaced by the URL's last path segment. Any other name is
        // used trimmed.
        String name = fileName == null || fileName.trim().isEmpty() ? Uri.parse(fileUrl).getLastPathSegment() : fileName.trim();
        // Slashes become underscores, so the name cannot point into a subfolder of the download
        // directory.
        name = name.replace('/', '_');
        String path = Uri.parse(fileUrl).getLastPathSegment();
        // An extension is appended only when the name has no dot at all. For example, "notes" with
        // the segment "a.pdf" gives "notes.pdf", while "v1.2 notes" is kept as it is.
        if (!name.contains(".") && path != null && path.lastIndexOf('.') >= 0) {
            name = name + path.substring(path.lastIndexOf('.'));
        }
        return name;
    }
}
