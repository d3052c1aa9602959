/*
 * Translucent overlay that shows a readable message for a player error code and offers a retry.
 * show() stores the video view, writes the message followed by the numeric code in parentheses,
 * and makes the overlay visible. The retry button hides the overlay and calls retry() on the last
 * stored view, if there is one.
 */
package com.privitro.selfexamination.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.privitro.selfexamination.R;

/**
 * 播放出错时的提示，可重试
 */
public class PolyvPlayerPlayErrorView extends LinearLayout {
    private final TextView messageView;
    private PolyvVideoView videoView;

    public PolyvPlayerPlayErrorView(Context context) {
        this(context, null);
    }

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Dark background at 0xE6 alpha. Making it clickable means touches land on the overlay and
        // do not pass through to the player beneath.
        setBackgroundColor(0xE6000000);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.polyv_player_play_error_view, this, true);
        messageView = findViewById(R.id.polyv_error_message);
        findViewById(R.id.polyv_error_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (videoView != null) {
                    videoView.retry();
                }
            }
        });
    }

    public void show(@PolyvPlayErrorReason.PlayErrorReason int errorReason, PolyvVideoView videoView) {
        this.videoView = videoView;
        // The raw code is appended, so reasons that fall into the default message can still be
        // told apart.
        messageView.setText(getMessage(errorReason) + "(" + errorReason + ")");
        setVisibility(VISIBLE);
    }

    private static String getMessage(int errorReason) {
        switch (errorReason) {
            case PolyvPlayErrorReason.VID_IS_NULL:
                return "视频地址为空";
            case PolyvPlayErrorReason.NOT_LOCAL_VIDEO:
                return "找不到已下载的视频";
            case PolyvPlayErrorReason.LOADING_TIMEOUT:
                return "视频加载超时";
            case PolyvPlayErrorReason.VIDEO_PLAY_ERROR:
                return "视频播放出错";
            // Any reason not listed above falls through to the generic load-failure text.
            case PolyvPlayErrorReason.LOADING_VIDEO_ERROR:
            default:
                return "视频加载失败";
        }
    }
}
