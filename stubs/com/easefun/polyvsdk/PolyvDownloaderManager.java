/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Keeps one downloader per (vid, bitrate, fileType) and a queue: at most "queue count" downloads
 * run at once, the others wait in the order they were started.
 */
package com.easefun.polyvsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PolyvDownloaderManager {
    private static int queueCount = 1;
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();
    private static final LinkedList<PolyvDownloader> waiting = new LinkedList<>();
    private static final List<PolyvDownloader> running = new ArrayList<>();

    public static synchronized void setDownloadQueueCount(int count) {
        queueCount = Math.max(1, count);
        startWaiting();
    }

    /**
     * @return the downloader of that file, made on first use; never null
     */
    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        String key = vid + "_" + bitrate + "_" + fileType;
        PolyvDownloader downloader = downloaders.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate, fileType);
            downloaders.put(key, downloader);
        }
        return downloader;
    }

    /**
     * @return whether that file was started and waits for a free place in the queue
     */
    public static synchronized boolean isWaitingDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = downloaders.get(vid + "_" + bitrate + "_" + fileType);
        return downloader != null && waiting.contains(downloader);
    }

    static synchronized void enqueue(PolyvDownloader downloader) {
        if (running.contains(downloader) || waiting.contains(downloader)) {
            return;
        }
        waiting.add(downloader);
        startWaiting();
    }

    static synchronized void remove(PolyvDownloader downloader) {
        waiting.remove(downloader);
        running.remove(downloader);
        startWaiting();
    }

    static synchronized boolean isRunning(PolyvDownloader downloader) {
        return running.contains(downloader);
    }

    private static void startWaiting() {
        while (running.size() < queueCount && !waiting.isEmpty()) {
            PolyvDownloader next = waiting.removeFirst();
            running.add(next);
            next.begin();
        }
    }
}
