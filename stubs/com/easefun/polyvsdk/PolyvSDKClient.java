/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * The SDK's client: keeps the account setting, the viewer id and the download directory, and tells
 * where the video cloud stand-in is. The video base URL is derived from the app's HTTP base URL
 * setting (same scheme, host and port, path "polyv/"); see notes/polyv-server.txt.
 */
package com.easefun.polyvsdk;

import android.content.Context;

import com.privitro.selfexamination.common.http.HttpManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

public class PolyvSDKClient {
    private static PolyvSDKClient instance;

    private String configString;
    private String aeskey;
    private String iv;
    private Context context;
    private String viewerId;
    private File downloadDir;

    private PolyvSDKClient() {
    }

    public static synchronized PolyvSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvSDKClient();
        }
        return instance;
    }

    /**
     * Keeps the encrypted account setting as given; it is not decoded here.
     */
    public void settingsWithConfigString(String configString, String aeskey, String iv) {
        this.configString = configString;
        this.aeskey = aeskey;
        this.iv = iv;
    }

    public void initSetting(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getViewerId() {
        return viewerId;
    }

    /**
     * Whether the account keeps one download directory per viewer. That is part of the account
     * setting, which is not decoded here, so the single directory is used.
     */
    public boolean isMultiDownloadAccount() {
        return false;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /**
     * @return the directory that downloads go to and local playback looks in, or null when the
     * app has not set one up.
     */
    public File getDownloadDir() {
        return downloadDir;
    }

    /**
     * @return e.g. "http://127.0.0.1:8080/polyv/" for the app base "http://127.0.0.1:8080/index.php/api/".
     */
    public String getVideoBaseUrl() {
        URI base = URI.create(HttpManager.getBaseUrl());
        return base.getScheme() + "://" + base.getRawAuthority() + "/polyv/";
    }

    /**
     * @param extension "json", "mp4" or "mp3"
     */
    public String getVideoUrl(String vid, String extension) {
        try {
            String segment = URLEncoder.encode(vid, "UTF-8").replace("+", "%20");
            return getVideoBaseUrl() + "video/" + segment + "." + extension;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
