/*
 * Shows one of two lists of cached videos, chosen by the "isFinished" argument: records whose
 * progress is exactly 100, or those still downloading. onCreate filters every record from the
 * SQLite helper by its computed progress. For the in-progress list it also attaches a
 * DownloadListener to each video's downloader, which writes progress to the database, keeps a
 * speed per record in the speeds map and redraws the list. onDestroy replaces those with
 * SaveListener objects that only store progress and hold no reference to the fragment. When a
 * download succeeds, its record leaves this list and is handed to the activity's finished list
 * through addTask.
 */
package com.privitro.selfexamination.activity.mine.down;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.ClassDetailActivity;
import com.privitro.selfexamination.polyv.bean.PolyvDownloadInfo;
import com.privitro.selfexamination.polyv.helper.PolyvDownloadSQLiteHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频缓存列表。参数 isFinished 为 true 时列出已下载完的视频（点击播放本地文件），
 * 否则列出正在缓存的视频（点击开始/暂停，显示进度和速度）。
 */
public class PolyvDownloadFragment extends Fragment {
    /**
     * Status labels written into each row's tv_status.
     */
    private static final String DOWNLOADING = "正在下载";
    private static final String PAUSEED = "暂停下载";
    private static final String WAITED = "等待下载";
    private static final String DOWNLOADED = "已下载";

    /**
     * Set once in onCreate; it is false when the fragment has no arguments.
     */
    private boolean isFinished;
    /**
     * Passed to the adapter in onCreateView; after any change here, notifyChanged redraws the list
     * and updates the empty label.
     */
    private final List<PolyvDownloadInfo> downloadInfos = new ArrayList<>();
    //每个下载的速度
    private final Map<PolyvDownloadInfo, String> speeds = new HashMap<>();
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private BaseQuickAdapter<PolyvDownloadInfo, BaseViewHolder> adapter;
    private TextView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFinished = getArguments() != null && getArguments().getBoolean("isFinished", false);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(requireContext());
        for (PolyvDownloadInfo info : downloadSQLiteHelper.getAll()) {
            // A record counts as finished only at exactly 100. For example, percent 999 of total
            // 1000 gives 99, so the record stays in the in-progress list.
            boolean finished = getProgress(info) == 100;
            if (finished == isFinished) {
                downloadInfos.add(info);
            }
        }
        if (!isFinished) {
            for (PolyvDownloadInfo info : downloadInfos) {
                getDownloader(info).setPolyvDownloadProressListener(new DownloadListener(info));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.polyv_fragment_download, container, false);
        emptyView = view.findViewById(R.id.polyv_download_empty);
        emptyView.setText(isFinished ? "暂无已缓存的视频" : "暂无正在缓存的视频");
        RecyclerView recyclerView = view.findViewById(R.id.polyv_download_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row is drawn by bindItem, so all of a row's state-dependent display is set there.
        adapter = new BaseQuickAdapter<PolyvDownloadInfo, BaseViewHolder>(R.layout.list_cache_video, downloadInfos) {
            @Override
            protected void convert(BaseViewHolder helper, PolyvDownloadInfo item) {
                bindItem(helper, item);
            }
        };
        recyclerView.setAdapter(adapter);
        // Runs once the label exists, so it matches the list that onCreate filtered.
        updateEmptyView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once these are null, listener callbacks that arrive after the view is gone skip the
        // adapter and empty-label updates in notifyChanged.
        adapter = null;
        emptyView = null;
    }

    @Override
    public void onDestroy() {
        // Downloads go on after the page closes, so each downloader is given a SaveListener that
        // holds only the record and the helper, not this fragment.
        if (!isFinished) {
            for (PolyvDownloadInfo info : downloadInfos) {
                getDownloader(info).setPolyvDownloadProressListener(new SaveListener(info, downloadSQLiteHelper));
            }
        }
        super.onDestroy();
    }

    /**
     * Gives whole-number progress from 0 to 100, rounded down. A zero total returns 0 instead of
     * dividing by zero. For example, percent 350 of total 700 gives 50.
     */
    private static int getProgress(PolyvDownloadInfo info) {
        if (info.getTotal() == 0) {
            return 0;
        }
        return (int) (info.getPercent() * 100 / info.getTotal());
    }

    private static PolyvDownloader getDownloader(PolyvDownloadInfo info) {
        // bindItem and its click handler both find a downloader by this vid, bitrate and file
        // type.
        return PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate(), info.getFileType());
    }

