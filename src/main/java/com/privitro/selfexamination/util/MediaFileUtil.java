/*
 * Decides from a file extension whether a path or address points to a video, by checking the
 * extension against a fixed set of lower-case extensions.
 */
package com.privitro.selfexamination.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 媒体文件类型判断
 */
public class MediaFileUtil {

    private static final Set<String> VIDEO_TYPES = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "avi", "mkv", "mov", "wmv", "flv", "webm", "rmvb", "rm", "ts", "mpg", "mpeg"));

    /**
     * @param path 文件路径或地址
     * @return 按扩展名判断是否为视频文件
     */
    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        String name = path;
        // The query string is cut off first, so '/videos/clip.MP4?t=1' yields the extension 'mp4'.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, so '/dir.mp4/clip' is rejected.
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return false;
        }
        return VIDEO_TYPES.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
