/*
 * Points the video SDK client's download directory at a folder named polyvdownload under the app's
 * external files directory, or under internal files when that is null. initDownloadDir uses the
 * folder itself, while login also sets the viewer id and uses a subfolder named after it. Either
 * way the folder is created if missing before the SDK gets it.
 */
package com.privitro.selfexamination;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * 保利威视频的下载目录设置：单账号用一个下载目录，多账号时每个观看者用自己的子目录。
 */
public class PolyvUserClient {
    private static final String DOWNLOAD_DIR_NAME = "polyvdownload";
    private static PolyvUserClient instance;

    private PolyvUserClient() {
    }

    /**
     * Lazily creates the single instance, and synchronization keeps two threads from each making
     * one.
     */
    public static synchronized PolyvUserClient getInstance() {
        if (instance == null) {
            instance = new PolyvUserClient();
        }
        return instance;
    }

    /**
     * 多账号登录：观看者使用自己的下载目录
     */
    public void login(String viewerId, Context context) {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setViewerId(viewerId);
        // For viewer "abc" this is <files root>/polyvdownload/abc.
        client.setDownloadDir(makeDir(new File(getBaseDir(context), viewerId)));
    }

    /**
     * 单账号：使用默认下载目录
     */
    public void initDownloadDir(Context context) {
        PolyvSDKClient.getInstance().setDownloadDir(makeDir(getBaseDir(context)));
    }

    private static File getBaseDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal storage.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, DOWNLOAD_DIR_NAME);
    }

    private static File makeDir(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
