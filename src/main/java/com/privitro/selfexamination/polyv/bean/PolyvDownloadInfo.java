/*
 * Holds one download record. The fields set by the constructor describe the media, while fileType,
 * percent and total are set afterwards and start at zero. Together with vid and bitrate, fileType
 * forms the record's key in the download table.
 */
package com.privitro.selfexamination.polyv.bean;

/**
 * 一条视频下载记录（保存在 PolyvDownloadSQLiteHelper 中）。
 * percent 为已下载的字节数，total 为总字节数，进度 = percent * 100 / total。
 */
public class PolyvDownloadInfo {
    private String vid;
    private String duration;
    private long filesize;
    private int bitrate;
    private String title;
    private String cover;
    private int fileType;//0 视频，1 音频
    /**
     * For example, percent 5242880 with total 20971520 gives 5242880 * 100 / 20971520 = 25. While
     * total is still 0, that formula has no valid result.
     */
    private long percent;
    private long total;

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title, String cover) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.cover = cover;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
