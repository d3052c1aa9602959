/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * A video's metadata as the video cloud stand-in describes it (notes/polyv-server.txt).
 */
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    protected String vid;
    protected String title;
    protected String duration;
    /** Size in bytes per bitrate: index i is bitrate i + 1; 0 when that bitrate is missing. */
    protected long[] filesize = new long[0];

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return "HH:MM:SS"
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @param bitrate  1 and up
     * @param fileType 0 video; the cloud stand-in gives no sizes of audio files
     * @return the size in bytes, 0 when there is no such file
     */
    public long getFileSizeMatchVideoType(int bitrate, int fileType) {
        if (fileType != 0 || bitrate < 1 || bitrate > filesize.length) {
            return 0;
        }
        return filesize[bitrate - 1];
    }
}
