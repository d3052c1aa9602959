/*
 * Lists the locally recorded video downloads in a RecyclerView, showing either only the finished
 * ones or only the unfinished ones, chosen by the boolean intent extra "isFinished". onCreate
 * binds the views and then calls initData. initData reads every record from the download SQLite
 * helper, filters them through getTask and hands the filtered copy to an adapter. For each row,
 * the adapter recomputes progress from percent and total, then uses the live downloader state to
 * pick the status text, icon and size labels.
 */
package com.privitro.selfexamination.activity.mine;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.polyv.bean.PolyvDownloadInfo;
import com.privitro.selfexamination.polyv.helper.PolyvDownloadSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class CacheNowActivity extends BaseActivity {

    /**
     * Status labels for tv_status. DOWNLOADED is used for rows at exactly 100 percent; the other
     * three follow the downloader's live state.
     */
    private static final String DOWNLOADING = "正在下载";
    private static final String PAUSEED = "暂停下载";
    private static final String WAITED = "等待下载";
    private static final String DOWNLOADED = "已下载";

    /**
     * Backing list handed to the adapter. It holds only the filtered subset of database records,
     * not all of them.
     */
    private List<PolyvDownloadInfo> downloadInfos;

    @BindView(R.id.recycler_cache_video_now)
    RecyclerView recyclerCacheVideoNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cache_now);
        ButterKnife.bind(this);
        //是否已经完成，如果是，展示完成的，如果不是，展示正在缓存的，
        boolean finished = getIntent().getBooleanExtra("isFinished", false);
        // A missing extra defaults to false, so the screen then lists unfinished downloads.
        initData(finished);

    }

    /**
     * Must run after ButterKnife.bind, because it uses recyclerCacheVideoNow.
     */
    private void initData(boolean finished) {
        PolyvDownloadSQLiteHelper downloaderSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        List<PolyvDownloadInfo> allInfos = downloaderSQLiteHelper.getAll();
        downloadInfos = new ArrayList<>();
        // Copies the result of getTask into a fresh list, so the adapter keeps its own collection.
        downloadInfos.addAll(getTask(allInfos, finished));
        recyclerCacheVideoNow.setLayoutManager(new LinearLayoutManager(this));
        recyclerCacheVideoNow.setAdapter(new BaseQuickAdapter<PolyvDownloadInfo, BaseViewHolder>(R.layout.list_cache_video, downloadInfos) {
            @Override
            protected void convert(BaseViewHolder helper, PolyvDownloadInfo item) {
                helper.setText(R.id.tv_video_name, item.getTitle());
                String vid = item.getVid();
                int bitrate = item.getBitrate();
                long percent = item.getPercent();
                long total = item.getTotal();
                String title = item.getTitle();
                long fileSize = item.getFilesize();
                int fileType = item.getFileType();
                // Progress is an integer percentage, and a zero total gives 0 so there is no
                // division by zero. Multiplying before dividing keeps integer precision: percent
                // 350 of total 700 gives 35000 / 700 = 50.
                int progress = 0;
                if (total == 0) {
                    progress = 0;
                } else {
                    progress = (int) (percent * 100 / total);
                }
                // The downloader is looked up by vid, bitrate and fileType together.
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate, fileType);
                ProgressBar pbDown = helper.getView(R.id.pb_progress);
                // Branches are checked in order. Completion wins over live state, then an active
                // download, then a queued one; anything else is shown as paused.
                if (progress == 100) {
                    helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_play);
                    helper.setText(R.id.tv_status, DOWNLOADED);
                    pbDown.setVisibility(View.GONE);
                    helper.getView(R.id.tv_speed).setVisibility(View.GONE);
                } else if (downloader.isDownloading()) {
                    helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_dlpause);
                    helper.setText(R.id.tv_status, DOWNLOADING);
                    // An active row shows a fixed zero-speed text here.
                    helper.setText(R.id.tv_speed, "0.00B/S");
                } else if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate, fileType)) {
                    helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_download);
                    helper.setText(R.id.tv_status, WAITED);
                    helper.getView(R.id.tv_status).setSelected(true);
                    // Waiting and paused rows show the bytes already fetched, estimated from the
                    // integer percentage: fileSize 2000000 at progress 50 gives 1000000, which
                    // Formatter.formatFileSize then renders.
                    helper.setText(R.id.tv_speed, Formatter.formatFileSize(CacheNowActivity.this, fileSize * progress / 100));
                } else {
                    helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_download);
                    helper.setText(R.id.tv_status, PAUSEED);
                    helper.getView(R.id.tv_status).setSelected(true);
                    helper.setText(R.id.tv_speed, Formatter.formatFileSize(CacheNowActivity.this, fileSize * progress / 100));
                }
                // The size label and bar progress are set for every branch, including completed
                // rows whose bar was hidden above.
                helper.setText(R.id.tv_video_size, Formatter.formatFileSize(CacheNowActivity.this, fileSize));
                pbDown.setProgress(progress);
            }
        });
    }

    /**
     * Splits records by completion while keeping the order of allInfos. With finished true it
     * keeps only rows whose computed progress is exactly 100; otherwise it keeps every row whose
     * progress is anything other than 100, so a zero total counts as unfinished. A null input
     * returns null.
     */
    private List<PolyvDownloadInfo> getTask(List<PolyvDownloadInfo> allInfos, boolean finished) {
        if (allInfos == null) {
            return null;
        }

        List<PolyvDownloadInfo> result = new ArrayList<>();
        for (PolyvDownloadInfo item : allInfos) {
            long percent = item.getPercent();
            long total = item.getTotal();
            int progress;
            if (total == 0) {
                progress = 0;
            } else {
                // Same formula as in the adapter, so a row's list and its displayed state agree.
                progress = (int) (percent * 100 / total);
            }
            if (progress == 100) {
                if (finished) {
                    result.add(item);
                }
            } else {
                if (!finished) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