    /**
     * Finished rows get a play button and hide progress and speed. In-progress rows show one of
     * three states, checked in this order: downloading, waiting, then paused.
     */
    private void bindItem(BaseViewHolder helper, final PolyvDownloadInfo item) {
        helper.setText(R.id.tv_video_name, item.getTitle());
        helper.setText(R.id.tv_video_size, Formatter.formatFileSize(getContext(), item.getFilesize()));
        ProgressBar pbDown = helper.getView(R.id.pb_progress);
        int progress = getProgress(item);
        pbDown.setProgress(progress);
        if (isFinished) {
            helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_play);
            helper.setText(R.id.tv_status, DOWNLOADED);
            pbDown.setVisibility(View.GONE);
            helper.getView(R.id.tv_speed).setVisibility(View.GONE);
            // The play icon and the thumbnail both open the detail screen, passing vid, bitrate
            // and fileType as extras.
            View.OnClickListener play = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放已下载的视频（只播放本地文件）
                    startActivity(new Intent(getContext(), ClassDetailActivity.class)
                            .putExtra("vid", item.getVid())
                            .putExtra("bitrate", item.getBitrate())
                            .putExtra("fileType", item.getFileType()));
                }
            };
            helper.getView(R.id.iv_start).setOnClickListener(play);
            helper.getView(R.id.img_video).setOnClickListener(play);
            return;
        }

        final PolyvDownloader downloader = getDownloader(item);
        // Estimates the downloaded size from the file size and the whole-number progress. For
        // example, a 200 MB file at 37% shows about 74 MB.
        String done = Formatter.formatFileSize(getContext(), item.getFilesize() * progress / 100);
        if (downloader.isDownloading()) {
            helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_dlpause);
            helper.setText(R.id.tv_status, DOWNLOADING);
            helper.getView(R.id.tv_status).setSelected(false);
            String speed = speeds.get(item);
            // Until the listener has two samples there is no speed, so a zero placeholder is
            // shown.
            helper.setText(R.id.tv_speed, speed == null ? "0.00B/S" : speed);
        } else if (PolyvDownloaderManager.isWaitingDownload(item.getVid(), item.getBitrate(), item.getFileType())) {
            helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_download);
            helper.setText(R.id.tv_status, WAITED);
            helper.getView(R.id.tv_status).setSelected(true);
            helper.setText(R.id.tv_speed, done);
        } else {
            helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_download);
            helper.setText(R.id.tv_status, PAUSEED);
            helper.getView(R.id.tv_status).setSelected(true);
            helper.setText(R.id.tv_speed, done);
        }
        helper.getView(R.id.tv_speed).setVisibility(View.VISIBLE);
        pbDown.setVisibility(View.VISIBLE);
        helper.getView(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始或暂停下载
                if (downloader.isDownloading() || PolyvDownloaderManager.isWaitingDownload(item.getVid(), item.getBitrate(), item.getFileType())) {
                    // Tapping a running or waiting item calls stop and drops its speed entry, so
                    // the next start shows the placeholder.
                    downloader.stop();
                    speeds.remove(item);
                } else {
                    // Each start gets a fresh listener whose lastBytes is -1, so the speed samples
                    // begin again.
                    downloader.setPolyvDownloadProressListener(new DownloadListener(item));
                    downloader.start();
                }
                notifyChanged();
            }
        });
    }

    /**
     * Can be called from download callbacks after onDestroyView: the adapter is null then, so only
     * the empty-label check runs, and it finds a null label.
     */
    private void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(downloadInfos.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 添加一个已下载完的视频（正在缓存的列表下载完成时调用）
     */
    public void addTask(PolyvDownloadInfo info) {
        // Skips a record already in the list, using the record's equals.
        if (!downloadInfos.contains(info)) {
            downloadInfos.add(info);
            notifyChanged();
        }
    }

    /** 页面关闭后仍在缓存的视频：只保存进度，不持有页面 */
    private static class SaveListener implements IPolyvDownloaderProgressListener {
        private final PolyvDownloadInfo info;
        private final PolyvDownloadSQLiteHelper downloadSQLiteHelper;
        /**
         * Last total seen in onDownload, kept for onDownloadSuccess.
         */
        private long total;

        SaveListener(PolyvDownloadInfo info, PolyvDownloadSQLiteHelper downloadSQLiteHelper) {
            this.info = info;
            this.downloadSQLiteHelper = downloadSQLiteHelper;
        }

        @Override
        public void onDownload(long current, long total) {
            this.total = total;
            downloadSQLiteHelper.update(info, current, total);
        }

        @Override
        public void onDownloadSuccess() {
            // A zero total becomes 1, so the stored record has current equal to total and
            // getProgress reads it as 100 rather than 0.
            if (total == 0)
                total = 1;
            downloadSQLiteHelper.update(info, total, total);
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
        }
    }

    private class DownloadListener implements IPolyvDownloaderProgressListener {
        private final PolyvDownloadInfo info;
        private long total;
        /**
         * -1 means there is no sample yet, so the first callback only records a starting point.
         */
        private long lastBytes = -1;
        private long lastTime;

        DownloadListener(PolyvDownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onDownload(long current, long total) {
            this.total = total;
            downloadSQLiteHelper.update(info, current, total);
            long now = SystemClock.elapsedRealtime();
            // A speed needs an earlier sample, a positive time gap so the division is valid, and
            // an attached fragment to format the text. For example, 512000 more bytes over 500 ms
            // gives 1024000 B/s.
            if (lastBytes >= 0 && now > lastTime && getContext() != null) {
                long bytesPerSecond = (current - lastBytes) * 1000 / (now - lastTime);
                // If current falls below the last sample, the negative rate is shown as 0.
                speeds.put(info, Formatter.formatFileSize(getContext(), Math.max(0, bytesPerSecond)) + "/S");
            }
            lastBytes = current;
            lastTime = now;
            // Called on every progress callback, and it redraws the whole list.
            notifyChanged();
        }

        @Override
        public void onDownloadSuccess() {
            if (total == 0)
                total = 1;
            downloadSQLiteHelper.update(info, total, total);
            speeds.remove(info);
            // Taken out before the hand-off, so the row leaves the in-progress list.
            downloadInfos.remove(info);
            notifyChanged();
            if (getActivity() instanceof PolyvDownloadActivity) {
                PolyvDownloadFragment downloaded = ((PolyvDownloadActivity) getActivity()).getDownloadedFragment();
                // The identity check keeps a fragment from adding the record to its own list.
                if (downloaded != null && downloaded != PolyvDownloadFragment.this) {
                    downloaded.addTask(info);
                }
            }
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            speeds.remove(info);
            notifyChanged();
            // The toast needs an attached context, but removing the speed and redrawing happen
            // either way.
            if (getContext() != null) {
                Toast.makeText(getContext(), info.getTitle() + " 下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
