/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Downloads one vid's file over HTTP from the video cloud stand-in
 * (GET <videoBase>video/<vid>.mp4, or .mp3 for fileType 1) into the download directory as
 * "<vid>_<bitrate>.mp4" (see PolyvVideoUtil). The bytes go to a ".tmp" file first; a stopped
 * download resumes from there with a Range request. Listener calls come on the main thread.
 */
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.video.PolyvVideoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PolyvDownloader {
    private static final int TIMEOUT_MS = 15000;
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String vid;
    private final int bitrate;
    private final int fileType;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile IPolyvDownloaderProgressListener listener;
    private Task task;

    PolyvDownloader(String vid, int bitrate, int fileType) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.fileType = fileType;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Queues the download; it begins when the queue has room (PolyvDownloaderManager).
     */
    public void start() {
        PolyvDownloaderManager.enqueue(this);
    }

    /**
     * Stops a running or waiting download; what has arrived is kept for the next start.
     */
    public void stop() {
        synchronized (this) {
            if (task != null) {
                task.cancelled = true;
                task = null;
            }
        }
        PolyvDownloaderManager.remove(this);
    }

    public boolean isDownloading() {
        return PolyvDownloaderManager.isRunning(this);
    }

    synchronized void begin() {
        task = new Task();
        new Thread(task, "polyv-download-" + vid).start();
    }

    private class Task implements Runnable {
        volatile boolean cancelled;
        private long lastProgressAt;

        @Override
        public void run() {
            File target = PolyvVideoUtil.getLocalFile(vid, bitrate, fileType);
            if (target == null) {
                fail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NULL, null));
                return;
            }
            if (target.isFile()) {
                progress(target.length(), target.length(), true);
                succeed();
                return;
            }
            File tmp = new File(target.getPath() + ".tmp");
            HttpURLConnection conn = null;
            try {
                File dir = target.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot make " + dir);
                }
                long have = tmp.isFile() ? tmp.length() : 0;
                String url = PolyvSDKClient.getInstance().getVideoUrl(vid, fileType == 1 ? "mp3" : "mp4");
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                boolean append;
                if (code == HttpURLConnection.HTTP_PARTIAL && have > 0) {
                    append = true;
                } else if (code == HttpURLConnection.HTTP_OK) {
                    append = false;
                    have = 0;
                } else {
                    fail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.HTTP_ERROR, "HTTP " + code + " " + url));
                    return;
                }
                long length = conn.getContentLengthLong();
                String range = append ? conn.getHeaderField("Content-Range") : null;
                long total = range != null && range.contains("/") ? Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim())
                        : length < 0 ? 0 : have + length;
                long current = have;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (cancelled) {
                            return;
                        }
                        out.write(buf, 0, n);
                        current += n;
                        progress(current, total, false);
                    }
                }
                if (cancelled) {
                    return;
                }
                if (total > 0 && current != total) {
                    throw new IOException("got " + current + " of " + total + " bytes");
                }
                if (!tmp.renameTo(target)) {
                    throw new IOException("cannot rename " + tmp + " to " + target);
                }
                progress(current, current, true);
                succeed();
            } catch (IOException | RuntimeException e) {
                PolyvCommonLog.exception(e);
                if (!cancelled) {
                    fail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.IO_ERROR, e.toString()));
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void progress(final long current, final long total, boolean force) {
            long now = System.currentTimeMillis();
            if (!force && now - lastProgressAt < PROGRESS_INTERVAL_MS) {
                return;
            }
            lastProgressAt = now;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IPolyvDownloaderProgressListener l = listener;
                    if (!cancelled && l != null) {
                        l.onDownload(current, total);
                    }
                }
            });
        }

        private void succeed() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(Task.this);
                    IPolyvDownloaderProgressListener l = listener;
                    if (l != null) {
                        l.onDownloadSuccess();
                    }
                }
            });
        }

        private void fail(final PolyvDownloaderErrorReason reason) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(Task.this);
                    IPolyvDownloaderProgressListener l = listener;
                    if (l != null) {
                        l.onDownloadFail(reason);
                    }
                }
            });
        }
    }

    private void finish(Task finished) {
        synchronized (this) {
            if (task != finished) {
                return;
            }
            task = null;
        }
        PolyvDownloaderManager.remove(this);
    }
}
