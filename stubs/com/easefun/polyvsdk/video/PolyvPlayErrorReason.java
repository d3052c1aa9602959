/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Why PolyvVideoView could not play.
 */
package com.easefun.polyvsdk.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {
    /** No vid or path was given. */
    public static final int VID_IS_NULL = 1;
    /** Playing from local files only was asked, and the vid has no downloaded file. */
    public static final int NOT_LOCAL_VIDEO = 2;
    /** The source could not be opened or prepared. */
    public static final int LOADING_VIDEO_ERROR = 3;
    /** The media player failed while playing. */
    public static final int VIDEO_PLAY_ERROR = 4;
    /** Preparing took longer than the load timeout. */
    public static final int LOADING_TIMEOUT = 5;

    @IntDef({VID_IS_NULL, NOT_LOCAL_VIDEO, LOADING_VIDEO_ERROR, VIDEO_PLAY_ERROR, LOADING_TIMEOUT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
