/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Finds downloaded files in the download directory (PolyvSDKClient.getDownloadDir()):
 * a video is saved as "<vid>_<bitrate>.mp4", an audio file as "<vid>_<bitrate>.mp3".
 */
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.vo.PolyvValidateLocalVideoVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PolyvVideoUtil {

    /**
     * @param fileType 0 video, 1 audio
     * @return where the file of that vid, bitrate and type is (or goes), null without a download directory
     */
    public static File getLocalFile(String vid, int bitrate, int fileType) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null) {
            return null;
        }
        return new File(dir, vid + "_" + bitrate + (fileType == 1 ? ".mp3" : ".mp4"));
    }

    public static PolyvValidateLocalVideoVO validateLocalVideo(String vid, int bitrate) {
        File file = getLocalFile(vid, bitrate, 0);
        return new PolyvValidateLocalVideoVO(file != null && file.isFile() ? file : null);
    }

    /**
     * Any bitrate; the highest one downloaded wins.
     */
    public static PolyvValidateLocalVideoVO validateLocalVideo(String vid) {
        List<File> files = findAll(vid, ".mp4");
        return new PolyvValidateLocalVideoVO(files.isEmpty() ? null : files.get(files.size() - 1));
    }

    /**
     * @return the downloaded audio file, null when there is none
     */
    public static File validateMP3Audio(String vid, int bitrate) {
        File file = getLocalFile(vid, bitrate, 1);
        return file != null && file.isFile() ? file : null;
    }

    /**
     * @return the downloaded audio files of every bitrate, lowest bitrate first
     */
    public static List<File> validateMP3Audio(String vid) {
        return findAll(vid, ".mp3");
    }

    private static List<File> findAll(String vid, String extension) {
        List<File> result = new ArrayList<>();
        for (int bitrate = 1; bitrate <= 3; bitrate++) {
            File file = getLocalFile(vid, bitrate, ".mp3".equals(extension) ? 1 : 0);
            if (file != null && file.isFile()) {
                result.add(file);
            }
        }
        return result;
    }
}
