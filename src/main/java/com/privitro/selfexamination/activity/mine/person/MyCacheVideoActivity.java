/*
 * Lists the videos whose local download is complete and lets the user play one or open
 * CacheNowActivity. onCreate reads every download record from PolyvDownloadSQLiteHelper, keeps
 * only the finished ones through getTask, and binds them to a BaseQuickAdapter once. The list is
 * not reloaded later while the activity is alive. Every row is drawn in the finished state:
 * progress and speed are hidden and a play icon is shown.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.activity.detail.VideoPlayActivity;
import com.privitro.selfexamination.activity.mine.CacheNowActivity;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.polyv.bean.PolyvDownloadInfo;
import com.privitro.selfexamination.polyv.helper.PolyvDownloadSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCacheVideoActivity extends BaseActivity {
    /**
     * Status label shown on every row, since only completed downloads reach the adapter.
     */
    private static final String DOWNLOADED = "已下载";
    @BindView(R.id.tv_cache_now)
    TextView tvCacheNow;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.recycler_cache_video)
    RecyclerView recyclerCacheVideo;
    /**
     * Backing list handed to the adapter. It is filled only once, in onCreate.
     */
    private List<PolyvDownloadInfo> downloadInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cache_video);
        ButterKnife.bind(this);
        // Tapping the header area opens CacheNowActivity.
        constraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(CacheNowActivity.class);
            }
        });
        downloadInfos = new ArrayList<>();
        List<PolyvDownloadInfo> downloadInfoss = PolyvDownloadSQLiteHelper.getInstance(MyCacheVideoActivity.this).getAll();
        //直接获取已下载的视频
        List<PolyvDownloadInfo> downloads = getTask(downloadInfoss, true);
        downloadInfos.addAll(downloads);
        recyclerCacheVideo.setLayoutManager(new LinearLayoutManager(MyCacheVideoActivity.this));
        recyclerCacheVideo.setAdapter(new BaseQuickAdapter<PolyvDownloadInfo, BaseViewHolder>(R.layout.list_cache_video, downloadInfos) {
            @Override
            protected void convert(BaseViewHolder helper, PolyvDownloadInfo item) {
                helper.setText(R.id.tv_video_name, item.getTitle());
                final String vid = item.getVid();
                int bitrate = item.getBitrate();
                long percent = item.getPercent();
                long total = item.getTotal();
                item.getTitle();
                long filesize = item.getFilesize();
                int filetype = item.getFileType();
                int progress = 0;
                if (total != 0) {
                    // Integer percentage of the download. For example, percent 150 and total 300
                    // give 50, and a total of 0 leaves it at 0 instead of dividing by zero.
                    progress = (int) (percent * 100L / total);
                }
                PolyvDownloaderManager.getPolyvDownloader(vid, bitrate, filetype);
                ProgressBar pb_progress = helper.getView(R.id.pb_progress);
                helper.setText(R.id.tv_status, DOWNLOADED);
                helper.setImageResource(R.id.iv_start, R.drawable.polyv_btn_play);
                pb_progress.setVisibility(View.GONE);
                helper.getView(R.id.tv_speed).setVisibility(View.GONE);
                // formatFileSize turns the raw byte count into a short, human-readable size with
                // units.
                helper.setText(R.id.tv_video_size, Formatter.formatFileSize(MyCacheVideoActivity.this, filesize));
                pb_progress.setProgress(progress);
                helper.getView(R.id.img_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video id, not a web address, is what goes into the url extra for
                        // VideoPlayActivity.
                        startActivity(new Intent(MyCacheVideoActivity.this, VideoPlayActivity.class).putExtra("url", vid));
                    }
                });
            }
        });
    }

    /**
     * Splits download records by completion. With isDownloaded true it returns those at exactly
     * 100 percent, and with false it returns all the rest. A null input returns null. Otherwise it
     * returns a new list in the original order.
     */
    private List<PolyvDownloadInfo> getTask(List<PolyvDownloadInfo> downloadInfos, boolean isDownloaded) {
        if (downloadInfos == null) {
            return null;
        }
        List<PolyvDownloadInfo> downloadingInfos = new ArrayList<>();
        for (PolyvDownloadInfo downloadInfo : downloadInfos) {
            long percent = downloadInfo.getPercent();
            long total = downloadInfo.getTotal();
            int progress = 0;
            if (total != 0) {
                // Integer division truncates, so percent 199 of total 200 gives 99 and the record
                // still counts as unfinished. A record with total 0 also counts as unfinished.
                progress = (int) (percent * 100L / total);
            }

            if (progress == 100) {
                if (isDownloaded) {
                    downloadingInfos.add(downloadInfo);
                }
            } else {
                if (!isDownloaded) {
                    downloadingInfos.add(downloadInfo);
                }
            }
        }
        return downloadingInfos;
    }
}
