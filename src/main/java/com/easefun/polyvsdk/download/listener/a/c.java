/*
 * Download listener with four callbacks: a count, current and total progress values, a failure
 * carrying the video id, a reason and lists of canceled and failed question picture server ids,
 * and success.
 */
package com.easefun.polyvsdk.download.listener.a;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

import java.util.ArrayList;

public interface c {
    void a(int count);

    void a(long curr, long total);

    void a(final String vid, final PolyvDownloaderErrorReason reason,
           final ArrayList<String> canceledQuestionsPicServerId, final ArrayList<String> failedQuestionsPicServerId);

    void onDownloadSuccess();
}
